/*
 * Shows a list of images as swipeable full-screen pages and lets the user tick or untick each one,
 * then reports on finish whether the user confirmed. The lists are too large for the intent, so
 * the static starters park them in static fields along with the plain options as extras. initData
 * takes the lists over and clears the statics. Ticking edits the selected list the caller passed
 * in, so the caller sees the new selection in its own list. The toolbar title and the check icon
 * follow the current page through the pager's page-change listener.
 */
package com.ixtero.gplus.ui.piccrop;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.ImageBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.piccrop.fragment.PhotoDetailFragment;
import com.ixtero.gplus.widget.MyViewPager;
import com.ixtero.gplus.R;

import java.util.ArrayList;

public class PreviewActivity extends ToolBarActivity {
    // Handed over from the static starters to the started instance
    private static ArrayList<ImageBean> stagedImages;
    /**
     * initData reads both fields and sets them back to null, so each staged pair is used by one
     * instance only. Starting again before that overwrites a pair that was never read.
     */
    private static ArrayList<ImageBean> stagedSelected;

    private ArrayList<ImageBean> images;
    /**
     * This is the caller's own list object, not a copy, so adding and removing here changes what
     * the caller holds. In startPreviewAt mode it is the same object as images.
     */
    private ArrayList<ImageBean> selected;
    /**
     * Zero or less means multi-select has no upper limit.
     */
    private int maxSelectCount;
    private boolean singleSelect;
    private boolean showSelect = true;

    private MyViewPager viewPager;
    private TextView selectView;
    private BitmapDrawable checkedIcon;
    private BitmapDrawable uncheckedIcon;

    /**
     * Only the toolbar's left button sets this. Every other way of closing, back press included,
     * reports false.
     */
    private boolean confirmed = false;
    private RelativeLayout bottomBar;


    /**
     * Opens with request code 18 on the page at position. The selection UI is shown or hidden
     * according to showSelect.
     */
    public static void startPreviewForResult(Activity activity, ArrayList<ImageBean> images, ArrayList<ImageBean> selected,
                                             boolean singleSelect, int maxSelectCount, int position, boolean showSelect) {
        stagedImages = images;
        stagedSelected = selected;
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("max_select_count", maxSelectCount);
        intent.putExtra("is_single", singleSelect);
        intent.putExtra("position", position);
        intent.putExtra("is_show_select", showSelect);
        activity.startActivityForResult(intent, 18);
    }

    public static void startPreview(Activity activity, ArrayList<ImageBean> urls) {
        startPreviewAt(activity, urls, 0);
    }

    /**
     * Preview-only mode with the selection UI off. selected is the images list itself, so every
     * image counts as selected. show_index is set only here, so only this starter gets a correct
     * first title.
     */
    public static void startPreviewAt(Activity activity, ArrayList<ImageBean> images, int position) {
        stagedImages = images;
        stagedSelected = images;
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("max_select_count", 0);
        intent.putExtra("is_single", true);
        intent.putExtra("position", position);
        intent.putExtra("is_show_select", false);
        intent.putExtra("show_index", position);
        activity.startActivityForResult(intent, 18);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        images = stagedImages;
        stagedImages = null;
        selected = stagedSelected;
        stagedSelected = null;
        // A re-created instance has nothing to show, so it closes the preview.
        if (images == null || selected == null) {
            finish();
            return;
        }

        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra("max_select_count", 0);
        singleSelect = intent.getBooleanExtra("is_single", false);
        showSelect = intent.getBooleanExtra("is_show_select", true);


        // setCompoundDrawables draws with each drawable's own bounds, so both icons get an
        // explicit 20dp square here.
        int size = DensityUtils.dp2px(this, 20.0F);
        Resources rs = getResources();
        Bitmap bmpChecked = BitmapFactory.decodeResource(rs, R.drawable.ic_round_check_fill);
        checkedIcon = new BitmapDrawable(rs, bmpChecked);
        checkedIcon.setBounds(0, 0, size, size);
        Bitmap bmpUnchecked = BitmapFactory.decodeResource(rs, R.drawable.ic_round_check);
        uncheckedIcon = new BitmapDrawable(rs, bmpUnchecked);
        uncheckedIcon.setBounds(0, 0, size, size);

        initViews();
        initListeners();
        initPager();

        // Starters that omit show_index fall back to 0, so images must not be empty. Example:
        // startPreviewForResult with position 3 of 5 first shows "1/5". setCurrentItem(3) then
        // changes the page, and the listener sets "4/5".
        int showIndex = getIntent().getIntExtra("show_index", 0);
        toolBar.setTitle((showIndex + 1) + "/" + images.size());
        updateSelectIcon(images.get(showIndex));

        viewPager.setCurrentItem(intent.getIntExtra("position", 0));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("is_confirm", confirmed);
        // The result code is 18, the same number as the request code, not RESULT_OK. Callers must
        // read the is_confirm extra to learn what the user chose.
        setResult(18, intent);
        super.finish();
    }


    private void initViews() {
        viewPager = (MyViewPager) findViewById(R.id.vp_image);
        selectView = (TextView) findViewById(R.id.tv_select);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom_bar);
        // In preview-only mode the bottom bar and the toolbar are both hidden, so the only way out
        // is a tap on the photo or a back press.
        bottomBar.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        toolBar.getView().setVisibility(showSelect ? View.VISIBLE : View.GONE);
    }

    private void initListeners() {
        if (showSelect) {
            toolBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmed = true;
                    finish();
                }
            });
        }
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectClick();
            }
        });
    }

    private void initPager() {
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), images);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to a one-based title, e.g. page 2 of 5 gives "3/5".
                toolBar.setTitle((position + 1) + "/" + images.size());
                updateSelectIcon(images.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The current page decides the image. A selected image is always removed. Otherwise,
     * single-select replaces the whole selection, and multi-select adds only while under the
     * limit.
     */
    private void onSelectClick() {
        int index = viewPager.getCurrentItem();
        if (images != null && images.size() > index) {
            ImageBean url = images.get(index);
            if (selected.contains(url)) {
                selected.remove(url);
            } else if (singleSelect) {
                selected.clear();
                selected.add(url);
            } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
                selected.add(url);
            }
            updateSelectIcon(url);
        }
    }

    private void updateSelectIcon(ImageBean url) {
        // The confirm label is refreshed from the selection's total size, not just from the shown
        // image.
        selectView.setCompoundDrawables(selected.contains(url) ? checkedIcon : uncheckedIcon, null, null, null);
        updateConfirmText(selected.size());
    }

    /**
     * With nothing selected the confirm button is disabled. With a limit of 9 and 2 selected it
     * reads 确定(2/9), and with no limit it reads 确定(2).
     */
    private void updateConfirmText(int size) {
        if (!showSelect) {
            return;
        }
        if (size == 0) {
            toolBar.setRightEnabled(false);
            toolBar.setRightText("确定");
        } else {
            toolBar.setRightEnabled(true);
            if (singleSelect) {
                toolBar.setRightText("确定");
            } else if (maxSelectCount > 0) {
                toolBar.setRightText("确定(" + size + "/" + maxSelectCount + ")");
            } else {
                toolBar.setRightText("确定(" + size + ")");
            }
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates, so getItem runs once per page position,
     * not on every swipe.
     */
    private class ImagePagerAdapter extends FragmentPagerAdapter {

        public ArrayList<ImageBean> images;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<ImageBean> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoDetailFragment.newInstance(images.get(position).getPath());
        }
    }
}
