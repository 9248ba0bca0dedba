/*
 * Ties one named property group to the views that show it: a title TextView, an arrow ImageView, a
 * FlowGroupView and a list of label TextViews, plus a fold flag. It only stores references.
 * Calling setFold does not touch any view, so callers must update the views themselves.
 */
package com.ixtero.gplus.bean;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixtero.gplus.widget.FlowGroupView;

import java.util.List;

public class PropsViewBean {

    private boolean isFold;
    private String name;
    private String goods_p;
    /**
     * This is the only field with an initial value, so getTag returns a non-null string until
     * setTag is passed null.
     */
    private String tag = "";
    private TextView tvTitle;
    private ImageView ivArrow;

    private List<TextView> labels;

    private FlowGroupView groupView;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    public void setIvArrow(ImageView ivArrow) {
        this.ivArrow = ivArrow;
    }

    public FlowGroupView getGroupView() {
        return groupView;
    }

    public void setGroupView(FlowGroupView groupView) {
        this.groupView = groupView;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoods_p() {
        return goods_p;
    }

    public void setGoods_p(String goods_p) {
        this.goods_p = goods_p;
    }

    public List<TextView> getLabels() {
        return labels;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getLabels.
     */
    public void setLabels(List<TextView> labels) {
        this.labels = labels;
    }
}
