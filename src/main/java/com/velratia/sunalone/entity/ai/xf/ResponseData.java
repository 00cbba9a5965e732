/*
 * Top-level envelope of a server reply: a status code, an optional message, a session id and the
 * ResultData payload, each reached through plain getters and setters.
 */
package com.velratia.sunalone.entity.ai.xf;

/**
 * 服务器返回内容组成
 *
 */

public class ResponseData {

    /**
     * code
     * integer
     * 调用成功或失败码，
     * 即Response
     * Code
     * 。
     * <p>
     * message
     * 从接口平台返回的提示信息。
     * 状态码非0时，会提供该字段。字段中文内容，一般为英文中文描述，给开发者提示。
     * <p>
     * sid
     * Session
     * ID
     * 以“tts”开头，每次解码会话产生的唯一ID号。调用方找不到问题时提供该字段反馈给我们。
     * <p>
     * data
     * 听写结果中包含的所有文本信息。包含Iatresult，见下方。
     */

    private int code;
    /**
     * Per the Javadoc, this is only supplied when code is non-zero, so it may be null when the
     * call succeeds.
     */
    private String message;
    private String sid;
    /**
     * Holds the dictation payload and stays null until setData is called.
     */
    private ResultData data;

    public int getCode() {
        return code;
    }

    public ResultData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSid() {
        return sid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
