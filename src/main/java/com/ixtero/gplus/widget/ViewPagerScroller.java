/*
 * Changes how long ViewPager page changes take by putting a Scroller that always uses one fixed
 * duration in place of the pager's private scroller. setupScroller does the swap by reflection. If
 * the field cannot be found or set, the error is printed and the pager keeps its own scroller.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 设置viewpager切换速度
 */

public class ViewPagerScroller extends Scroller {
	/**
	 * In milliseconds; used when setDuration is never called.
	 */
	private int duration = 1500;

	public ViewPagerScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	/**
	 * 忽略传入的时长，使用设定的 duration
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	/**
	 * 使用设定的 duration
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// Also overridden because this form would otherwise use Scroller's default duration.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	/**
	 * 设置viewpager切换滑动速度
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * 通过反射设置切换速度
	 */
	public static void setupScroller(ViewPager viewPager, int duration, Interpolator interpolator) {
		try {
			//获取ViewPager的字节码对象
			Class<?> viewpager = ViewPager.class;
			//获取该字段，参数是filed的名字
			Field method = viewpager.getDeclaredField("mScroller");
			// Required because the field is private to ViewPager.
			method.setAccessible(true);
			//设置速度
			ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), interpolator);
			scroller.setDuration(duration);
			method.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setupLinearScroller(ViewPager viewPager, int duration) {
		// LinearInterpolator gives a constant speed over the whole duration.
		setupScroller(viewPager, duration, new LinearInterpolator());
	}
}
