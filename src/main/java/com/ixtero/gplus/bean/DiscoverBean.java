/*
 * Describes a page of discover articles inside the ResultBean wrapper, and lets each RecordsBean
 * travel through an Android Parcel. writeToParcel writes a record, and CREATOR reads one back by
 * calling the Parcel constructor. Both walk the fields in the same fixed order. The nested
 * SimpleGoodsBean is written and read inside that sequence by its own matching pair of methods.
 * DataBean itself is not Parcelable, so only single records, or arrays and lists of them, can go
 * into a Parcel.
 */
package com.ixtero.gplus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 发现文章列表
 */
public class DiscoverBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements Parcelable {
            private String title;
            private String author;
            private String headPhoto;
            /**
             * simpleGoods may be null. writeParcelable then writes a null marker and
             * readParcelable returns null, so a record without goods still round-trips.
             */
            private SimpleGoodsBean simpleGoods;
            private String goodsId;
            private String id;
            private String content;
            /**
             * addtime is the one plain long in the record, so it is written with writeLong and
             * read with readLong, not as a String.
             */
            private long addtime;
            private String photo;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getHeadPhoto() {
                return headPhoto;
            }

            public void setHeadPhoto(String headPhoto) {
                this.headPhoto = headPhoto;
            }

            public SimpleGoodsBean getSimpleGoods() {
                return simpleGoods;
            }

            public void setSimpleGoods(SimpleGoodsBean simpleGoods) {
                this.simpleGoods = simpleGoods;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getAddtime() {
                return addtime;
            }

            public void setAddtime(long addtime) {
                this.addtime = addtime;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            /**
             * The empty constructor sits next to the protected Parcel constructor so records can
             * be built without a Parcel.
             */
            public RecordsBean() {
            }

            /**
             * Reads must match writeToParcel exactly in order and in type: title, author,
             * headPhoto, simpleGoods, goodsId, id, content, addtime, photo. Suppose a new field
             * were written after photo but read before it. Photo would then be read from the new
             * field's bytes, and the new field from photo's bytes.
             */
            protected RecordsBean(Parcel in) {
                this.title = in.readString();
                this.author = in.readString();
                this.headPhoto = in.readString();
                // The class loader of SimpleGoodsBean is passed so that readParcelable can find
                // that class and its CREATOR while unmarshalling.
                this.simpleGoods = in.readParcelable(SimpleGoodsBean.class.getClassLoader());
                this.goodsId = in.readString();
                this.id = in.readString();
                this.content = in.readString();
                this.addtime = in.readLong();
                this.photo = in.readString();
            }

            @Override
            public int describeContents() {
                // Returning 0 declares that no file descriptors are among the values written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.author);
                dest.writeString(this.headPhoto);
                // The same flags are passed on so the nested goods bean is written under the same
                // write flags as the record.
                dest.writeParcelable(this.simpleGoods, flags);
                dest.writeString(this.goodsId);
                dest.writeString(this.id);
                dest.writeString(this.content);
                dest.writeLong(this.addtime);
                dest.writeString(this.photo);
            }

            /**
             * Android rebuilds Parcelable objects through the static field named CREATOR, so its
             * name and its public static final modifiers must stay. newArray supplies typed arrays
             * when whole lists of records are read.
             */
            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel source) {
                    return new RecordsBean(source);
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    return new RecordsBean[size];
                }
            };

            public static class SimpleGoodsBean implements Parcelable {
                private String goodsPhoto;
                private String goodsName;
                private double goodsPrice;

                public String getGoodsPhoto() {
                    return goodsPhoto;
                }

                public void setGoodsPhoto(String goodsPhoto) {
                    this.goodsPhoto = goodsPhoto;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public double getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(double goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public SimpleGoodsBean() {
                }

                /**
                 * Same order rule as the outer record: goodsPhoto, goodsName, then goodsPrice as a
                 * double. Changing the type on only one side corrupts every later read.
                 */
                protected SimpleGoodsBean(Parcel in) {
                    this.goodsPhoto = in.readString();
                    this.goodsName = in.readString();
                    this.goodsPrice = in.readDouble();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.goodsPhoto);
                    dest.writeString(this.goodsName);
                    dest.writeDouble(this.goodsPrice);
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
            }
        }
    }
}
