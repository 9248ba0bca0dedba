/*
 * Turns a list of image paths into ImageBean entries held for the view, then asks the view to
 * redraw from them.
 */
package com.ixtero.gplus.ui.sales.order.presenter;

import com.ixtero.gplus.bean.ImageBean;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.sales.order.view.ImageListView;

import java.util.ArrayList;
import java.util.List;

public class ImageListPresenter extends BasePresenter<ImageListView> {

    final String TAG = ImageListPresenter.class.getSimpleName();

    private ArrayList<ImageBean> images = new ArrayList<>();

    /**
     * Returns the presenter's own list, which loadImages clears and refills, so a held reference
     * sees each reload.
     */
    public ArrayList<ImageBean> getImages() {
        return images;
    }

    private final String[] imageUrls = {
            "http://shop.example/public/images/4b/c3/39/e411b5b689651beb655f49edad9028f9.png",
            "http://shop.example/public/images/3f/b6/8c/3993409653e22c28ac71ee4245177cdd.jpg",
            "http://shop.example/public/images/76/78/d0/9a57baf32b94bf53fa594cb4b5caaf32.jpg",
            "http://shop.example/public/images/08/6a/d2/f50fa9848ba94ad1fe88bbff0060da83.jpg",
            "http://shop.example/public/images/05/de/34/8a96a16891e91d6d420f645a286e104f.jpg",
            };

    public void loadImages(List<String> imagePaths) {

        // Cleared first so each call replaces the previous images; a null list leaves it empty.
        images.clear();

        if (imagePaths != null) {

            for (int i = 0; i < imagePaths.size(); i++) {

                images.add(new ImageBean(imagePaths.get(i)));
            }
        }

        // The view is called without a null check, so this must run only while a view is attached.
        view.setLoading(true);
        view.refresh();
    }
}
