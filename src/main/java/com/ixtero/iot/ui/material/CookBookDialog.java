/*
 * Dialog that shows cookbook entries in a three-column grid, each with a name and an image, and
 * closes when its close icon is tapped. The stored context is used for the layout manager, the
 * adapter and image loading inside initViews.
 */
package com.ixtero.iot.ui.material;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.gplus.adapter.BaseRecyclerAdapter;
import com.ixtero.gplus.adapter.BaseViewHolder;
import com.ixtero.gplus.base.BaseDialog;
import com.ixtero.gplus.bean.AllMaterialBookCookBeen;
import com.ixtero.gplus.util.ImageLoader;
import com.ixtero.iot.R;

import java.util.List;

public class CookBookDialog extends BaseDialog implements View.OnClickListener {

    private ImageView closeButton;
    private TextView titleView;
    private RecyclerView cookBookView;
    private List<AllMaterialBookCookBeen> cookBooks;
    /**
     * The context is kept so initViews and the adapter's convert can use it after construction.
     */
    private Context context;

    public CookBookDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cook_book;
    }

    @Override
    protected void initViews() {
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_food_name);
        cookBookView = findViewById(R.id.rv_cook_book);

        cookBookView.setLayoutManager(new GridLayoutManager(context,3));
        // The adapter wraps the cookBooks field as it stands when initViews runs.
        BaseRecyclerAdapter base = new BaseRecyclerAdapter<AllMaterialBookCookBeen>(context, R.layout.item_all_material_book_cook, cookBooks) {
            @Override
            public void convert(BaseViewHolder holder, AllMaterialBookCookBeen allMaterialBookCookBeen, int position) {
                TextView textView = holder.getView(R.id.tv_food_name);
                textView.setText(allMaterialBookCookBeen.getName());
                // The image loads with the stored context rather than a reference to an activity.
                ImageLoader.loadImageWithContext(context,allMaterialBookCookBeen.getPath(),((ImageView)holder.getView(R.id.iv_food_image)));
            }
        };
        cookBookView.setAdapter(base);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is handled; clicks on any other view with this listener do nothing.
        int id = v.getId();
        if (id == R.id.iv_close){
            this.dismiss();
        }
    }
}
