/*
 * Maps a habit-options response onto Java objects: BaseBean supplies the message accessors, data
 * carries five category lists, and sysTime holds a long. All five lists share the ListBean shape,
 * so code can treat child, dietTaboo, disease, eatHabits and old in the same way. Nothing is
 * validated, and absent values keep the Java defaults.
 */
package com.ixtero.iot.bean;

import com.ixtero.gplus.bean.BaseBean;

import java.util.List;

public class IotHabitBean extends BaseBean {

    private DataBean data;
    /**
     * A primitive long, so it reads 0 when the value is absent.
     */
    private long sysTime;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String getMsg() {
        return super.getMsg();
    }

    @Override
    public void setMsg(String msg) {
        super.setMsg(msg);
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public static class DataBean {
        /**
         * Each of the five lists is null, not empty, when its key is missing, so check before
         * iterating.
         */
        private List<ListBean> child;
        private List<ListBean> dietTaboo;
        private List<ListBean> disease;
        private List<ListBean> eatHabits;
        private List<ListBean> old;

        public List<ListBean> getEatHabits() {
            return eatHabits;
        }

        public void setEatHabits(List<ListBean> eatHabits) {
            this.eatHabits = eatHabits;
        }

        public List<ListBean> getDisease() {
            return disease;
        }

        public void setDisease(List<ListBean> disease) {
            this.disease = disease;
        }

        public List<ListBean> getOld() {
            return old;
        }

        public void setOld(List<ListBean> old) {
            this.old = old;
        }


        public List<ListBean> getDietTaboo() {
            return dietTaboo;
        }

        public void setDietTaboo(List<ListBean> dietTaboo) {
            this.dietTaboo = dietTaboo;
        }

        public List<ListBean> getChild() {
            return child;
        }

        public void setChild(List<ListBean> child) {
            this.child = child;
        }

        /**
         * Shared by all five lists; only isSelect can change outside the payload.
         */
        public static class ListBean {
            /**
             * id : 65
             * isNo : N
             * noGrayImg :
             * orderIndex : 1
             * type : 01
             * value : 1岁
             */

            private String grayImg;
            /**
             * id is an int while orderIndex and type are strings, so type "01" keeps its leading
             * zero, and sorting by orderIndex as text puts "10" before "2".
             */
            private int id;
            /**
             * Text, "N" in the sample; compare with equals, not ==.
             */
            private String isNo;
            /**
             * The sample shows this value empty, so expect empty text as well as null.
             */
            private String noGrayImg;
            private String orderIndex;
            private String type;
            private String value;
            /**
             * Has no entry in the sample; it starts false and changes only through setSelect.
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * The accessor pair is isSelect and setSelect, not getIsSelect, because the field name
             * already carries the is prefix.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getGrayImg() {
                return grayImg;
            }

            public void setGrayImg(String grayImg) {
                this.grayImg = grayImg;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIsNo() {
                return isNo;
            }

            public void setIsNo(String isNo) {
                this.isNo = isNo;
            }

            public String getNoGrayImg() {
                return noGrayImg;
            }

            public void setNoGrayImg(String noGrayImg) {
                this.noGrayImg = noGrayImg;
            }

            public String getOrderIndex() {
                return orderIndex;
            }

            public void setOrderIndex(String orderIndex) {
                this.orderIndex = orderIndex;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
