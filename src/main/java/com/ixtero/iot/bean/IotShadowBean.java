/*
 * Holds a nested, mutable snapshot of device state as plain getter and setter properties with no
 * logic of their own. The top level pairs a DataBean with a long sysTime. DataBean groups a bind
 * flag, an HbsBean, an HwsBean, a list of MaterialBean entries and a list of message strings.
 * HwsBean splits its values into four small beans, three of which share the same bw, lc and ld
 * keys with different types. Every setter stores the given object or list reference as is, and
 * every getter hands that same reference back, so callers share state with the bean.
 */
package com.ixtero.iot.bean;

import com.ixtero.gplus.bean.BaseBean;

import java.util.List;

/**
 * Inherits whatever BaseBean declares and adds only the data payload and sysTime.
 */
public class IotShadowBean extends BaseBean {

    /**
     * Null until setData is called, so callers must check it before reading nested values.
     */
    private DataBean data;
    /**
     * Defaults to 0 when never set, which can't be told apart from a real zero value.
     */
    private long sysTime;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Each nested bean is static, so it can be created on its own without an outer IotShadowBean
     * instance.
     */
    public static class DataBean {

        /**
         * Primitive boolean, so an unset value reads as false rather than null.
         */
        private boolean bindStatus;
        private HbsBean hbs;
        private HwsBean hws;
        /**
         * The list is kept by reference, so adding to the list returned by getMaterial changes
         * this bean. It stays null until a setter supplies one.
         */
        private List<MaterialBean> material;
        /**
         * Shares its reference and stays null when unset, the same as material.
         */
        private List<String> message;

        public boolean isBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(boolean bindStatus) {
            this.bindStatus = bindStatus;
        }

        public HbsBean getHbs() {
            return hbs;
        }

        public void setHbs(HbsBean hbs) {
            this.hbs = hbs;
        }

        public HwsBean getHws() {
            return hws;
        }

        public void setHws(HwsBean hws) {
            this.hws = hws;
        }

        public List<MaterialBean> getMaterial() {
            return material;
        }

        public void setMaterial(List<MaterialBean> material) {
            this.material = material;
        }

        public List<String> getMessage() {
            return message;
        }

        public void setMessage(List<String> message) {
            this.message = message;
        }

        /**
         * Holds one boolean and two numbers; timeinterval is an int while timestamp is a long, so
         * values beyond the int range only fit in timestamp.
         */
        public static class HbsBean {

            private boolean status;
            private int timeinterval;
            private long timestamp;

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public int getTimeinterval() {
                return timeinterval;
            }

            public void setTimeinterval(int timeinterval) {
                this.timeinterval = timeinterval;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }
        }

        /**
         * Each of the four sub-bean fields starts null and is filled only by its setter;
         * errorCode, like the lists above, is shared by reference.
         */
        public static class HwsBean {

            /**
             * Kept as a String rather than a boolean or number, so any parsing is left to the
             * caller.
             */
            private String disinfect;
            private DoorCountBean doorCount;
            private DoorIsOpenBean doorIsOpen;
            private ModeStatusBean modeStatus;
            private TempBean temp;
            private List<String> errorCode;

            public String getDisinfect() {
                return disinfect;
            }

            public void setDisinfect(String disinfect) {
                this.disinfect = disinfect;
            }

            public DoorCountBean getDoorCount() {
                return doorCount;
            }

            public void setDoorCount(DoorCountBean doorCount) {
                this.doorCount = doorCount;
            }

            public DoorIsOpenBean getDoorIsOpen() {
                return doorIsOpen;
            }

            public void setDoorIsOpen(DoorIsOpenBean doorIsOpen) {
                this.doorIsOpen = doorIsOpen;
            }

            public ModeStatusBean getModeStatus() {
                return modeStatus;
            }

            public void setModeStatus(ModeStatusBean modeStatus) {
                this.modeStatus = modeStatus;
            }

            public TempBean getTemp() {
                return temp;
            }

            public void setTemp(TempBean temp) {
                this.temp = temp;
            }

