/*
 * Lets the presenter read the level name, set a numeric level and show the name.
 */
package com.ixtero.gplus.ui.mall.member.contract;

import com.ixtero.gplus.mvp.BaseView;

public interface MemberLevelView extends BaseView {
    void showMemberLevel(String levelName);

    void setMemberLevel(int level);
    String getMemberLevelName();
}
