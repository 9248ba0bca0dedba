package com.ixtero.gplus.mvp;

/**
 * <p>
 * 取消
 */
public interface Dismissible {
    /**
     * Lets a caller close something without knowing its concrete type.
     */
    void dismiss();
}
