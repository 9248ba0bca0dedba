/*
 * Backs an image picker grid that can start with a camera cell. When hasCamera is set, position 0
 * is the camera cell (view type 1) and every other cell is an image (type 2), so adapter positions
 * sit one ahead of indexes in images. Tapping an image's check view toggles it in selectedImages
 * under the single-select or maxCount rules, and each change is reported through
 * OnSelectChangeListener. Tapping the cell itself reports the image and its list index through
 * OnImageClickListener. images stays null, and the count 0, until setImages is called.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtero.gplus.bean.ImageBean;
import com.ixtero.gplus.R;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList<ImageBean> images;
    /**
     * Selected images in the order they were picked; contains and remove here rely on ImageBean's
     * equals.
     */
    private ArrayList<ImageBean> selectedImages = new ArrayList<>();
    private Context context;
    /**
     * Limit on selections in multi-select mode; 0 or less means no limit.
     */
    private int maxCount;
    private boolean singleSelect;
    private OnImageClickListener clickListener;
    private OnSelectChangeListener selectListener;
    private boolean hasCamera;

    public void setOnImageClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        selectListener = listener;
    }

    public ImageAdapter(Context context, int maxCount, boolean singleSelect) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.singleSelect = singleSelect;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 gets the camera layout.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_adapter_images, parent, false);
            return new ImageViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_adapter_camera, parent, false);
            return new ImageViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageViewHolder)holder, position);
    }

    public void bindImage (final ImageViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            final ImageBean image = getImage(position);
            Glide.with(context).load(new File(image.getPath())).into(holder.imageView);
            // Check state is recomputed from selectedImages on every bind, because holders are
            // reused for different images.
            setCheckState(holder, selectedImages.contains(image));
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedImages.contains(image)) {
                        deselectImage(image);
                        setCheckState(holder, false);
                    } else {
                        // In single-select mode the old pick is cleared and its cell refreshed
                        // before the new one is added, so at most one stays selected.
                        if (singleSelect) {
                            clearSingleSelection();
                            selectImage(image);
                            setCheckState(holder, true);
                        } else {
                            if (maxCount > 0) {
                                // At the limit the tap does nothing and no callback fires; with
                                // maxCount 9 and 9 already chosen, a tenth tap is ignored.
                                if (selectedImages.size() < maxCount) {
                                    selectImage(image);
                                    setCheckState(holder, true);
                                }
                            } else {
                                selectImage(image);
                                setCheckState(holder, true);
                            }
                        }
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clickListener != null) {
                        int pos = holder.getAdapterPosition();
                        // With the camera cell present, adapter position 5 is reported as index 4
                        // in images.
                        clickListener.onImageClick(image, hasCamera ? pos - 1 : pos);
                    }
                }
            });
        } else if (getItemViewType(position) == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onCameraClick();
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the camera cell only when hasCamera is set.
        if (hasCamera && position == 0) {
            return 1;
        }
        return 2;
    }

    private void setCheckState(ImageViewHolder holder, boolean select) {
        if (select) {
            holder.checkView.setImageResource(R.drawable.ic_round_check_fill);
            // Selected images get a darker mask (alpha 0.5) than unselected ones (0.2).
            holder.maskView.setAlpha(0.5f);
        } else {
            holder.checkView.setImageResource(R.drawable.ic_round_check);
            holder.maskView.setAlpha(0.2f);
        }

    }

    private void selectImage (ImageBean image) {
        selectedImages.add(image);
        if (selectListener != null) {
            selectListener.onSelectChanged(image, true, selectedImages.size());
        }
    }

    private void deselectImage(ImageBean image) {
        selectedImages.remove(image);
        if (selectListener != null) {
            selectListener.onSelectChanged(image, false, selectedImages.size());
        }
    }

    @Override
    public int getItemCount() {
        return hasCamera ? getImageCount() + 1 : getImageCount();
    }

    private int getImageCount() {
        return images == null ? 0 : images.size();
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    /**
     * Replaces the list and the camera flag together. selectedImages is kept, so earlier picks
     * still show as selected where equal beans are present.
     */
    public void setImages(ArrayList<ImageBean> images, boolean hasCamera) {
        this.images = images;
        this.hasCamera = hasCamera;
        notifyDataSetChanged();
    }

    private ImageBean getImage(int position) {
        // Maps an adapter position to an index in images; with the camera shown, position 1 is
        // index 0.
        return images.get(hasCamera ? position - 1 : position);
    }

    public ImageBean getImageAt (int position) {
        if (images != null) {
            // With the camera shown, positions 0 and 1 both return the first image.
            return hasCamera ? images.get(position == 0 ? 0 : position - 1) : images.get(position);
        }
        return null;
    }

    /**
     * Reselects images whose path matches a given path and stops once isSelectionFull is true.
     * selectListener is not called; one notifyDataSetChanged at the end redraws all check states.
     */
    public void restoreSelection(ArrayList<String> selections) {
        if (images != null && selections != null) {
            for (String path : selections) {
                if (isSelectionFull()) {
                    return;
                }
                for (ImageBean imageBean : images) {
                    if (path.equals(imageBean.getPath())) {
                        // Skips adding when the same path appears twice or the image is already
                        // selected.
                        if (!selectedImages.contains(imageBean)) {
                            selectedImages.add(imageBean);
                        }
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    private boolean isSelectionFull () {
        // Full means one pick in single-select mode, or exactly maxCount picks when a limit is
        // set.
        return (singleSelect && selectedImages.size() == 1)
                || (maxCount > 0 && selectedImages.size() == maxCount);
    }

    private void clearSingleSelection () {
        if (images != null && selectedImages.size() == 1) {
            // Only the old cell is refreshed, found by its index and shifted by one when the
            // camera cell is present. This deselection is not reported to selectListener.
            int last = images.indexOf(selectedImages.get(0));
            selectedImages.clear();
            if (last != -1) {
                notifyItemChanged(hasCamera ? last + 1 : last);
            }
        }
    }

    /**
     * Returns the adapter's own list, so changes made by the caller change the selection.
     */
    public ArrayList<ImageBean> getSelectedImages () {
        return selectedImages;
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(ImageBean image, boolean selected, int selectedCount);
    }

    public interface OnImageClickListener {

        void onImageClick(ImageBean image, int position);

        void onCameraClick();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView checkView;
        ImageView maskView;
        ImageView cameraView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            checkView = (ImageView) itemView.findViewById(R.id.iv_select);
            maskView = (ImageView) itemView.findViewById(R.id.iv_masking);
            cameraView = (ImageView) itemView.findViewById(R.id.iv_camera);
        }
    }
}
