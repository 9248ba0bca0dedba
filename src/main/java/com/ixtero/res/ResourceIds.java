/*
 * Groups hard-coded int resource ids by kind in nested classes, for use where an R drawable id is
 * expected.
 */
package com.ixtero.res;

/**
 * 此类是模仿R文件形式，定位资源id
 * 例如：ResourceIds.Drawables.custom_progress
 */
public final class ResourceIds {

    /**
     * 自定义Drawable使用
     */
    public static final class Drawables {
        public static final int custom_progress = 2131230930;
        public static final int shape_red_rectangle = 2131231454;
        public static final int shape_toast = 2131231479;

    }
}
