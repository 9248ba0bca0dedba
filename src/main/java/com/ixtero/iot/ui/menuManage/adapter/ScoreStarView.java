/*
 * Drives a score text and a RatingBar inside a given root view, and sets the bar's height to the
 * height of a star drawable. setScore writes the same value to both views and makes the bar
 * non-clickable. setScoreColor only changes the text color.
 */
package com.ixtero.iot.ui.menuManage.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixtero.gplus.app.GPlusApp;
import com.ixtero.iot.R;

public class ScoreStarView {

    private TextView scoreText; // 分数的Text
    private RatingBar ratingBar; // 显示星星的控件

    public ScoreStarView(View rootView) {
        scoreText = (TextView) rootView.findViewById(R.id.layout_iot_menu_score_and_star_score);
        ratingBar = (RatingBar) rootView.findViewById(R.id.layout_iot_menu_score_and_star_star);
        adjustStarHeight(rootView.getContext(), ratingBar, R.drawable.menu_icon_star_s);
    }

    public void setScore(float score){
        // Formats with the application context from GPlusApp, passing the float as text; 4.5f
        // becomes "4.5".
        scoreText.setText(GPlusApp.getContext().getResources().getString(R.string.some_score,score+""));
        ratingBar.setRating(score);
        ratingBar.setClickable(false);
    }

    public void setScoreColor(int color){
        scoreText.setTextColor(color);
    }

    public static void adjustStarHeight(Context context, RatingBar ratingBar, int resId){
        // Decodes the drawable only to read its pixel height, then uses that as the bar's layout
        // height. This relies on the bar already having layout params from its inflated layout.
        int starWidth = BitmapFactory.decodeResource(context.getResources(), resId).getHeight();
        ViewGroup.LayoutParams params = ratingBar.getLayoutParams();
        params.height = starWidth;
        ratingBar.setLayoutParams(params);
    }
}
