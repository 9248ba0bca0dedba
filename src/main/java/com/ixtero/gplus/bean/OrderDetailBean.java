/*
 * Models an order-detail reply as a tree of plain beans: a ResultBean holding one DataBean with
 * order totals, status and times, an AddressBean, an invoice bean, and lists of cart lines and
 * express tracking entries. Nothing here computes or validates; every getter returns the stored
 * value and every setter overwrites it. Cart lines, with their goods, photo and store beans, and
 * tracking entries implement Android's Parcelable, so each can be written to and rebuilt from a
 * Parcel on its own. The order-level DataBean, the address bean and the invoice bean cannot.
 */
package com.ixtero.gplus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean extends ResultBean {
    /**
     * Null until setData is called; callers reading getData().getX() must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Parcelable, so a whole order cannot be put into a Parcel; only its cart lines and
     * tracking entries can. Primitive fields read 0 or 0.0 until set, which cannot be told apart
     * from a real zero.
     */
    public static class DataBean {
        /**
         * Stored as a raw int with no mapping to named states in this class; an order whose status
         * was never set reads 0.
         */
        private int orderStatus;
        private String id;
        private String msg;
        private AddressBean address;
        /**
         * Both lists stay null until set; getGoodsCartList and getListExpress return the stored
         * list itself, so a caller that adds or removes items changes this order.
         */
        private List<GoodsCartListBean> goodsCartList;
        private String orderId;
        private String addTime;
        private String shipCode;
        private List<ListExpressBean> listExpress;
        /**
         * orderValidityTime and sysTime, like addTime and payTime, are strings rather than
         * numbers, so comparing them first needs parsing and must cope with null or unparsable
         * text.
         */
        private String orderValidityTime;
        private String sysTime;
        /**
         * The four amounts are binary doubles: adding 0.1 and 0.2 gives 0.30000000000000004, so
         * sums of them need rounding before display or comparison.
         */
        private double goodsAmount;
        private double shipPrice;
        private double payAmount;
        private double totalPrice;
        /**
         * ciPrice and payPointPrice are strings, unlike the double amounts above, so they must be
         * parsed before arithmetic; a null or empty value throws from Double.parseDouble.
         */
        private String ciPrice;
        private String payPointPrice;
        private String payDtId;
        private String payTime;
        private String transport;
        /**
         * Stays null when no invoice data is set, and its bean is not Parcelable.
         */
        private AppOrderInvoiceInfoBean appOrderInvoiceInfo;
        private String storeId;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public List<GoodsCartListBean> getGoodsCartList() {
            return goodsCartList;
        }

        /**
         * Stores the caller's list reference; later changes to that list show through this bean,
         * and passing null clears the items.
         */
        public void setGoodsCartList(List<GoodsCartListBean> goodsCartList) {
            this.goodsCartList = goodsCartList;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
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

        public List<ListExpressBean> getListExpress() {
            return listExpress;
        }

        public void setListExpress(List<ListExpressBean> listExpress) {
            this.listExpress = listExpress;
        }

        public String getOrderValidityTime() {
            return orderValidityTime;
        }

        public void setOrderValidityTime(String orderValidityTime) {
            this.orderValidityTime = orderValidityTime;
        }

        public String getSysTime() {
            return sysTime;
        }

        public void setSysTime(String sysTime) {
            this.sysTime = sysTime;
        }

        public double getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(double goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public double getShipPrice() {
            return shipPrice;
        }

        public void setShipPrice(double shipPrice) {
            this.shipPrice = shipPrice;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getCiPrice() {
            return ciPrice;
        }

        public void setCiPrice(String ciPrice) {
            this.ciPrice = ciPrice;
        }

        public String getPayPointPrice() {
            return payPointPrice;
        }

        public void setPayPointPrice(String payPointPrice) {
            this.payPointPrice = payPointPrice;
        }

        public String getPayDtId() {
            return payDtId;
        }

        public void setPayDtId(String payDtId) {
            this.payDtId = payDtId;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getTransport() {
            return transport;
        }

        public void setTransport(String transport) {
            this.transport = transport;
        }

        public AppOrderInvoiceInfoBean getAppOrderInvoiceInfo() {
            return appOrderInvoiceInfo;
        }

        public void setAppOrderInvoiceInfo(AppOrderInvoiceInfoBean appOrderInvoiceInfo) {
            this.appOrderInvoiceInfo = appOrderInvoiceInfo;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        /**
         * Plain shipping-address holder with no behaviour and no Parcelable support; province,
         * city, areaName and areaInfo are separate strings and nothing here joins them into one
         * line.
         */
        public static class AddressBean {
            private String trueName;
            private String mobile;
            private String province;
            private String city;
            private String areaName;
            private String areaInfo;
            private String id;

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAreaInfo() {
                return areaInfo;
            }

            public void setAreaInfo(String areaInfo) {
                this.areaInfo = areaInfo;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * One order line, Parcelable so it can travel in an Intent or Bundle. Writing it also
         * writes its SimpleGoodsBean, and through that the photo and store beans, so the whole
         * subtree is copied and a rebuilt line is a new object graph.
         */
        public static class GoodsCartListBean implements Parcelable {
            private SimpleGoodsBean simpleGoods;
            /**
             * count and price are kept separately; no line total is computed here, and count reads
             * 0 when unset.
             */
            private int count;
            private double price;
            private String specInfo;
            private String batchNumber;
            /**
             * payAmountDividedFee and shipPriceDivided are doubles stored per line; nothing here
             * checks that they add up to the order's payAmount or shipPrice.
             */
            private double payAmountDividedFee;
            private double shipPriceDivided;
            private String id;
            private String scId;
            private String addTime;
            private String storeMsn;

            public SimpleGoodsBean getSimpleGoods() {
                return simpleGoods;
            }

            public void setSimpleGoods(SimpleGoodsBean simpleGoods) {
                this.simpleGoods = simpleGoods;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getSpecInfo() {
                return specInfo;
            }

            public void setSpecInfo(String specInfo) {
                this.specInfo = specInfo;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public double getPayAmountDividedFee() {
                return payAmountDividedFee;
            }

            public void setPayAmountDividedFee(double payAmountDividedFee) {
                this.payAmountDividedFee = payAmountDividedFee;
            }

            public double getShipPriceDivided() {
                return shipPriceDivided;
            }

            public void setShipPriceDivided(double shipPriceDivided) {
                this.shipPriceDivided = shipPriceDivided;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getScId() {
                return scId;
            }

            public void setScId(String scId) {
                this.scId = scId;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getStoreMsn() {
                return storeMsn;
            }

            public void setStoreMsn(String storeMsn) {
                this.storeMsn = storeMsn;
            }

            /**
             * Declared because adding the Parcel constructor removes Java's implicit no-argument
             * constructor; without it, new GoodsCartListBean() and reflective no-argument creation
             * would fail.
             */
            public GoodsCartListBean() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field
             * names, so order is the only link. Swapping the price and payAmountDividedFee reads
             * would silently exchange two doubles, while swapping a string read with a double read
             * would misalign every later field.
             */
            protected GoodsCartListBean(Parcel in) {
                // The class loader lets Parcel resolve the class name that writeParcelable stored;
                // when simpleGoods was null at write time, this read returns null.
                this.simpleGoods = in.readParcelable(SimpleGoodsBean.class.getClassLoader());
                this.count = in.readInt();
                this.price = in.readDouble();
                this.specInfo = in.readString();
                this.batchNumber = in.readString();
                this.payAmountDividedFee = in.readDouble();
                this.shipPriceDivided = in.readDouble();
                this.id = in.readString();
                this.scId = in.readString();
                this.addTime = in.readString();
                this.storeMsn = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeParcelable accepts null and records a null marker, and writeString does the
                // same for null strings, so unset fields survive the round trip as null.
                dest.writeParcelable(this.simpleGoods, flags);
                dest.writeInt(this.count);
                dest.writeDouble(this.price);
                dest.writeString(this.specInfo);
                dest.writeString(this.batchNumber);
                dest.writeDouble(this.payAmountDividedFee);
                dest.writeDouble(this.shipPriceDivided);
                dest.writeString(this.id);
                dest.writeString(this.scId);
                dest.writeString(this.addTime);
                dest.writeString(this.storeMsn);
            }

            /**
             * Android looks up a public static final field named CREATOR by reflection when
             * unmarshalling; renaming or removing it makes reading this type from a Parcel fail.
             */
            public static final Creator<GoodsCartListBean> CREATOR = new Creator<GoodsCartListBean>() {
                @Override
                public GoodsCartListBean createFromParcel(Parcel source) {
                    // Delegates to the protected constructor, so all reading logic lives in one
                    // place.
                    return new GoodsCartListBean(source);
                }

                @Override
                public GoodsCartListBean[] newArray(int size) {
                    return new GoodsCartListBean[size];
                }
            };

            /**
             * Goods summary nested in a cart line; it parcels its own photo and store beans in
             * turn, each through its own CREATOR.
             */
            public static class SimpleGoodsBean implements Parcelable {
                private String id;
                private MainPhotoAccessoryBean mainPhotoAccessory;
                private String goodsName;
                private String sapSerial;
                private SimpleStoreBean simpleStore;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public MainPhotoAccessoryBean getMainPhotoAccessory() {
                    return mainPhotoAccessory;
                }

                public void setMainPhotoAccessory(MainPhotoAccessoryBean mainPhotoAccessory) {
                    this.mainPhotoAccessory = mainPhotoAccessory;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getSapSerial() {
                    return sapSerial;
                }

                public void setSapSerial(String sapSerial) {
                    this.sapSerial = sapSerial;
                }

                public SimpleStoreBean getSimpleStore() {
                    return simpleStore;
                }

                public void setSimpleStore(SimpleStoreBean simpleStore) {
                    this.simpleStore = simpleStore;
                }

                public SimpleGoodsBean() {
                }

                /**
                 * The order is string, photo bean, string, string, store bean, matching
                 * writeToParcel; either nested bean comes back null if it was null when written.
                 */
                protected SimpleGoodsBean(Parcel in) {
                    this.id = in.readString();
                    this.mainPhotoAccessory = in.readParcelable(MainPhotoAccessoryBean.class.getClassLoader());
                    this.goodsName = in.readString();
                    this.sapSerial = in.readString();
                    this.simpleStore = in.readParcelable(SimpleStoreBean.class.getClassLoader());
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeParcelable(this.mainPhotoAccessory, flags);
                    dest.writeString(this.goodsName);
                    dest.writeString(this.sapSerial);
                    dest.writeParcelable(this.simpleStore, flags);
                }

                /**
                 * readParcelable in GoodsCartListBean finds this class by name and then reads this
                 * field, so it must stay public static final.
                 */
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
                 * Only carries the photo path string; it is a distinct type from
                 * ProductDetailBean's MainPhotoAccessoryBean of the same simple name, which is not
                 * Parcelable, so the two cannot be assigned to each other.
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
                     * Mirrors the single writeString below; a null path round-trips as null.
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

                /**
                 * Holds only storeName and parcels it as a single string.
                 */
                public static class SimpleStoreBean implements Parcelable {
                    private String storeName;

                    public String getStoreName() {
                        return storeName;
                    }

                    public void setStoreName(String storeName) {
                        this.storeName = storeName;
                    }

                    /**
                     * Explicit empty constructor, needed for the same reason as in
                     * GoodsCartListBean.
                     */
                    public SimpleStoreBean() {
                    }

                    protected SimpleStoreBean(Parcel in) {
                        this.storeName = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.storeName);
                    }

                    public static final Creator<SimpleStoreBean> CREATOR = new Creator<SimpleStoreBean>() {
                        @Override
                        public SimpleStoreBean createFromParcel(Parcel source) {
                            return new SimpleStoreBean(source);
                        }

                        @Override
                        public SimpleStoreBean[] newArray(int size) {
                            return new SimpleStoreBean[size];
                        }
                    };
                }
            }
        }

        /**
         * One tracking entry: context text and a time string. It is Parcelable on its own, so a
         * list of these can be passed separately from the order, for example with
         * Parcel.writeTypedList, which uses CREATOR when read back.
         */
        public static class ListExpressBean implements Parcelable {
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public ListExpressBean() {
            }

            /**
             * Reads context then time, the same order writeToParcel uses; both strings may be
             * null.
             */
            protected ListExpressBean(Parcel in) {
                this.context = in.readString();
                this.time = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.context);
                dest.writeString(this.time);
            }

            /**
             * Required by the Parcelable contract, as for the other beans here.
             */
            public static final Creator<ListExpressBean> CREATOR = new Creator<ListExpressBean>() {
                @Override
                public ListExpressBean createFromParcel(Parcel source) {
                    return new ListExpressBean(source);
                }

                @Override
                public ListExpressBean[] newArray(int size) {
                    return new ListExpressBean[size];
                }
            };
        }

        /**
         * Invoice details as three strings; purType and invoiceType are kept as plain strings with
         * no check of allowed values, and the bean has no Parcelable support.
         */
        public static class AppOrderInvoiceInfoBean {
            private String purType;
            private String invoiceType;
            private String purName;

            public String getPurType() {
                return purType;
            }

            public void setPurType(String purType) {
                this.purType = purType;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getPurName() {
                return purName;
            }

            public void setPurName(String purName) {
                this.purName = purName;
            }
        }
    }
}