            public List<String> getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(List<String> errorCode) {
                this.errorCode = errorCode;
            }

            /**
             * Uses int for bw, lc and ld, the same three keys as in DoorIsOpenBean and TempBean;
             * each reads 0 when unset.
             */
            public static class DoorCountBean {

                private int bw;
                private int lc;
                private int ld;

                public int getBw() {
                    return bw;
                }

                public void setBw(int bw) {
                    this.bw = bw;
                }

                public int getLc() {
                    return lc;
                }

                public void setLc(int lc) {
                    this.lc = lc;
                }

                public int getLd() {
                    return ld;
                }

                public void setLd(int ld) {
                    this.ld = ld;
                }
            }

            /**
             * Has the same bw, lc and ld keys as DoorCountBean, but as booleans that default to
             * false, so the getters are isBw, isLc and isLd.
             */
            public static class DoorIsOpenBean {

                private boolean bw;
                private boolean lc;
                private boolean ld;

                public boolean isBw() {
                    return bw;
                }

                public void setBw(boolean bw) {
                    this.bw = bw;
                }

                public boolean isLc() {
                    return lc;
                }

                public void setLc(boolean lc) {
                    this.lc = lc;
                }

                public boolean isLd() {
                    return ld;
                }

                public void setLd(boolean ld) {
                    this.ld = ld;
                }
            }

            /**
             * Six independent booleans with no check tying them together, so any combination of
             * them can be set at once.
             */
            public static class ModeStatusBean {

                private boolean bs;
                private boolean bx;
                private boolean jr;
                private boolean sd;
                private boolean sl;
                private boolean zn;

                public boolean isBs() {
                    return bs;
                }

                public void setBs(boolean bs) {
                    this.bs = bs;
                }

                public boolean isBx() {
                    return bx;
                }

                public void setBx(boolean bx) {
                    this.bx = bx;
                }

                public boolean isJr() {
                    return jr;
                }

                public void setJr(boolean jr) {
                    this.jr = jr;
                }

                public boolean isSd() {
                    return sd;
                }

                public void setSd(boolean sd) {
                    this.sd = sd;
                }

                public boolean isSl() {
                    return sl;
                }

                public void setSl(boolean sl) {
                    this.sl = sl;
                }

                public boolean isZn() {
                    return zn;
                }

                public void setZn(boolean zn) {
                    this.zn = zn;
                }
            }

            /**
             * Has the same int layout as DoorCountBean, but the two are distinct types, so one
             * can't be passed where the other is expected.
             */
            public static class TempBean {

                private int bw;
                private int lc;
                private int ld;

                public int getBw() {
                    return bw;
                }

                public void setBw(int bw) {
                    this.bw = bw;
                }

                public int getLc() {
                    return lc;
                }

                public void setLc(int lc) {
                    this.lc = lc;
                }

                public int getLd() {
                    return ld;
                }

                public void setLd(int ld) {
                    this.ld = ld;
                }
            }
        }

        /**
         * Every field, including posx, posy, timePush and timeTotal, is a String, so callers must
         * convert positions and times themselves and handle null or non-numeric text.
         */
        public static class MaterialBean {

            private String foodId;
            private String placeId;
            private String posx;
            private String posy;
            private String timePush;
            private String timeTotal;

            public String getFoodId() {
                return foodId;
            }

            public void setFoodId(String foodId) {
                this.foodId = foodId;
            }

            public String getPlaceId() {
                return placeId;
            }

            public void setPlaceId(String placeId) {
                this.placeId = placeId;
            }

            public String getPosx() {
                return posx;
            }

            public void setPosx(String posx) {
                this.posx = posx;
            }

            public String getPosy() {
                return posy;
            }

            public void setPosy(String posy) {
                this.posy = posy;
            }

            public String getTimePush() {
                return timePush;
            }

            public void setTimePush(String timePush) {
                this.timePush = timePush;
            }

            public String getTimeTotal() {
                return timeTotal;
            }

            public void setTimeTotal(String timeTotal) {
                this.timeTotal = timeTotal;
            }
        }
    }
}
