/*
 * Maps the real-time device response onto Java objects. It has the same layout as IotDeviceBean
 * plus one extra nested object, disinfectState, inside HwsBean. All nested classes belong to this
 * class, so for example IotDeviceStatusBean.DataBean.HwsBean and IotDeviceBean.DataBean.HwsBean
 * are unrelated types, and moving data between them needs a field-by-field copy. Only accessors
 * appear here, and absent keys leave the Java defaults of false, 0 or null.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 设备实时数据 bean
 */

public class IotDeviceStatusBean extends IotBaseBean {
    /**
     * data : {"bindStatus":true,"disinfectCount":"3 - 8","hbs":{"status":true,"timeinterval":200000000,"timestamp":1},"hws":{"disinfect":"off","doorCount":{"bw":0,"lc":0,"ld":0},"doorIsOpen":{"bw":true,"lc":true,"ld":true},"modeStatus":{"bs":true,"bx":true,"jr":true,"sd":true,"sl":true,"zn":true},"needUpdatePhoto":true,"securityMode":"off","temp":{"dis":{"bw":0,"lc":0,"ld":0},"set":{"bw":0,"lc":0,"ld":0}}},"material":[{"foodId":"1_0_0","placeId":"1","posx":"400","posy":"400","timePush":"1548775641000","timeTotal":"60"},{"foodId":"1_1_2","placeId":"1","posx":"400","posy":"500","timePush":"1540975641000","timeTotal":"30"},{"foodId":"1_1_3","placeId":"2","posx":"400","posy":"700","timePush":"1524475641000","timeTotal":"120"},{"foodId":"1_1_5","placeId":"3","posx":"400","posy":"450","timePush":"1516575641000","timeTotal":"80"}],"message":["bw","lc","ld"]}
     */

    private DataBean data;

    /**
     * Returns null until data has been set; nothing here builds a default DataBean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the passed reference, so a later setData replaces the whole payload at once.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an IotDeviceStatusBean; its six fields follow the six
     * top-level keys in the sample.
     */
    public static class DataBean {
        /**
         * bindStatus : true
         * disinfectCount : 3 - 8
         * hbs : {"status":true,"timeinterval":200000000,"timestamp":1}
         * hws : {"disinfect":"off","doorCount":{"bw":0,"lc":0,"ld":0},"doorIsOpen":{"bw":true,"lc":true,"ld":true},"modeStatus":{"bs":true,"bx":true,"jr":true,"sd":true,"sl":true,"zn":true},"needUpdatePhoto":true,"securityMode":"off","temp":{"dis":{"bw":0,"lc":0,"ld":0},"set":{"bw":0,"lc":0,"ld":0}}}
         * material : [{"foodId":"1_0_0","placeId":"1","posx":"400","posy":"400","timePush":"1548775641000","timeTotal":"60"},{"foodId":"1_1_2","placeId":"1","posx":"400","posy":"500","timePush":"1540975641000","timeTotal":"30"},{"foodId":"1_1_3","placeId":"2","posx":"400","posy":"700","timePush":"1524475641000","timeTotal":"120"},{"foodId":"1_1_5","placeId":"3","posx":"400","posy":"450","timePush":"1516575641000","timeTotal":"80"}]
         * message : ["bw","lc","ld"]
         */

        private boolean bindStatus;
        /**
         * Text such as "3 - 8", which no number type can hold; it is independent of the int
         * disinfectCount in DisinfectStateBean, and filling one never fills the other.
         */
        private String disinfectCount;
        /**
         * Null whenever the payload has no hbs key.
         */
        private HbsBean hbs;
        private HwsBean hws;
        /**
         * One MaterialBean per array element, four in the sample; null, not empty, when the key is
         * absent.
         */
        private List<MaterialBean> material;
        /**
         * The sample holds the same three names, bw, lc and ld, that the per-key beans below use
         * as fields.
         */
        private List<String> message;

