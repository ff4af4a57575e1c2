/*
 * Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth): how a QQ action reports back.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
