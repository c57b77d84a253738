/*
 * A short-lived activity that receives WeChat SDK callbacks. onCreate hands the launching intent
 * to the SDK, which then calls onReq or onResp on this handler. Responses are posted to the shared
 * event bus, and each path ends by finishing the activity.
 */
package com.bralerio.socialsdk.sso.wechat;

import android.app.Activity;
import android.os.Bundle;

import com.bralerio.socialsdk.otto.BusProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：把微信的响应交给BusProvider
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, null, false);
        // If the SDK does not handle the intent, no callback follows, so the activity finishes
        // here instead of staying open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Subscribers receive the raw BaseResp and must check its type and error code themselves.
        BusProvider.getInstance().post(resp);
        finish();
    }
}
