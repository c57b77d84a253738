/*
 * Saves and restores two groups of login data in one SharedPreferences file under fixed string
 * keys. The six-argument write and read share the social profile and token keys; the
 * three-argument write and readAccessToken share the hp_user_name and hp_user_id keys. Each method
 * returns early when the Context is null. clear wipes both groups together.
 */
package com.bralerio.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerio.Model.UserLoginInfo;
import com.bralerio.socialsdk.model.SocialToken;
import com.bralerio.socialsdk.model.SocialUser;

public class HPUserInfokeeper {
    /**
     * Every method opens this same file, so renaming it leaves earlier saved data unread.
     */
    private static final String PREFERENCES_NAME = "com_huopao_login_info";


    public static SocialUser read(Context context) {
        if (context == null) {
            return null;
        }
        SocialUser mSocialUser = new SocialUser();
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// Missing keys fall back to -1 for type, gender and expiresTime and to empty strings
		// elsewhere, so an unwritten store still yields a non-null user.
		mSocialUser.setType(pref.getInt("type", -1));
        mSocialUser.setName(pref.getString("name", ""));
        mSocialUser.setAvatar(pref.getString("avatar", ""));
        mSocialUser.setGender(pref.getInt("gender", -1));
        SocialToken mSocialToken = new SocialToken(pref.getString("openId", ""),
                pref.getString("token", ""), pref.getString("refreshToken", ""),
                pref.getLong("expiresTime", -1));
		mSocialUser.setToken(mSocialToken);
		return mSocialUser;
	}

    public static void write(Context context, int type, String name, String avatar, int gender,
            SocialToken mSocialToken) {
        if (context == null) {
            return;
        }
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
        editor.putInt("type", type);
        editor.putString("name", name);
        editor.putString("avatar", avatar);
        editor.putInt("gender", gender);
        // Only context is null-checked, so mSocialToken must be non-null here.
        editor.putString("openId", mSocialToken.getOpenId());
        editor.putString("token", mSocialToken.getToken());
        editor.putString("refreshToken", mSocialToken.getRefreshToken());
        editor.putLong("expiresTime", mSocialToken.getExpiresTime());
		// commit writes synchronously, so a following read sees these values.
		editor.commit();
	}

    public static void write(Context context,String UserName, String UserId) {
        if (context == null) {
            return;
        }
        // A null name or id skips the whole write, keeping any earlier pair intact.
        if(UserId == null || UserName == null){
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("hp_user_name", UserName);
        editor.putString("hp_user_id", UserId);
        editor.commit();
    }

    public static UserLoginInfo readAccessToken(Context context) {
        if (context == null) {
            return null;
        }
        UserLoginInfo mLoginInfo = new UserLoginInfo();
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        mLoginInfo.UserId =pref.getString("hp_user_id", "");
        mLoginInfo.UserName = pref.getString("hp_user_name", "");
        return mLoginInfo;
    }
    public static void clear(Context context) {
		if (context == null) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		// Removes every key in the file, both profile and login pair.
		editor.clear();
		editor.commit();
	}
}
