/*
 * Callback for the title bar's right icon.
 */
package com.android.common.widget.titlebar;

public interface OnRightClickListener {
    void onRightClick();
}
