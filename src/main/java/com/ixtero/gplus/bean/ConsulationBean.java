/*
 * Holds a paged reply of consultation records: a total count and a list of entries, each of which
 * can travel between Android components as a Parcelable. The outer class only adds the DataBean
 * holder to its superclass. Each entry writes its eleven strings to a Parcel and reads them back
 * through CREATOR in the same order, which is the only ordering the code depends on.
 */
package com.ixtero.gplus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The superclass is the package-level ResultBean, written out in full. Inside DataBean the simple
 * name ResultBean refers to the nested entry class instead, so the two must not be confused when
 * editing.
 */
public class ConsulationBean extends com.ixtero.gplus.bean.ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        /**
         * Read on its own from the JSON. Nothing ties it to result.size(), and it reads 0 when the
         * key is missing.
         */
        private int total;
        private List<ResultBean> result;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Implements Parcelable so that entries can be put into an Intent or Bundle. writeToParcel
         * and the Parcel constructor must keep the same field order.
         */
        public static class ResultBean implements Parcelable {

            private String consultId;
            private String sendUserId;
            private String consultContent;
            private String trueName;
            private String consultReply;
            private String addTime;
            private String replyTime;
            private String receiveUserId;
            private String receiveHeadImg;
            private String sendHeadImg;
            private String goodId;

            public String getConsultId() {
                return consultId;
            }

            public void setConsultId(String consultId) {
                this.consultId = consultId;
            }

            public String getSendUserId() {
                return sendUserId;
            }

            public void setSendUserId(String sendUserId) {
                this.sendUserId = sendUserId;
            }

            public String getConsultContent() {
                return consultContent;
            }

            public void setConsultContent(String consultContent) {
                this.consultContent = consultContent;
            }

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public String getReplyTime() {
                return replyTime;
            }

            public void setReplyTime(String replyTime) {
                this.replyTime = replyTime;
            }

            public String getReceiveUserId() {
                return receiveUserId;
            }

            public void setReceiveUserId(String receiveUserId) {
                this.receiveUserId = receiveUserId;
            }

            public String getReceiveHeadImg() {
                return receiveHeadImg;
            }

            public void setReceiveHeadImg(String receiveHeadImg) {
                this.receiveHeadImg = receiveHeadImg;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getConsultReply() {
                return consultReply;
            }

            public void setConsultReply(String consultReply) {
                this.consultReply = consultReply;
            }

            public String getSendHeadImg() {
                return sendHeadImg;
            }

            public void setSendHeadImg(String sendHeadImg) {
                this.sendHeadImg = sendHeadImg;
            }

            public String getGoodId() {
                return goodId;
            }

            public void setGoodId(String goodId) {
                this.goodId = goodId;
            }


            /**
             * Returns 0 because the entry holds only Strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order (replyTime before receiveUserId, addTime after receiveHeadImg)
             * differs from the field declaration order. What matters is that it matches the read
             * order in the Parcel constructor exactly; swapping any two lines on only one side
             * would put values into the wrong fields. Null strings are written and read back as
             * null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.consultId);
                dest.writeString(this.sendUserId);
                dest.writeString(this.consultContent);
                dest.writeString(this.trueName);
                dest.writeString(this.replyTime);
                dest.writeString(this.receiveUserId);
                dest.writeString(this.receiveHeadImg);
                dest.writeString(this.addTime);
                dest.writeString(this.consultReply);
                dest.writeString(this.sendHeadImg);
                dest.writeString(this.goodId);
            }

            /**
             * A public no-argument constructor, used for plain creation and available to JSON
             * mappers.
             */
            public ResultBean() {
            }

            /**
             * Reads the strings back in the same order writeToParcel wrote them. Adding a field
             * requires a matching line in both places at the same position.
             */
            protected ResultBean(Parcel in) {
                this.consultId = in.readString();
                this.sendUserId = in.readString();
                this.consultContent = in.readString();
                this.trueName = in.readString();
                this.replyTime = in.readString();
                this.receiveUserId = in.readString();
                this.receiveHeadImg = in.readString();
                this.addTime = in.readString();
                this.consultReply = in.readString();
                this.sendHeadImg = in.readString();
                this.goodId = in.readString();
            }

            /**
             * Android looks up this static CREATOR field to rebuild entries from a Parcel. It must
             * stay public, static and named exactly CREATOR.
             */
            public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
                @Override
                public ResultBean createFromParcel(Parcel source) {
                    return new ResultBean(source);
                }

                @Override
                public ResultBean[] newArray(int size) {
                    return new ResultBean[size];
                }
            };

        }
    }
}
