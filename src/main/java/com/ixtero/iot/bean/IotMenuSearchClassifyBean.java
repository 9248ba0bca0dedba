/*
 * Holds a three-level menu classification tree. data.list holds top-level entries, each with a
 * foodName and childs. Each of those children (ChildsBeanX) has an image and its own childs, and
 * those leaves (ChildsBean) carry only a foodName. Walking the tree means iterating list, then
 * childs, then childs again, null-checking each level because nothing is initialised.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 菜谱分类
 */
public class IotMenuSearchClassifyBean {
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
            /**
             * Two different element types are reached through fields named childs: here it is
             * ChildsBeanX, and one level down it is ChildsBean.
             */
            private List<ChildsBeanX> childs;
            private String foodName;

            public List<ChildsBeanX> getChilds() {
                return childs;
            }

            public void setChilds(List<ChildsBeanX> childs) {
                this.childs = childs;
            }

            public String getFoodName() {
                return foodName;
            }

            public void setFoodName(String foodName) {
                this.foodName = foodName;
            }

            /**
             * The middle level has an image but no foodName of its own, unlike the levels above
             * and below it.
             */
            public static class ChildsBeanX {
                private String img;
                private List<ChildsBean> childs;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public List<ChildsBean> getChilds() {
                    return childs;
                }

                public void setChilds(List<ChildsBean> childs) {
                    this.childs = childs;
                }

                /**
                 * Leaf level: it has only a foodName and no further childs.
                 */
                public static class ChildsBean {
                    private String foodName;

                    public String getFoodName() {
                        return foodName;
                    }

                    public void setFoodName(String foodName) {
                        this.foodName = foodName;
                    }
                }
            }
        }
    }
}
