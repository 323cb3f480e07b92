/*
 * Base screen that sets its layout, binds its views, lets the subclass load data and drops the
 * presenter's view link on destroy. onCreate runs in a fixed order: the context, then the layout,
 * then ButterKnife binding, then initData. Each subclass supplies getLayoutId, initData and
 * getPresenter.
 */
package com.android.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.common.net.BasePresenter;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The content view must exist before binding, because ButterKnife looks the views up
        // inside it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Runs last, so the subclass can use bound views and mContext here.
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // getPresenter may return null for screens without one; detaching cancels the presenter's
        // pending requests.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    public abstract BasePresenter getPresenter();
}
