/*
 * Shows the member's daily sign-in calendar, with a month heading and the current streak taken
 * from the "day" intent extra. initData sets up the calendar, wires the two arrows to step between
 * months and asks SignInRecordPresenter to load records. showSignInRecords collects the addTime
 * string of each record and passes them to the calendar as selected dates. onCalendarChanged
 * rewrites the month heading from the calendar's current year and month.
 */
package com.ixtero.gplus.ui.mall.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.gplus.R;
import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.base.ToolBarActivity;
import com.ixtero.gplus.bean.SignInRecordBean;
import com.ixtero.gplus.ui.mall.member.presenter.SignInRecordPresenter;
import com.ixtero.gplus.ui.mall.member.contract.SignInRecordView;
import com.ixtero.gplus.widget.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignInRecordActivity extends ToolBarActivity implements SignInRecordView, CalendarView.OnDataClickListener {
    @Override
    protected BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("每日签到");
        presenter = new SignInRecordPresenter();
        // Defaults to 0 when the extra is missing, so the streak then reads as 0 days.
        day = getIntent().getIntExtra("day", 0);
        Calendar calendar = mCalendarView.getCalendar();
        mCalendarView.setCalendar(calendar);
        mCalendarView.setClickable(true);
        mCalendarView.setChangeDateStatus(false);
        mCalendarView.setOnDataClickListener(this);


        ivLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarView.showPreviousMonth();
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarView.showNextMonth();
            }
        });

        tvSignDay.setText("你已连续签到" + day + "天");

        // The activity passes itself in, so the presenter can reach it.
        presenter.loadSignInRecords(this);
    }

    private int day;
    private SignInRecordPresenter presenter;

    @Override
    public void onCalendarChanged(CalendarView calendarView, int i, int i1, int i2) {

        // Adds 1 to getMonth(), so a month value of 0 is shown as month 1.
        tvMonth.setText(mCalendarView.getYear() + "年" + (mCalendarView.getMonth() + 1) + "月签到");
    }

    @Override
    public void showSignInRecords(SignInRecordBean signInRecordBean) {
        List<String> strings = new ArrayList<>();
        // With an empty data list no dates are collected, and an empty list is still passed to the
        // calendar.
        if (signInRecordBean.getData().size() > 0) {
            for (int i = 0; i < signInRecordBean.getData().size(); i++) {
                strings.add(signInRecordBean.getData().get(i).getAddTime());
            }
        }

        mCalendarView.setSelectDate(strings);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activty_sign_in_record;
    }

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
}
