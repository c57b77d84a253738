/*
 * Holds a logged-in user's id and name as two public strings.
 */
package com.bralerio.Model;

public class UserLoginInfo {
    public String UserId;
    public String UserName;
}
