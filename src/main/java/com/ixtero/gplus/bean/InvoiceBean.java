/*
 * Carries a single DataBean of nine string fields and lets both objects cross Android component or
 * process boundaries through a Parcel. InvoiceBean writes its DataBean as a nested Parcelable.
 * DataBean writes its strings one after another and reads them back in its Parcel constructor, so
 * the write order and the read order must stay identical. Each class exposes a CREATOR that
 * Android uses to rebuild instances from a parcel.
 */
package com.ixtero.gplus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceBean extends ResultBean implements Parcelable {

    /**
     * Null until setData is called or a parcel supplies it. writeParcelable and readParcelable
     * both handle null, so a null value round-trips as null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        /**
         * This empty constructor lets callers build an instance and fill it through the setters.
         * Without it, the Parcel constructor below would be the only constructor, because
         * declaring any constructor removes Java's implicit default one.
         */
        public DataBean() {
        }

        private String id;
        private String purType;
        private String purName;
        private String puridentityNo;
        private String purPhone;
        private String purAddress;
        private String purDeposit;
        private String purBankAcct;
        private String userId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPurType() {
            return purType;
        }

        public void setPurType(String purType) {
            this.purType = purType;
        }

        public String getPurName() {
            return purName;
        }

        public void setPurName(String purName) {
            this.purName = purName;
        }

        public String getPuridentityNo() {
            return puridentityNo;
        }

        public void setPuridentityNo(String puridentityNo) {
            this.puridentityNo = puridentityNo;
        }

        public String getPurPhone() {
            return purPhone;
        }

        public void setPurPhone(String purPhone) {
            this.purPhone = purPhone;
        }

        public String getPurAddress() {
            return purAddress;
        }

        public void setPurAddress(String purAddress) {
            this.purAddress = purAddress;
        }

        public String getPurDeposit() {
            return purDeposit;
        }

        public void setPurDeposit(String purDeposit) {
            this.purDeposit = purDeposit;
        }

        public String getPurBankAcct() {
            return purBankAcct;
        }

        public void setPurBankAcct(String purBankAcct) {
            this.purBankAcct = purBankAcct;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors, which holds here because only
            // strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings are written in a fixed sequence with no names or tags, and the Parcel
            // constructor reads them back purely by position. Adding, removing or reordering a
            // field here needs the same change there, or every later field lands in the wrong
            // slot.
            dest.writeString(this.id);
            dest.writeString(this.purType);
            dest.writeString(this.purName);
            dest.writeString(this.puridentityNo);
            dest.writeString(this.purPhone);
            dest.writeString(this.purAddress);
            dest.writeString(this.purDeposit);
            dest.writeString(this.purBankAcct);
            dest.writeString(this.userId);
        }

        /**
         * Reads the nine strings in exactly the order writeToParcel wrote them. A null written by
         * writeString comes back as null.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.purType = in.readString();
            this.purName = in.readString();
            this.puridentityNo = in.readString();
            this.purPhone = in.readString();
            this.purAddress = in.readString();
            this.purDeposit = in.readString();
            this.purBankAcct = in.readString();
            this.userId = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR when unparcelling, so its
         * name and modifiers must not change. newArray returns an array of the requested size
         * filled with nulls.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the DataBean's class name followed by its own writeToParcel output, so
        // readParcelable can locate DataBean.CREATOR when reading back.
        dest.writeParcelable(this.data, flags);
    }

    public InvoiceBean() {
    }

    protected InvoiceBean(Parcel in) {
        // Passing DataBean's class loader lets the nested class be resolved when the parcel is
        // read. A loader that cannot see app classes would fail to find DataBean.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Rebuilds an InvoiceBean by delegating to the protected Parcel constructor, which in turn
     * rebuilds the nested DataBean.
     */
    public static final Parcelable.Creator<InvoiceBean> CREATOR = new Parcelable.Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel source) {
            return new InvoiceBean(source);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };
}
