/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.IUiListener (the SDK is not served by any
 * registry): the callback the app hands to login and share calls.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
