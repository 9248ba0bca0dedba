/*
 * Receives a page view and its float position so the page can be transformed.
 */
package com.ixtero.gplus.mvp;

import android.view.View;

public interface PageTransformListener {
    void transformPage(View view, float position);
}
