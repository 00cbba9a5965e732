/*
 * Carries an operation outcome: a generic payload, an integer code and a message, filled through
 * chained setters that each return the same instance.
 */
package com.velratia.sunalone.entity.headset;

public class OpResult<T> {
    private T data;
    /**
     * Starts at -1, so a result whose code was never set reads as not successful.
     */
    private int code = -1;
    private String message;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only code 0 counts as success; any other value, including the default -1, is failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public OpResult<T>  setCode(int code) {
        this.code = code;
        return this;
    }

    public OpResult<T>  setData(T data) {
        this.data = data;
        return this;
    }

    public OpResult<T>  setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        return "OpResult{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
