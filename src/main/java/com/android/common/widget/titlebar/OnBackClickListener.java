/*
 * Callback for the title bar's back button.
 */
package com.android.common.widget.titlebar;

public interface OnBackClickListener {
    void onBackClick();
}
