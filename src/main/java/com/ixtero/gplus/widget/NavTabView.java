/*
 * A tab button that inflates an icon, a title and a dot into itself and is then bound to an icon,
 * a title text and a class. The class's fully qualified name becomes the value returned by getTag.
 * A fragment can be stored on the tab and read back later. Selection is passed down to the icon
 * and title so their selected-state styling follows the tab.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.common.R;

public class NavTabView extends FrameLayout {

    private ImageView iconView;

    private TextView titleView;

    private View dotView;

    private String tag;

    private Class<?> tabClass;

    private Fragment fragment = null;

    public NavTabView(Context context) {
        super(context);
        initView();
    }

    public NavTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NavTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so the fields are set before any other method runs;
     * attachToRoot is true, so the layout's views become children of this FrameLayout.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_nav_button, this, true);
        iconView = (ImageView) findViewById(R.id.iv_tab_icon);
        titleView = (TextView) findViewById(R.id.tv_tab_name);
        dotView = findViewById(R.id.v_dot);
    }

    @Override public void setSelected(boolean selected) {
        super.setSelected(selected);
        iconView.setSelected(selected);
        titleView.setSelected(selected);
    }

    /**
     * clx must not be null, since getName() is called on it.
     */
    public void bind(int iconRes, int titleRes, Class<?> clx) {
        iconView.setImageResource(iconRes);
        titleView.setText(titleRes);
        tabClass = clx;
        tag = tabClass.getName();
    }

    /**
     * Changes only what is shown; the stored class and tag stay as bind set them.
     */
    public void setRes(int icon, int title) {
        iconView.setImageResource(icon);
        titleView.setText(title);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the class name from bind, not a value passed to setTag, and returns null until bind
     * is called.
     */
    @Override
    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public Class<?> getClx() {
        return tabClass;
    }

}
