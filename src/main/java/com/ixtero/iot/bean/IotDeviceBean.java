/*
 * Maps a device response onto Java objects: IotBaseBean supplies the inherited part, and data
 * holds one DataBean whose static nested classes mirror each nested JSON object one to one. Every
 * class has only private fields with getter and setter pairs, so nothing here checks, parses or
 * converts a value. A key missing from the payload leaves its field at the Java default: false for
 * booleans, 0 for numbers, and null for strings, lists and nested beans. A deep read such as
 * getData().getHws().getTemp().getDis() therefore needs a null check at each step.
 */
package com.ixtero.iot.bean;

import java.util.List;

/**
 * 设备数据 bean
 */

public class IotDeviceBean extends IotBaseBean {


    /**
     * data : {"bindStatus":true,"disinfectCount":"3 - 8","hbs":{"status":true,"timeinterval":200000000,"timestamp":1},"hws":{"disinfect":"off","doorCount":{"bw":0,"lc":0,"ld":0},"doorIsOpen":{"bw":true,"lc":true,"ld":true},"modeStatus":{"bs":true,"bx":true,"jr":true,"sd":true,"sl":true,"zn":true},"needUpdatePhoto":true,"securityMode":"off","temp":{"dis":{"bw":0,"lc":0,"ld":0},"set":{"bw":0,"lc":0,"ld":0}}},"material":[{"foodId":"1_0_0","placeId":"1","posx":"400","posy":"400","timePush":"1548775641000","timeTotal":"60"},{"foodId":"1_1_2","placeId":"1","posx":"400","posy":"500","timePush":"1540975641000","timeTotal":"30"},{"foodId":"1_1_3","placeId":"2","posx":"400","posy":"700","timePush":"1524475641000","timeTotal":"120"},{"foodId":"1_1_5","placeId":"3","posx":"400","posy":"450","timePush":"1516575641000","timeTotal":"80"}],"message":["bw","lc","ld"]}
     */

    private DataBean data;

    /**
     * Returns null until setData runs or a deserializer fills data, because nothing here creates a
     * DataBean by default.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as it is, so passing null drops the whole payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created on its own without an enclosing IotDeviceBean; its six fields
     * match the six top-level keys in the sample below.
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
         * Kept as a String because the sample value "3 - 8" is text with spaces and a dash, and
         * Integer.parseInt on it would throw NumberFormatException.
         */
        private String disinfectCount;
        /**
         * Both hbs and hws are nested beans and stay null when their key is absent.
         */
        private HbsBean hbs;
        private HwsBean hws;
        /**
         * Each array element becomes one MaterialBean, and the sample holds four; an absent key
         * leaves the list null rather than empty.
         */
        private List<MaterialBean> material;
        /**
         * In the sample these strings repeat the three key names bw, lc and ld that DoorCountBean,
         * DoorIsOpenBean, DisBean and SetBean use as fields.
         */
        private List<String> message;

        /**
         * Boolean getters take the is prefix, so the property is bindStatus while the method is
         * isBindStatus.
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

        /**
         * Returns null when the payload carried no hbs object.
         */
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

        /**
         * Returns the stored list itself, so a caller that edits it changes this bean too.
         */
        public List<MaterialBean> getMaterial() {
            return material;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes to that list show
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
         * Holds three primitives, so absent keys read as false and 0 and cannot be told apart from
         * explicit false or 0.
         */
        public static class HbsBean {
            /**
             * status : true
             * timeinterval : 200000000
             * timestamp : 1
             */

            private boolean status;
            /**
             * An int tops out at 2147483647, so the sample 200000000 fits about ten times over,
             * but any value above that limit cannot be held here.
             */
            private int timeinterval;
            /**
             * A long, so unlike timeinterval it can hold values beyond the int range; the sample
             * value is 1.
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
         * Groups two text settings, a photo flag, three nested per-key objects and the temp pair;
         * the sample lists seven keys, and errorCode makes an eighth field.
         */
        public static class HwsBean {
            /**
             * disinfect : off
             * doorCount : {"bw":0,"lc":0,"ld":0}
             * doorIsOpen : {"bw":true,"lc":true,"ld":true}
             * modeStatus : {"bs":true,"bx":true,"jr":true,"sd":true,"sl":true,"zn":true}
             * needUpdatePhoto : true
             * securityMode : off
             * temp : {"dis":{"bw":0,"lc":0,"ld":0},"set":{"bw":0,"lc":0,"ld":0}}
             */

            private String disinfect;
            private DoorCountBean doorCount;
            private DoorIsOpenBean doorIsOpen;
            private ModeStatusBean modeStatus;
            /**
             * A primitive boolean, so a payload without this key reads false, the same as an
             * explicit false.
             */
            private boolean needUpdatePhoto;
            /**
             * Text such as "off" in the sample; it is null when absent, so "off".equals(value)
             * avoids a NullPointerException where value.equals("off") would not.
             */
            private String securityMode;
            private TempBean temp;
            /**
             * Has no entry in the sample above; when the payload omits it the list stays null, so
             * check before iterating.
             */
            private List<String> errorCode;

            /**
             * Returns the raw text, "off" in the sample; compare it with equals, since == on
             * strings tests identity, not content.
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

            /**
             * May return null as well as an empty list, depending on whether the key was present.
             */
            public List<String> getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(List<String> errorCode) {
                this.errorCode = errorCode;
            }

            /**
             * Three int counters keyed bw, lc and ld; any key left out reads 0.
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
             * Uses the same three keys as DoorCountBean but as booleans; the two are separate
             * objects, so setting one leaves the other unchanged.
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
             * Six independent flags with no rule linking them here, so any mix of true and false
             * is held exactly as given.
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
             * Pairs dis and set, each with its own class even though both hold the same three int
             * keys, so a DisBean cannot be passed where a SetBean is expected.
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
                 * Int fields hold whole numbers only, so a value such as 4.5 has no exact place
                 * here.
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
                 * A separate object from DisBean, so writing a value through SetBean never changes
                 * the matching DisBean field.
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
         * All six values are strings even where the sample shows digits, such as posx "400";
         * callers must parse them and handle empty or non-numeric text.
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
             * A String here, while IotFridgeFoodBean keeps its own placeId as an int.
             */
            private String placeId;
            private String posx;
            private String posy;
            /**
             * The sample value has 13 digits, which is beyond Integer.parseInt's 10-digit limit of
             * 2147483647, so reading it as a number needs Long.parseLong.
             */
            private String timePush;
            /**
             * The sample values, such as "60" and "120", are small enough for Integer.parseInt.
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
