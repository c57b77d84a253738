/*
 * Reports a WeChat share's outcome: success, failure with its cause, or cancel.
 */
package com.bralerio.socialsdk.share.wechat;

/**
 * 微信分享回调
 */
public interface IWXShareCallback {

    void onSuccess();

    void onFailure(Exception e);

    void onCancel();
}
