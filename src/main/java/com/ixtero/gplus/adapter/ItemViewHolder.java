/*
 * Item holder used by the multi-type adapter. create inflates a layout against the parent without
 * attaching it, and findViewById caches child views by id in a SparseArray. Chainable helpers set
 * text, hints and a clear button on views found through that cache.
 */
package com.ixtero.gplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    private Context context;

    private ItemViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    public static ItemViewHolder create(Context context, ViewGroup parent, int layoutId) {

        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ItemViewHolder(context, itemView);
    }

    /**
     * Each id is searched in the item view once, unless that search returned null.
     */
    public <T extends View> T findViewById (int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T)view;
    }

    public <T extends View> T getView(int viewId) { return findViewById(viewId); }

    public ItemViewHolder setButtonText (int buttonId, String text) {
        Button button = findViewById(buttonId);
        button.setText(text);
        return this;
    }

    /**
     * The clear button empties the field, and after each text change the button is shown only
     * while the field has text. Its visibility is not set here, so it keeps its layout state until
     * the first edit. Each call adds one more watcher to the EditText.
     */
    public ItemViewHolder bindClearableEditText(int clearId, int editId) {
        final EditText edit = findViewById(editId);
        final View clear = findViewById(clearId);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher below, which then hides the button.
                edit.setText("");
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = edit.getText().toString().length() > 0;
                clear.setVisibility(hasText ? View.VISIBLE : View.GONE);
            }
        });
        return this;
    }

    public ItemViewHolder setEditHint(int editId, String text) {
        EditText edit = findViewById(editId);
        edit.setHint(text);
        return this;
    }

    public ItemViewHolder setText(int viewId, String text) {
        TextView textView = findViewById(viewId);
        textView.setText(text);
        return this;
    }

}
