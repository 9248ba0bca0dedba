/*
 * Holds one View given at construction and returns it unchanged from getView.
 */
package com.ixtero.gplus.widget;

import android.view.View;

public class ViewWrapper {
    private View view;

    public ViewWrapper(View target) {
        this.view = target;
        init();
    }

    public View getView() {
        return view;
    }

    private void init() {
    }
}
