/*
 * Receives the list of paths for the images the user selected.
 */
package com.ixtero.gplus.mvp;

import java.util.List;

public interface ImageSelectListener {
    void onImagesSelected(List<String> paths);
}
