package com.ixtero.gplus.ui.account.login.view;

import com.ixtero.gplus.mvp.BaseView;

/**
 * What: 登录相关view接口
 */
public interface LoginView extends BaseView{

    /**
     * @return 电话号码
     */
    String getMobile();

    /**
     * @return 密码
     */
    String getPassword();

    /**
     * @return 验证码
     */
    String getCode();

    /**
     * 当需要绑定账号时调用
     */
    void onNeedBindAccount();

    /**
     * 更新显示按钮倒数
     *
     * @param timeLeft 剩余时间
     * @param isFinish 倒数是否结束
     */
    void showCountdown(String timeLeft, boolean isFinish);

    /**
     * 设置发送验证码按钮是否可用
     *
     * @param enable true可用false不可用
     */
    void setCodeButtonEnabled(boolean enable);
}
