/*
 * Callbacks for WrapperObserver. data arrives as Object, so each implementation casts it to the
 * type it requested.
 */
package com.android.common.net.subscriber;

import io.reactivex.disposables.Disposable;

public interface WrapperObserverCallBack {

    void onDisposable(Disposable d);

    void onSuccess(Object data, String msg);

    void onFailure(String code, String msg);

    void onError(String msg);
}
