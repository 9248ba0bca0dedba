/*
 * Declares what the user info and eating habit page offers its presenter. There are two callbacks,
 * one for the submit result and one for the habit options, plus getters the presenter reads to
 * build a submission. Gender and the old and child counts come back as int, while everything else,
 * including weight and height, comes back as text.
 */
package com.ixtero.iot.ui.addUseInfo.view;

import com.ixtero.gplus.mvp.BaseView;
import com.ixtero.iot.bean.IotHabitBean;

/**
 * 用户信息与饮食习惯页面：提交结果回调、习惯选项展示，以及提交时读取的各项输入
 */
public interface HabitView extends BaseView {
    /**
     * 提交用户信息结束，success 为服务器返回 200
     */
    void onSubmitDone(boolean success);

    /**
     * 展示习惯选项（服务器数据或本地备用数据）
     */
    void showHabitData(IotHabitBean.DataBean data);

    String getName();

    String getTel();

    String getAddress();

    String getBirthday();

    /**
     * 1 男，2 女
     */
    int getGender();

    String getWeight();

    String getHeight();

    /**
     * 选中的饮食习惯id，逗号分隔
     */
    String getEatHabits();

    String getDietTaboo();

    String getDisease();

    int getOldCount();

    int getChildCount();
}
