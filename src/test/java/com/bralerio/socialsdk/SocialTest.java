/*
 * Checks that the Otto bus from BusProvider delivers posts on the main thread, including posts
 * made from a background thread. It also checks that WXEntryActivity hands a WeChat share response
 * to the bus and finishes, while an unrelated intent posts nothing. Each test unregisters its
 * subscriber in finally, because the bus instance is shared.
 */
package com.bralerio.socialsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bralerio.share.wxapi.WXEntryActivity;
import com.bralerio.socialsdk.otto.BusProvider;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /** What the bus delivered, and on which thread. */
    public static class Subscriber {
        /**
         * Receives every String and BaseResp event; only strings also record their thread.
         */
        final List<Object> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe
        public void onText(String text) {
            events.add(text);
            threads.add(Thread.currentThread());
        }

        @Subscribe
        public void onResp(BaseResp resp) {
            events.add(resp);
        }
    }

    @Test
    public void busDeliversOnMainThreadFromAnyThread() throws Exception {
        Subscriber subscriber = new Subscriber();
        BusProvider.getInstance().register(subscriber);
        try {
            BusProvider.getInstance().post("on main");
            // A post from the main thread is delivered at once.
            assertEquals(1, subscriber.events.size());

            Thread background = new Thread(() -> BusProvider.getInstance().post("from background"));
            background.start();
            background.join();
            // A background post is queued to the main looper, so nothing arrives until the looper
            // idles.
            assertEquals(1, subscriber.events.size());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("from background", subscriber.events.get(1));
            // Delivery ran on the main looper's thread.
            assertSame(Looper.getMainLooper().getThread(), subscriber.threads.get(1));
        } finally {
            BusProvider.getInstance().unregister(subscriber);
        }
    }

    @Test
    public void weChatResponseIsHandedOnAndActivityFinishes() {
        // the intent WeChat sends back after a share, written by the SDK's own message classes
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = "share-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The SDK starts the activity itself; Robolectric records the intent, which is read back
        // next.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        Subscriber subscriber = new Subscriber();
        BusProvider.getInstance().register(subscriber);
        try {
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).create().get();
            // The activity finishes during onCreate after handling the response.
            assertTrue(activity.isFinishing());
            assertEquals(1, subscriber.events.size());
            SendMessageToWX.Resp handedOn = (SendMessageToWX.Resp) subscriber.events.get(0);
            // The posted response keeps the transaction and error code written into the intent.
            assertEquals("share-1", handedOn.transaction);
            assertEquals(BaseResp.ErrCode.ERR_OK, handedOn.errCode);

            // An empty intent also finishes the activity, and the event count stays at one.
            WXEntryActivity other = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
            assertTrue(other.isFinishing());
            assertEquals(1, subscriber.events.size());
        } finally {
            BusProvider.getInstance().unregister(subscriber);
        }
    }
}
