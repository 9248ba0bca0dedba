/*
 * Holds the list of group-buy activities inside the BaseBean wrapper. DataBean has only getters,
 * so id and groupName cannot be set through this class's methods.
 */
package com.ixtero.gplus.bean;

import java.util.List;

/**
 * 拼团活动
 */
public class GroupBuyHeaderBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个拼团活动(页签)
     */
    public static class DataBean {
        private String id;
        private String groupName;

        public String getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
