package com.tencent.tauth;

/** Stand-in for QQ's SDK (not served here): what a QQ request reports back. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
