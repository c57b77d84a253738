/*
 * Holds the result of a social login: the open id, access token, refresh token and expiry time.
 * All four are set once in the constructor and exposed only through getters.
 */
package com.bralerio.socialsdk.model;

public class SocialToken {
    private String openId;
    private String token;
    private String refreshToken;
    /**
     * This class does not fix the unit or the reference point, so callers must agree on them.
     */
    private long expiresTime;

    public SocialToken(String openId, String token, String refreshToken, long expiresTime) {
        this.openId = openId;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expiresTime = expiresTime;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
