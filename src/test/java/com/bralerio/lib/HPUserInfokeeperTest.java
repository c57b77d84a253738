/*
 * Checks that HPUserInfokeeper keeps a social user with its token, plus a login name and id, in
 * the Robolectric application context. It also checks that clear() resets both to empty defaults
 * rather than null.
 */
package com.bralerio.lib;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bralerio.Model.UserLoginInfo;
import com.bralerio.socialsdk.model.SocialToken;
import com.bralerio.socialsdk.model.SocialUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HPUserInfokeeperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void socialUserAndLoginAreKeptUntilCleared() {
        // The positional values come back as type, name, avatar, gender and token, as the asserts
        // below show.
        HPUserInfokeeper.write(context, 2, "Li Lei", "http://avatar/1.png", 1,
                new SocialToken("open-1", "token-1", "refresh-1", 7200L));
        HPUserInfokeeper.write(context, "lilei", "42");

        SocialUser user = HPUserInfokeeper.read(context);
        assertEquals(2, user.getType());
        assertEquals("Li Lei", user.getName());
        assertEquals("http://avatar/1.png", user.getAvatar());
        assertEquals(1, user.getGender());
        assertEquals("open-1", user.getToken().getOpenId());
        assertEquals("token-1", user.getToken().getToken());
        assertEquals("refresh-1", user.getToken().getRefreshToken());
        assertEquals(7200L, user.getToken().getExpiresTime());
        UserLoginInfo login = HPUserInfokeeper.readAccessToken(context);
        assertEquals("lilei", login.UserName);
        assertEquals("42", login.UserId);

        HPUserInfokeeper.clear(context);
        // After clear(), read still returns a user with an empty name and a token expiring at -1.
        assertEquals("", HPUserInfokeeper.read(context).getName());
        assertEquals(-1L, HPUserInfokeeper.read(context).getToken().getExpiresTime());
        assertEquals("", HPUserInfokeeper.readAccessToken(context).UserId);
    }

    @Test
    public void loginWithNullNameOrIdWritesNothing() {
        HPUserInfokeeper.write(context, "lilei", "42");
        // A null name or a null id leaves the earlier login untouched.
        HPUserInfokeeper.write(context, null, "43");
        HPUserInfokeeper.write(context, "hanmeimei", null);
        assertEquals("lilei", HPUserInfokeeper.readAccessToken(context).UserName);
        assertEquals("42", HPUserInfokeeper.readAccessToken(context).UserId);
    }
}
