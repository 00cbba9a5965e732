/*
 * The constructor stores the three strings exactly as given, with no checks, so null or empty
 * values pass through; with no setters, they never change afterwards.
 */
package com.velratia.sunalone.entity.login;

/**
 * The login request: the number (or e-mail) the SMS code was sent to, that code, and the
 * install's uid.
 */
public class UserBean {
    private String mobile;
    private String code;
    private String uid;

    public UserBean(String mobile, String code, String uid) {
        this.mobile = mobile;
        this.code = code;
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }
}
