/*
 * Configure the toolbar with the chained setters, then call build once. build finds the toolbar
 * views inside the activity's content, so setContentView must have run first.
 */
package com.android.common.widget.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.R;

/** Fills the layout's toolbar: back button, centred title and right icon. */
public class TitleBarBuilder {

    /**
     * Public, so callers can find the right icon view themselves.
     */
    public static final int rightViewId = R.id.iv_toolbar_right;

    private final Activity activity;
    private String title;
    private OnBackClickListener onBackClickListener;
    private int rightIcon;
    private OnRightClickListener onRightClickListener;

    private TitleBarBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call starts a fresh builder with no title, icon or listeners.
     */
    public static TitleBarBuilder with(Activity activity) {
        return new TitleBarBuilder(activity);
    }

    public TitleBarBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TitleBarBuilder setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
        return this;
    }

    /**
     * The icon and its listener are always set together.
     */
    public TitleBarBuilder setRightIcon(int rightIcon, OnRightClickListener onRightClickListener) {
        this.rightIcon = rightIcon;
        this.onRightClickListener = onRightClickListener;
        return this;
    }

    /**
     * The back and right listeners are called without null checks, so both must be set before the
     * user taps. A right icon of 0 leaves the right view without an image.
     */
    public void build() {
        ((TextView) activity.findViewById(R.id.tv_toolbar_center)).setText(title);
        activity.findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClickListener.onBackClick();
            }
        });
        ImageView rightView = activity.findViewById(rightViewId);
        rightView.setImageResource(rightIcon);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClickListener.onRightClick();
            }
        });
    }
}
