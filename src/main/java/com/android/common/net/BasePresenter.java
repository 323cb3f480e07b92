/*
 * Base presenter that holds the view and the request subscriptions, so that detachView can cancel
 * them all together.
 */
package com.android.common.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V> {

    protected V mView;

    /**
     * clear disposes the subscriptions it holds but keeps the container usable for later requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Must be called before any request whose callback uses mView.
     */
    public void setView(V view) {
        mView = view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** the screen is gone: its requests are cancelled and no reply reaches it */
    public void detachView() {
        disposables.clear();
        mView = null;
    }
}
