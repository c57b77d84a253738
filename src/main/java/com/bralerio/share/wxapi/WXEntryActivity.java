package com.bralerio.share.wxapi;

import com.bralerio.socialsdk.sso.wechat.WXCallbackActivity;

/**
 * 微信分享
 */
public class WXEntryActivity extends WXCallbackActivity {
}
