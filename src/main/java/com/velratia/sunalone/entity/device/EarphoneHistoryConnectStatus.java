/*
 * Mutable holder for a connection-status reply about a HistoryDevice record: a status value, the
 * record itself, and a code and message pair, with toString for logging.
 */
package com.velratia.sunalone.entity.device;

import androidx.annotation.NonNull;

public class EarphoneHistoryConnectStatus {

    private int connectStatus;
    private HistoryDevice record;
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public String getMessage() {
        return message;
    }

    public HistoryDevice getRecord() {
        return record;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecord(HistoryDevice record) {
        this.record = record;
    }

    @Override
    @NonNull
    public String toString() {
        // The text is labelled HistoryConnectStatus rather than with the class name, and it
        // includes record through that object's own toString. A null message prints as null inside
        // the quotes.
        return "HistoryConnectStatus{" +
                "connectStatus=" + connectStatus +
                ", record=" + record +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
