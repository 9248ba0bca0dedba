/*
 * Lists image folders with a cover, a name and an image count, and marks one folder as selected.
 * selectedPosition starts at 0, so the first folder is marked until the user taps another. A tap
 * records the holder's current adapter position and rebinds every row, so only that row shows its
 * mark. It then passes the folder to the OnFolderSelectListener if one is set.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtero.gplus.bean.FolderBean;
import com.ixtero.gplus.bean.ImageBean;
import com.ixtero.gplus.R;

import java.io.File;
import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {

    private ArrayList<FolderBean> folders;
    /**
     * Index into folders of the marked row; 0 by default.
     */
    private int selectedPosition;
    private LayoutInflater inflater;
    private OnFolderSelectListener folderListener;
    private Context context;

    public void setFolderListener(OnFolderSelectListener folderListener) {
        this.folderListener = folderListener;
    }

    public FolderAdapter(Context context, ArrayList<FolderBean> folders) {
        this.context = context;
        this.folders = folders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_adapter_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFolder((FolderViewHolder)holder, position);
    }

    public void bindFolder (final FolderViewHolder holder, int position) {
        final FolderBean folder = folders.get(position);
        ArrayList<ImageBean> images = folder.getImageBeans();
        holder.nameText.setText(folder.getName());
        holder.selectView.setVisibility(selectedPosition == position ?
                View.VISIBLE : View.GONE);
        // The first image's file is used as the cover. For a folder of 12 images, the count text
        // is 12 followed by the counter suffix.
        if (images != null && !images.isEmpty()) {
            holder.sizeText.setText(images.size() + "张");
            Glide.with(this.context).load(new File(images.get(0).getPath()))
                    .into(holder.imageView);
        } else {
            holder.sizeText.setText("0张");
            // Clears the cover so a recycled row does not keep another folder's image.
            holder.imageView.setImageBitmap(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so the mark follows the row's present position.
                selectedPosition = holder.getAdapterPosition();
                // A full rebind is needed because the previously marked row must hide its mark as
                // well.
                notifyDataSetChanged();
                if (folderListener != null) {
                    // folder is the bean captured when this row was bound.
                    folderListener.onFolderSelected(folder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    public interface OnFolderSelectListener {
        void onFolderSelected (FolderBean folder);
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView selectView;
        TextView nameText;
        TextView sizeText;

        public FolderViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            selectView = (ImageView) itemView.findViewById(R.id.iv_select);
            nameText = (TextView) itemView.findViewById(R.id.tv_folder_name);
            sizeText = (TextView) itemView.findViewById(R.id.tv_folder_size);
        }
    }
}
