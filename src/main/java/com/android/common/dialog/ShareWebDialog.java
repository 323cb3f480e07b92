/*
 * Bottom dialog with three share targets. It only reports which target was tapped to its listener,
 * and the listener does the sharing.
 */
package com.android.common.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.common.R;

public class ShareWebDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Must be set before a target is tapped, since onClick calls it without a null check.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Uses a fixed fragment tag, so the dialog can be found again in the manager by that tag.
     */
    public void show(FragmentManager manager) {
        show(manager, "ShareWebDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.tv_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_moment).setOnClickListener(this);
        view.findViewById(R.id.tv_qq).setOnClickListener(this);
        return view;
    }

    /**
     * Each view id maps to one listener method, and clicks on other views do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_wechat) {
            listener.shareToWeChatFriend();
        } else if (id == R.id.tv_moment) {
            listener.shareToWeChatMoment();
        } else if (id == R.id.tv_qq) {
            listener.shareToQQ();
        }
    }

    public interface DialogListener {
        void shareToWeChatFriend();

        void shareToWeChatMoment();

        void shareToQQ();
    }
}
