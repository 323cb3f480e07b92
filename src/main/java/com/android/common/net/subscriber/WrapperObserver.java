/*
 * The presenter subscribes this observer to each request.
 */
package com.android.common.net.subscriber;

import android.content.Context;
import android.widget.Toast;

import com.android.common.net.BaseResponse;
import com.android.common.utils.DkLogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Unwraps the backend's reply: its data to onSuccess, a failure shown as a toast and passed to onFailure. */
public class WrapperObserver<T> implements Observer<BaseResponse<T>> {

    private final Context context;
    private final WrapperObserverCallBack callBack;

    public WrapperObserver(Context context, WrapperObserverCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Hands the subscription to the callback so its owner can cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {
        callBack.onDisposable(d);
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Only code 200 counts as success; any other code goes to onFailure with the server's
        // message.
        if (response.code == BaseResponse.SUCCESS) {
            callBack.onSuccess(response.data, response.msg);
        } else {
            // Runs on the main thread when the caller observes on it, as ProductDetailPresenter
            // does, so a toast can be shown here.
            Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
            callBack.onFailure(String.valueOf(response.code), response.msg);
        }
    }

    /**
     * Network and parsing errors arrive here without a toast; the message passed on may be null.
     */
    @Override
    public void onError(Throwable e) {
        DkLogUtils.i("request failed: " + e);
        callBack.onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
