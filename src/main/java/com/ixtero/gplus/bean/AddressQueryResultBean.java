/*
 * Nests a DataBean type that contains only ReceiverBean, which holds a receiver's mobile, name,
 * area, addr and def_addr; the outer class itself declares no fields.
 */
package com.ixtero.gplus.bean;

/**
 * 售后退货收货地址
 */
public class AddressQueryResultBean {
    public static class DataBean {
        /**
         * Static nested, so it can be created without an outer DataBean instance.
         */
        public static class ReceiverBean {
            private String mobile;
            private String name;
            private String area;
            private String addr;
            /**
             * An int returned as-is with no meaning assigned to its values here; it is 0 when
             * never set.
             */
            private int def_addr;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public int getDef_addr() {
                return def_addr;
            }

            public void setDef_addr(int def_addr) {
                this.def_addr = def_addr;
            }
        }
    }
}
