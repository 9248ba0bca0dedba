/*
 * Holds the view holders for each row type of CityAdapter. The county holder toggles a county
 * panel. On expand it flips the arrow, disables the toggle, spins a loading image and asks its
 * listener for counties. The caller then uses showCounties to stop the spinner and lay out the
 * names three per row, and enableSelect to allow toggling again. The hot-city holder fills the
 * same three-per-row grid once, from a string array, when it is constructed. The city item holder
 * shows a name with an optional letter header and reports clicks with the text it displays.
 */
package com.ixtero.gplus.ui.mall.position.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtero.res.util.DensityUtils;
import com.ixtero.gplus.R;

import java.util.ArrayList;

public class CityHolders {
    public static class CountyHolder extends RecyclerView.ViewHolder {

        public TextView currentCityView;
        public TextView selectCountyView;
        public ImageView loadingView;
        public TextView noCountyView;
        public LinearLayout countyContainer;
        private Context context;
        /**
         * Loaded once per holder and reused on every expand.
         */
        private Animation loadingAnimation;


        public interface OnCountySelectListener {
            void onCountyListRequested();
            void onCountySelected(String cityName);
        }
        private OnCountySelectListener listener;

        /**
         * True after an expanding click; every click flips it at the end of the handler.
         */
        private boolean expanded;


