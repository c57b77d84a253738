/*
 * Holds the profile from a social login: type, name, avatar, gender and its SocialToken, each with
 * a plain getter and setter and no checks.
 */
package com.bralerio.socialsdk.model;

public class SocialUser {
    /**
     * The meaning of the int codes for type and gender is set by callers; a new instance starts
     * with 0 for both and a null token.
     */
    private int type;
    private String name;
    private String avatar;
    private int gender;
    private SocialToken token;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public SocialToken getToken() {
        return token;
    }

    public void setToken(SocialToken token) {
        this.token = token;
    }
}