        /**
         * The boolean getter takes the is prefix, so the property name stays bindStatus.
         */
        public boolean isBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(boolean bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getDisinfectCount() {
            return disinfectCount;
        }

        public void setDisinfectCount(String disinfectCount) {
            this.disinfectCount = disinfectCount;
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

        /**
         * Stores the caller's list without copying it, so edits made to that list later show
         * through getMaterial.
         */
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
         * Only primitives, so a missing key reads false or 0, the same as an explicit value.
         */
        public static class HbsBean {
            /**
             * status : true
             * timeinterval : 200000000
             * timestamp : 1
             */

            private boolean status;
            /**
             * An int, whose limit is 2147483647; the sample 200000000 fits, but a value past that
             * limit cannot be held here.
             */
            private int timeinterval;
            /**
             * A long, so it holds values past the int range; the sample value is 1.
             */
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
         * The sample lists eight keys, one more than in IotDeviceBean's HwsBean because of
         * disinfectState, and errorCode adds a ninth field.
         */
        public static class HwsBean {
            /**
             * disinfect : off
             * disinfectState : {"disinfectAutoMode":false,"disinfectCount":3,"disinfectInterval":1}
             * doorCount : {"bw":0,"lc":0,"ld":0}
             * doorIsOpen : {"bw":true,"lc":true,"ld":true}
             * modeStatus : {"bs":true,"bx":true,"jr":true,"sd":true,"sl":true,"zn":true}
             * needUpdatePhoto : true
             * securityMode : off
             * temp : {"dis":{"bw":0,"lc":0,"ld":0},"set":{"bw":0,"lc":0,"ld":0}}
             */

            private String disinfect;
            /**
             * A nested bean that stays null when the payload lacks disinfectState, so check it
             * before calling its getters.
             */
            private DisinfectStateBean disinfectState;
            private DoorCountBean doorCount;
            private DoorIsOpenBean doorIsOpen;
            private ModeStatusBean modeStatus;
            /**
             * A primitive boolean, so an absent key and an explicit false both read false.
             */
            private boolean needUpdatePhoto;
            /**
             * Text like "off"; it can be null, so compare by calling equals on the literal.
             */
            private String securityMode;
            private TempBean temp;
            /**
             * Not in the sample above; a payload without it leaves the list null.
             */
            private List<String> errorCode;

            /**
             * Returns null when the key was missing; chained calls such as
             * getDisinfectState().getDisinfectCount() need a check first.
             */
            public DisinfectStateBean getDisinfectState() {
                return disinfectState;
            }

            public void setDisinfectState(DisinfectStateBean disinfectState) {
                this.disinfectState = disinfectState;
            }

            /**
             * Raw text with no parsing; use equals to compare, because == tests identity.
             */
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

            public boolean isNeedUpdatePhoto() {
                return needUpdatePhoto;
            }

            public void setNeedUpdatePhoto(boolean needUpdatePhoto) {
                this.needUpdatePhoto = needUpdatePhoto;
            }

            public String getSecurityMode() {
                return securityMode;
            }

            public void setSecurityMode(String securityMode) {
                this.securityMode = securityMode;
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
             * Three primitives, so missing keys read as false and 0.
             */
            public static class DisinfectStateBean {
                /**
                 * disinfectAutoMode : false
                 * disinfectCount : 3
                 * disinfectInterval : 1
                 */

                private boolean disinfectAutoMode;
                /**
                 * Whole numbers only, 3 in the sample; range text such as the "3 - 8" carried by
                 * DataBean cannot be stored here.
                 */
                private int disinfectCount;
                /**
                 * An int, 1 in the sample; it reads 0 when the key is absent.
                 */
                private int disinfectInterval;

                public boolean isDisinfectAutoMode() {
                    return disinfectAutoMode;
                }

                public void setDisinfectAutoMode(boolean disinfectAutoMode) {
                    this.disinfectAutoMode = disinfectAutoMode;
                }

                public int getDisinfectCount() {
                    return disinfectCount;
                }

                public void setDisinfectCount(int disinfectCount) {
                    this.disinfectCount = disinfectCount;
                }

                public int getDisinfectInterval() {
                    return disinfectInterval;
                }

                public void setDisinfectInterval(int disinfectInterval) {
                    this.disinfectInterval = disinfectInterval;
                }
            }

            /**
             * Int counters keyed bw, lc and ld; any absent key reads 0.
             */
            public static class DoorCountBean {
                /**
                 * bw : 0
                 * lc : 0
                 * ld : 0
                 */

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
             * The same three keys as booleans, held apart from DoorCountBean, so one can change
             * while the other stays as it was.
             */
            public static class DoorIsOpenBean {
                /**
                 * bw : true
                 * lc : true
                 * ld : true
                 */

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
             * Six separate flags, stored exactly as received with no rule tying one to another.
             */
            public static class ModeStatusBean {
                /**
                 * bs : true
                 * bx : true
                 * jr : true
                 * sd : true
                 * sl : true
                 * zn : true
                 */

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
             * dis and set have identical fields but distinct classes, so the compiler stops one
             * from being used in place of the other.
             */
            public static class TempBean {
                /**
                 * dis : {"bw":0,"lc":0,"ld":0}
                 * set : {"bw":0,"lc":0,"ld":0}
                 */

                private DisBean dis;
                private SetBean set;

                public DisBean getDis() {
                    return dis;
                }

                public void setDis(DisBean dis) {
                    this.dis = dis;
                }

                public SetBean getSet() {
                    return set;
                }

                public void setSet(SetBean set) {
                    this.set = set;
                }

                /**
                 * Whole-number fields only, each defaulting to 0.
                 */
                public static class DisBean {
                    /**
                     * bw : 0
                     * lc : 0
                     * ld : 0
                     */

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
                 * Independent of DisBean, so setting a value here leaves the matching dis value
                 * unchanged.
                 */
                public static class SetBean {
                    /**
                     * bw : 0
                     * lc : 0
                     * ld : 0
                     */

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
        }

        /**
         * All six fields are strings even when the sample shows digits; parsing is left to
         * callers, who must handle null, empty and non-numeric text.
         */
        public static class MaterialBean {
            /**
             * foodId : 1_0_0
             * placeId : 1
             * posx : 400
             * posy : 400
             * timePush : 1548775641000
             * timeTotal : 60
             */

            private String foodId;
            /**
             * A String here, while IotFridgeFoodBean stores placeId as an int.
             */
            private String placeId;
            private String posx;
            private String posy;
            /**
             * The 13-digit sample values exceed the int limit of 2147483647, so converting them
             * needs Long.parseLong.
             */
            private String timePush;
            /**
             * Small values such as "30" or "80", which fit Integer.parseInt.
             */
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
