/*
 * ViewPager transformer that stacks upcoming pages behind the current one. Builder.attach records
 * the pager, derives maxOffset from its offscreen limit, and creates the transformer. Pages at or
 * left of the current position get optional rotation and fade, chosen by numbers in the effects
 * set, plus the listener callback, and stay clickable. Pages to the right within maxOffset are
 * shrunk, shifted according to mode and made unclickable. Pages farther away only have their
 * translation reset.
 */
package com.ixtero.gplus.util;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixtero.gplus.mvp.PageTransformListener;

import java.util.Set;
import java.util.TreeSet;

public class CardPageTransformer implements ViewPager.PageTransformer {

    private Builder config;

    private CardPageTransformer(Builder config) {
        this.config = config;
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View page, float position) {
        if (config.pageIndex == -1) {
            applyEffects(page, position);
        } else {
            applyEffects(page, position);
        }
    }

    private void applyEffects(View page, float position) {
        // Position 0 is the current page and negative positions are pages moving out to the left;
        // resetting translation keeps their normal horizontal offset.
        if (position <= 0f) {
            page.setTranslationX(0);
            // 99 turns off both effects; 98 enables rotation and 97 enables fading.
            if (!config.effects.contains(99)) {
                // 选中页面旋转
                if (config.effects.contains(98)) {
                    // With the default -45 degrees and position -0.5, the page turns -22.5 degrees
                    // and shifts by a third of its width times -0.5.
                    page.setRotation(config.rotateAngle * Math.abs(position));
                    page.setTranslationX((page.getWidth() / 3) * position);
                }
                if (config.effects.contains(97)) {
                    // Alpha falls linearly, so alphaStart 1.0 at position -0.5 gives 0.5.
                    page.setAlpha(config.alphaStart - config.alphaStart * Math.abs(position));
                }
            }
            if (config.listener != null)
                config.listener.transformPage(page, position);
            page.setClickable(true);
        } else if (position <= config.maxOffset || config.viewPager == null) {
            applyTransformMode(page, position);
            page.setClickable(false);
        } else {
            page.setTranslationX(0);
            page.setTranslationY(0);
        }
    }

    private void applyTransformMode(View page, float position) {
        // Shrinks by scaleDistance pixels per step: width 1000 at position 1 gives 0.96, and at
        // position 2 gives 0.92. A width of 0, before layout, yields an infinite scale.
        float scaleFactor = (page.getWidth() - config.scaleDistance * position) / page.getWidth();
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
        switch (config.mode) {
            case 1:
                // The term -width*position cancels the pager's own sliding so the page sits under
                // the current one; mode 1 then pushes it 60 px down per step with the default
                // offset of 40.
                page.setTranslationX(-page.getWidth() * position);
                page.setTranslationY(1.5f * config.translateOffset * position);
                break;
            case 2:
                page.setTranslationX(-page.getWidth() * position);
                page.setTranslationY(-1.5f * config.translateOffset * position);
                break;
            // Modes 3 and 4 peek right or left, 11 and 12 add a downward shift, and 21 and 22 add
            // an upward one; any other mode only scales.
            case 3:
                page.setTranslationX(-page.getWidth() * position + 1.5f * config.translateOffset * position);
                page.setTranslationY(0);
                break;
            case 4:
                page.setTranslationX(-page.getWidth() * position - 1.5f * config.translateOffset * position);
                page.setTranslationY(0);
                break;
            case 11:
                page.setTranslationX(-page.getWidth() * position + 1.5f * config.translateOffset * position);
                page.setTranslationY(1.5f * config.translateOffset * position);
                break;
            case 12:
                page.setTranslationX(-page.getWidth() * position - 1.5f * config.translateOffset * position);
                page.setTranslationY(1.5f * config.translateOffset * position);
                break;
            case 21:
                page.setTranslationX(-page.getWidth() * position + 1.5f * config.translateOffset * position);
                page.setTranslationY(-1.5f * config.translateOffset * position);
                break;
            case 22:
                page.setTranslationX(-page.getWidth() * position - 1.5f * config.translateOffset * position);
                page.setTranslationY(-1.5f * config.translateOffset * position);
                break;
            default:
                break;
        }
    }

    public static class Builder {

        private int scaleDistance = 40;
        private int translateOffset = 40;
        private int rotateAngle = -45;
        private ViewPager viewPager;
        private PageTransformListener listener;
        private float alphaStart = 1.0f;
        private int mode = 1;
        private Set<Integer> effects = new TreeSet<>();
        private int pageIndex = -1;
        private int maxOffset = 5;

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public ViewPager.PageTransformer attach(ViewPager viewPager) {
            this.viewPager = viewPager;
            // Read once at attach time. An offscreen limit of 3 gives maxOffset 2, while the
            // default limit of 1 gives 0, which leaves right-hand pages with only a translation
            // reset.
            this.maxOffset = viewPager.getOffscreenPageLimit() - 1;
            return new CardPageTransformer(this);
        }

    }

}
