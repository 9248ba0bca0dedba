/*
 * Starts ImageSelectorActivity through a fluent builder. newBuilder returns a fresh
 * ImagePickerBuilder, and the setters record options and return the builder. start then launches
 * the selector with the recorded multi-select, camera and count options and the given request
 * code.
 */
package com.ixtero.gplus.widget;

import android.app.Activity;

import com.ixtero.gplus.ui.piccrop.ImageSelectorActivity;

import java.util.ArrayList;

public class ImagePicker {

    //创建启动图片选择activity的构建器
    public static ImagePickerBuilder newBuilder() {
        return new ImagePickerBuilder();
    }

    public static class ImagePickerBuilder {
        private boolean crop = false;
        private boolean showCamera = true;
        private boolean multiSelect = false;
        private boolean showPreview = true;
        /**
         * Stays 0 unless setMaxCount is called, and is passed to the selector as is.
         */
        private int maxCount;
        private ArrayList<String> selectedPaths;

        public ImagePickerBuilder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public ImagePickerBuilder setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public ImagePickerBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public ImagePickerBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            ImageSelectorActivity.start(activity, requestCode, multiSelect, showCamera, maxCount, selectedPaths);
        }
    }

}
