/*
 * Turns the level name the view reports into a numeric level, then shows that name.
 */
package com.ixtero.gplus.ui.mall.member.presenter;

import com.ixtero.gplus.mvp.BasePresenter;
import com.ixtero.gplus.ui.mall.member.contract.MemberLevelView;

public class MemberLevelPresenter extends BasePresenter<MemberLevelView> {
    public void resolveMemberLevel() {
        String levelName = view.getMemberLevelName();
        // The five known names map to levels 1 through 5 in this order. Any other name, null
        // included, sets no level, yet the name is still shown below.
        if ("注册会员".equals(levelName)) {
            view.setMemberLevel(1);
        } else if ("高级会员".equals(levelName)) {
            view.setMemberLevel(2);
        } else if ("黄金会员".equals(levelName)) {
            view.setMemberLevel(3);
        } else if ("白金会员".equals(levelName)) {
            view.setMemberLevel(4);
        } else if ("钻石会员".equals(levelName)) {
            view.setMemberLevel(5);
        }
        view.showMemberLevel(levelName);
    }
}
