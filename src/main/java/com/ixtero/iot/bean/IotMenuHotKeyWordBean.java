/*
 * Holds menu search hot words as data, then list, then entries that each carry only a name string.
 * It does not extend IotBaseBean and has no logic, so a missing data or list reads as null.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 菜谱搜索热词
 */
public class IotMenuHotKeyWordBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
