/*
 * Shows one image of the preview pager as a zoomable photo with a loading wheel until loading
 * ends. Its image address comes from the fragment arguments. Any tap, on the photo or on the
 * fragment's root view, closes the whole host activity. Addresses ending in "gif" use a different
 * loader call than all other images.
 */
package com.ixtero.gplus.ui.piccrop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixtero.gplus.base.BaseFragment;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.widget.ProgressWheel;
import com.ixtero.gplus.widget.photoview.OnViewTapListener;
import com.ixtero.gplus.widget.photoview.PhotoView;
import com.ixtero.gplus.widget.photoview.PhotoViewAttacher;
import com.ixtero.gplus.R;

/**
 * 图片详情fragment，用来显示每个图片
 */
public class PhotoDetailFragment extends BaseFragment {

    /**
     * The zoom-capable view that displays the loaded image.
     */
    private PhotoView photoView;

    private ProgressWheel loadingWheel;

    /**
     * Tap handling for the photo comes through this, because the photo view takes the touches for
     * zooming.
     */
    private PhotoViewAttacher attacher;

    private String url;

    /**
     * The address travels in the argument bundle, which Android restores along with the fragment,
     * so a re-created fragment still knows its image.
     */
    public static PhotoDetailFragment newInstance(String url) {
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_detail;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the address is empty, and the non-gif loader is asked for an empty
        // address.
        url = getArguments() != null ? getArguments().getString("url") : "";
        loadingWheel = (ProgressWheel) view.findViewById(R.id.icon_loading);
        photoView = (PhotoView) view.findViewById(R.id.img);
        attacher = photoView.getAttacher();
        attacher.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(ImageView view, float x, float y) {
                activity.finish();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // A case-sensitive suffix test with no dot, so "a.GIF" takes the other branch.
        if (url.endsWith("gif")) {
            ImageLoader.loadBitmap(activity, url, photoView,new RequestListener(){

                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    // Returning false in both callbacks leaves Glide's normal handling in place:
                    // the image is still set, or the error shown. The wheel is hidden whether
                    // loading succeeded or failed.
                    loadingWheel.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    loadingWheel.setVisibility(View.GONE);
                    return false;
                }
            });
        }else {
            ImageLoader.loadImageWithListener(activity, url, photoView,new RequestListener(){
                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    loadingWheel.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    loadingWheel.setVisibility(View.GONE);
                    return false;
                }
            });
        }
    }
}
