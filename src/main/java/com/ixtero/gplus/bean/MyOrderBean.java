/*
 * Holds a page of orders on top of ResultBean: each RecordsBean describes one order and lists its
 * goods as GoodsCartListBean entries, which nest a SimpleGoodsBean and its MainPhotoAccessoryBean.
 * Those three goods types implement Parcelable, so an entry, with its goods and photo, can be
 * written to a Parcel and rebuilt; each writes its fields in a fixed order and reads them back in
 * that same order through its CREATOR. The order record itself is not Parcelable, so orderId,
 * status and amount do not travel with a parcelled entry.
 */
package com.ixtero.gplus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecordsBean> records;
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RecordsBean {
            private List<GoodsCartListBean> goodsCartList;
            private String orderId;
            /**
             * orderStatus is an int code; this class gives no meaning to its values, and an unset
             * status reads 0.
             */
            private int orderStatus;
            /**
             * payAmount is a double, so an amount such as 19.9 is stored inexactly; round when
             * formatting it.
             */
            private double payAmount;
            private String id;
            private String addTime;
            private String shipCode;

            public List<GoodsCartListBean> getGoodsCartList() {
                return goodsCartList;
            }

            public void setGoodsCartList(List<GoodsCartListBean> goodsCartList) {
                this.goodsCartList = goodsCartList;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(double payAmount) {
                this.payAmount = payAmount;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getShipCode() {
                return shipCode;
            }

            public void setShipCode(String shipCode) {
                this.shipCode = shipCode;
            }

            public static class GoodsCartListBean implements Parcelable {
                /**
                 * id has a getter but no setter; in this class it is assigned only by the Parcel
                 * constructor.
                 */
                private String id;
                private int count;
                private SimpleGoodsBean simpleGoods;
                private String specInfo;

                public String getId() {
                    return id;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public SimpleGoodsBean getSimpleGoods() {
                    return simpleGoods;
                }

                public void setSimpleGoods(SimpleGoodsBean simpleGoods) {
                    this.simpleGoods = simpleGoods;
                }

                public String getSpecInfo() {
                    return specInfo;
                }

                public void setSpecInfo(String specInfo) {
                    this.specInfo = specInfo;
                }

                /**
                 * The no-argument constructor sits beside the Parcel one, so an entry can also be
                 * created empty and filled through the setters.
                 */
                public GoodsCartListBean() {
                }

                /**
                 * Reads id, count, simpleGoods and specInfo in exactly the order writeToParcel
                 * writes them. Parcel data carries no field names, so swapping two reads, or
                 * adding a field on one side only, shifts every later value. Passing
                 * SimpleGoodsBean's class loader lets readParcelable find and build the nested
                 * type.
                 */
                protected GoodsCartListBean(Parcel in) {
                    this.id = in.readString();
                    this.count = in.readInt();
                    this.simpleGoods = in.readParcelable(SimpleGoodsBean.class.getClassLoader());
                    this.specInfo = in.readString();
                }

                /**
                 * 0 means the written data holds no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * simpleGoods is written as a nested Parcelable with the same flags, which writes
                 * its class name followed by its own fields; a null simpleGoods is written as null
                 * and read back as null.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeInt(this.count);
                    dest.writeParcelable(this.simpleGoods, flags);
                    dest.writeString(this.specInfo);
                }

                /**
                 * Parcel readers look up this public static final field by the name CREATOR, and
                 * without it the entry cannot be rebuilt. Creator here is Parcelable.Creator,
                 * visible without qualification because the class implements Parcelable.
                 */
                public static final Creator<GoodsCartListBean> CREATOR = new Creator<GoodsCartListBean>() {
                    @Override
                    public GoodsCartListBean createFromParcel(Parcel source) {
                        return new GoodsCartListBean(source);
                    }

                    // Returns an array of nulls of the requested size for the parcel reader to
                    // fill.
                    @Override
                    public GoodsCartListBean[] newArray(int size) {
                        return new GoodsCartListBean[size];
                    }
                };

                /**
                 * Only the goods name and main photo travel with the cart entry; count and
                 * specInfo stay on GoodsCartListBean.
                 */
                public static class SimpleGoodsBean implements Parcelable {
                    private String goodsName;
                    private MainPhotoAccessoryBean mainPhotoAccessory;

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public MainPhotoAccessoryBean getMainPhotoAccessory() {
                        return mainPhotoAccessory;
                    }

                    public void setMainPhotoAccessory(MainPhotoAccessoryBean mainPhotoAccessory) {
                        this.mainPhotoAccessory = mainPhotoAccessory;
                    }

                    public SimpleGoodsBean() {
                    }

                    /**
                     * Reads goodsName and then mainPhotoAccessory, mirroring writeToParcel below;
                     * the photo is read with its own class loader for the same reason as in
                     * GoodsCartListBean.
                     */
                    protected SimpleGoodsBean(Parcel in) {
                        this.goodsName = in.readString();
                        this.mainPhotoAccessory = in.readParcelable(MainPhotoAccessoryBean.class.getClassLoader());
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.goodsName);
                        // A missing photo is written as null, so a parcelled goods item without
                        // mainPhotoAccessory comes back with getMainPhotoAccessory() returning
                        // null.
                        dest.writeParcelable(this.mainPhotoAccessory, flags);
                    }

                    public static final Creator<SimpleGoodsBean> CREATOR = new Creator<SimpleGoodsBean>() {
                        @Override
                        public SimpleGoodsBean createFromParcel(Parcel source) {
                            return new SimpleGoodsBean(source);
                        }

                        @Override
                        public SimpleGoodsBean[] newArray(int size) {
                            return new SimpleGoodsBean[size];
                        }
                    };

                    /**
                     * Holds only the photo path, so its parcel form is that single string.
                     */
                    public static class MainPhotoAccessoryBean implements Parcelable {
                        private String path;

                        public String getPath() {
                            return path;
                        }

                        public void setPath(String path) {
                            this.path = path;
                        }

                        public MainPhotoAccessoryBean() {
                        }

                        /**
                         * One readString matching the one writeString in writeToParcel; a null
                         * path comes back as null.
                         */
                        protected MainPhotoAccessoryBean(Parcel in) {
                            this.path = in.readString();
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.path);
                        }

                        /**
                         * Needed under the same CREATOR rule as the outer classes; readParcelable
                         * in SimpleGoodsBean relies on it to rebuild the photo.
                         */
                        public static final Creator<MainPhotoAccessoryBean> CREATOR = new Creator<MainPhotoAccessoryBean>() {
                            @Override
                            public MainPhotoAccessoryBean createFromParcel(Parcel source) {
                                return new MainPhotoAccessoryBean(source);
                            }

                            @Override
                            public MainPhotoAccessoryBean[] newArray(int size) {
                                return new MainPhotoAccessoryBean[size];
                            }
                        };
                    }
                }
            }
        }
    }
}
