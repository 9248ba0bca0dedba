/*
 * Holds a list of address entries. Each DataBean keeps the contact name and mobile, the province,
 * city and area names with their separate ids, areaInfo, id and an isDefault int. DataBean
 * implements Parcelable so a single entry can be passed in an Intent or Bundle, and its Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.ixtero.gplus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String trueName;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String areaInfo;
        private String id;
        /**
         * The only int field, so it is written with writeInt and read with readInt at the same
         * position in the parcel sequence.
         */
        private int isDefault;
        private String areaId;
        private String cityId;
        private String provinceId;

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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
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

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        /**
         * Public no-arg constructor for building an entry field by field through the setters;
         * CREATOR uses the Parcel constructor instead.
         */
        public DataBean() {
        }

        /**
         * Reads in write order: trueName, mobile, province, city, area, areaInfo, id, isDefault,
         * areaId, cityId, provinceId. Adding a field means inserting its read and its write at the
         * same position in both methods; otherwise every later value comes from the wrong slot,
         * for example an int read where a string was written.
         */
        protected DataBean(Parcel in) {
            this.trueName = in.readString();
            this.mobile = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.area = in.readString();
            this.areaInfo = in.readString();
            this.id = in.readString();
            this.isDefault = in.readInt();
            this.areaId = in.readString();
            this.cityId = in.readString();
            this.provinceId = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.trueName);
            dest.writeString(this.mobile);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.area);
            dest.writeString(this.areaInfo);
            dest.writeString(this.id);
            dest.writeInt(this.isDefault);
            dest.writeString(this.areaId);
            dest.writeString(this.cityId);
            dest.writeString(this.provinceId);
        }

        /**
         * Parcelable unmarshalling looks up this public static field by the name CREATOR; newArray
         * backs typed array creation.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
