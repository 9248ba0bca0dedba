/*
 * Callback fired with the new index when the wheel settles on a different item.
 */
package com.ixtero.gplus.widget.loopview;

/**
 * 滚轮停在某一项时回调
 */
public interface LoopListener {
    void onItemSelected(int position);
}
