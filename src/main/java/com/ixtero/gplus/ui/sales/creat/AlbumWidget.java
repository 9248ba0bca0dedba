/*
 * A photo grid of four columns for picking album images. The last entry of urls is always an empty
 * string, drawn as the camera/add cell, and new paths are inserted just before it. Tapping that
 * cell opens a picker dialog. Its results come back through the host's activity-result handling
 * into handleActivityResult: request 21 brings gallery paths and request 16 means the camera wrote
 * its fixed photo file. The widget is a ViewGroup with one inflated child that sets its size.
 */
package com.ixtero.gplus.ui.sales.creat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtero.res.util.StorageUtil;
import com.ixtero.gplus.R;
import com.ixtero.gplus.adapter.ChildClickAdapter;
import com.ixtero.gplus.adapter.SimpleViewHolder;
import com.ixtero.gplus.app.AppConstants;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.gplus.widget.PicturePickDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumWidget extends ViewGroup {
    private Context context;
    private RecyclerView recyclerView;
    ChildClickAdapter<String> adapter;
    /**
     * Image paths shown in the grid, always ending with the empty add-cell entry.
     */
    List<String> urls;
    PicturePickDialog photoDialog;

    public AlbumWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View layout = View.inflate(this.context, R.layout.wigdet_album_view, null);
        addView(layout);
        recyclerView = (RecyclerView) layout.findViewById(R.id.rv_album);
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
        urls = new ArrayList<>();
        // The sentinel entry for the camera/add cell. handleActivityResult inserts before the last
        // index to keep it at the end.
        urls.add("");
        adapter = new ChildClickAdapter<String>(context, urls, false) {
            @Override
            protected void convertItem(SimpleViewHolder helper, String data, final int position) {
                helper.findViewById(R.id.iv_delete).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position comes from the last bind. notifyDataSetChanged rebinds every
                        // cell, so positions stay in step after each removal.
                        urls.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                ImageView imageView = (ImageView) helper.findViewById(R.id.iv_img);
                helper.findViewById(R.id.ll_camera).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the last cell, the add cell, opens the picker, which allows at most
                        // 200 images.
                        if (position + 1 == urls.size()) {
                            photoDialog = new PicturePickDialog((FragmentActivity) context, true);
                            photoDialog.setPickLimit(200);
                            photoDialog.show();
                        }
                    }
                });
                if (data.equals("")) {
                    helper.findViewById(R.id.fl_img).setVisibility(View.GONE);
                    helper.findViewById(R.id.ll_camera).setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.loadImageWithoutCache((Activity) context, data, imageView);
                    helper.findViewById(R.id.fl_img).setVisibility(View.VISIBLE);
                    helper.findViewById(R.id.ll_camera).setVisibility(View.GONE);
                }
            }

            @Override
            protected int getLayoutId() {
                return R.layout.item_album;
            }
        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The single child is measured with the parent's specs, and the widget takes the child's
        // size as its own.
        measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getChildAt(0).getMeasuredWidth(), getChildAt(0).getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child fills the widget's whole area, from its own top-left corner.
        getChildAt(0).layout(0, 0, r - l, b - t);
    }


    /**
     * Builds the photo folder from the storage root plus the app's picture folder, creating any
     * missing directories.
     */
    private File createPhotoFile() {
        File dir = new File(StorageUtil.getStoragePath() + AppConstants.picDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Always the same file name: the camera writes each shot there, and handleActivityResult
        // moves it to a file of its own before the next shot.
        return new File(dir, "photo.jpg");
    }

 public  void  handleActivityResult(int requestCode, int resultCode, Intent data){
     if (requestCode == 21) {
         if (resultCode == Activity.RESULT_OK) {
             List<String> selects = data.getStringArrayListExtra("select_result");
             for (String path : selects) {
                 // Each path goes just before the add cell. Example: ["a", ""] has size 2, so a
                 // path p is inserted at index 1, giving ["a", "p", ""].
                 urls.add(urls.size() > 0 ? urls.size() - 1 : 0, path);
             }

             adapter.notifyDataSetChanged();
         }
     } else if (requestCode == 16) {
         if (resultCode == Activity.RESULT_OK) {
             File file = createPhotoFile();
             // A millisecond timestamp gives the shot a name of its own, so later shots to
             // photo.jpg do not overwrite it.
             File shot = new File(file.getParent(), "photo_" + System.currentTimeMillis() + ".jpg");
             file.renameTo(shot);
             urls.add(urls.size() > 0 ? urls.size() - 1 : 0,shot.getAbsolutePath());
             adapter.notifyDataSetChanged();

         }
     }
 }


    /**
     * The live list, with the trailing empty add-cell entry, so callers must skip that entry when
     * reading paths.
     */
    public List<String> getUrl() {
        return urls;
    }

    public View getView() {
        return this;
    }
}
