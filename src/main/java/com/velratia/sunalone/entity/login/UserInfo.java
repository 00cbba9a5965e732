/*
 * There are no setters and only the default constructor, so the fields stay null unless reflection
 * fills them, as a JSON mapper does.
 */
package com.velratia.sunalone.entity.login;

/**
 * The account the server holds for an access token.
 */
public class UserInfo {
    private String userId;
    private String mobile;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }
}
