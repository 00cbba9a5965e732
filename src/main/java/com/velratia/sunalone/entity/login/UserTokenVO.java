/*
 * Read-only on the app side: with no setters, both tokens stay null unless reflection-based
 * mapping, such as a JSON parser, fills them.
 */
package com.velratia.sunalone.entity.login;

/**
 * The token pair a login or a token refresh returns. The refresh token buys the next pair.
 */
public class UserTokenVO {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
