/*
 * Is the typed form Gson fills from each backend answer; only getters exist, so fields are set by
 * Gson, and ApiSubscriber uses isSuccess to split success from failure.
 */
package unnamed;

import com.velratia.sunalone.tools.common.Constant;

/**
 * The envelope of every backend answer: a business code (200 on success), a message, and the data.
 */
public class ApiResult<T> {
    /**
     * Stays 0 when the answer has no code, which isSuccess treats as failure unless the success
     * constant is 0.
     */
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == Constant.HttpCodeRule.RESPONSE_CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