        public CountyHolder(final Context context, View itemView) {
            super(itemView);
            currentCityView = (TextView) itemView.findViewById(R.id.tv_current_city);
            selectCountyView = (TextView) itemView.findViewById(R.id.tv_select_county);
            loadingView = (ImageView) itemView.findViewById(R.id.loading);
            countyContainer = (LinearLayout) itemView.findViewById(R.id.county);
            noCountyView = (TextView) itemView.findViewById(R.id.tv_no_county);

            this.context = context;
            loadingAnimation = AnimationUtils.loadAnimation(this.context, R.anim.loading);
            // The linear interpolator makes the loading animation advance at a constant rate.
            LinearInterpolator lin = new LinearInterpolator();
            loadingAnimation.setInterpolator(lin);

            selectCountyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded) {
                        // Collapsing only hides the views; the next expand requests the list
                        // again, and populateCounties clears the old rows.
                        countyContainer.setVisibility(View.GONE);
                        noCountyView.setVisibility(View.GONE);
                        selectCountyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                CountyHolder.this.context.getResources().getDrawable(R.drawable.down), null);
                    } else {
                        selectCountyView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                CountyHolder.this.context.getResources().getDrawable(R.drawable.up), null);
                        // The toggle stays disabled until the caller invokes enableSelect, so no
                        // second request can start while one is loading.
                        selectCountyView.setEnabled(false);
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.startAnimation(loadingAnimation);
                        // The listener has to be set before the first expanding click.
                        listener.onCountyListRequested();
                    }
                    expanded = !expanded;
                }
            });

        }

        public void showNoCounty() {
            noCountyView.setVisibility(View.VISIBLE);
        }

        public void hideNoCounty() {
            noCountyView.setVisibility(View.GONE);
        }

        public void enableSelect() {
            selectCountyView.setEnabled(true);
        }

        /**
         * Meant as the reply to onCountyListRequested; it stops and hides the spinner before
         * laying out the names.
         */
        public void showCounties(ArrayList<String> counties) {
            loadingView.setVisibility(View.GONE);
            loadingView.clearAnimation();
            populateCounties(counties);
        }

        private void populateCounties(ArrayList<String> counties) {
            // With an empty list the container keeps its current visibility; showNoCounty is there
            // for that case.
            if (counties.size() == 0) {
                return;
            }
            countyContainer.setVisibility(View.VISIBLE);
            countyContainer.removeAllViews();
            int size = counties.size();
            // count is the number of rows, size divided by 3 and rounded up. Example: 7 names give
            // 3 rows with remains 1, so the rows add 3, 3 and 1 text views, 7 in all, one per
            // name.
            int count = size % 3 == 0 ? size / 3 : 1 + size / 3;
            LinearLayout itemView;
            ArrayList<TextView> textViews = new ArrayList<>(size);
            int remains = size % 3;
            int i=0;
            // rows of three; the last row only takes the remainder
            while (i < count) {
                // The inflated row must have at least three TextView children at indices 0 to 2;
                // only the cells that get used are made visible.
                itemView = (LinearLayout) View.inflate(context, R.layout.s_hot_city, null);
                // addView must come before getLayoutParams: the row is inflated without a parent,
                // and adding it to the LinearLayout gives it LinearLayout params for the cast.
                countyContainer.addView(itemView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                // Sets each row to a 36dp height with a 10dp bottom gap, both converted to pixels.
                layoutParams.height = DensityUtils.dp2px(context, 36.0F);
                layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(context, 10.0F));
                if (i + 1 == count && remains != 0) {
                    for (int j = 0; j < remains; j++) {
                        textViews.add((TextView) itemView.getChildAt(j));
                    }
                    break;
                }
                textViews.add((TextView) itemView.getChildAt(0));
                textViews.add((TextView) itemView.getChildAt(1));
                textViews.add((TextView) itemView.getChildAt(2));
                i++;
            }
            // By construction textViews has exactly as many entries as counties, so index j pairs
            // each name with its cell.
            for (int j = 0; j < counties.size(); j++) {
                textViews.get(j).setVisibility(View.VISIBLE);
                textViews.get(j).setText(counties.get(j));
                // The tag carries the name to the click handler, which reads it from the clicked
                // view.
                textViews.get(j).setTag(counties.get(j));
                textViews.get(j).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCountySelected((String) v.getTag());
                    }
                });
            }
        }


        public void setListener(OnCountySelectListener listener) {
            this.listener = listener;
        }
    }

    public static class HotCityHolder extends RecyclerView.ViewHolder {

        public interface OnHotCityClickListener {
            void onHotCityClick(String cityName);
        }

        private OnHotCityClickListener listener;

        private Context context;
        private LinearLayout container;


        /**
         * The grid is built in the constructor, so its content stays the same for the holder's
         * whole life and binding never changes it.
         */
        public HotCityHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            container = (LinearLayout) itemView.findViewById(R.id.hot_city_container);
            populateHotCities();
        }

        private String []hotCities;

        private void populateHotCities() {
            hotCities = context.getResources().getStringArray(R.array.hot_city);
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            int size = hotCities.length;
            int count = size % 3 == 0 ? size / 3 : 1 + size / 3;
            LinearLayout itemView;
            ArrayList <TextView> textViews = new ArrayList<>(size);
            int remains = size % 3;
            int i;
            // rows of three; the last row only takes the remainder
            for (i = 0; i < count; i++) {
                itemView = (LinearLayout) View.inflate(context, R.layout.s_hot_city, null);
                container.addView(itemView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(context, 36.0F);
                layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(context, 10.0F));
                if (i + 1 == count && remains != 0) {
                    for (int j = 0; j < remains; j++) {
                        textViews.add((TextView) itemView.getChildAt(j));
                    }
                    break;
                }
                textViews.add((TextView) itemView.getChildAt(0));
                textViews.add((TextView) itemView.getChildAt(1));
                textViews.add((TextView) itemView.getChildAt(2));
            }
            for (i = 0; i < hotCities.length; i++) {
                textViews.get(i).setVisibility(View.VISIBLE);
                textViews.get(i).setText(hotCities[i]);
                textViews.get(i).setTag(hotCities[i]);
                textViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks that come before setListener are ignored.
                        if (listener != null) {
                            String name = (String) v.getTag();
                            listener.onHotCityClick(name);
                        }
                    }
                });
            }
        }

        public void setListener(OnHotCityClickListener listener) {
            this.listener = listener;
        }
    }


    public static class LatelyCityHolder extends RecyclerView.ViewHolder {
        public LatelyCityHolder(View itemView) {
            super(itemView);


        }
    }


    public static class CurrentCityHolder extends RecyclerView.ViewHolder {
        public CurrentCityHolder(View itemView) {
            super(itemView);
        }
    }


    public static class CityItemHolder extends RecyclerView.ViewHolder {

        private TextView letterView;
        private TextView cityView;

        private OnCityClickListener listener;

        public CityItemHolder(View itemView) {
            super(itemView);
            letterView = (TextView) itemView.findViewById(R.id.letter);
            cityView = (TextView) itemView.findViewById(R.id.city);
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the text shown on screen, which is whatever setCityName last
                        // set.
                        listener.onCityClick(cityView.getText().toString());
                    }
                }
            });
        }

        public void showLetter(String letter) {
            letterView.setVisibility(View.VISIBLE);
            letterView.setText(letter);
        }

        public void hideLetter() {
            // GONE also removes the letter's space, so rows inside a letter group sit flush.
            letterView.setVisibility(View.GONE);
        }

        public void setCityName(String cityName) {
            cityView.setText(cityName);
        }


        public void setListener(OnCityClickListener listener) {
            this.listener = listener;
        }


        public interface OnCityClickListener {
            void onCityClick(String cityName);
        }
    }
}
