/*
 * Price result nested inside AssessResponseBean. It holds an int code, a message and the price as
 * a string, and is Parcelable so it can travel inside that bean's parcel.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceBean implements Parcelable {

    private int code;
    private String message;
    private String price;

    public PriceBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public static final Creator<PriceBean> CREATOR = new Creator<PriceBean>() {
        @Override
        public PriceBean createFromParcel(Parcel in) {
            return new PriceBean(in);
        }
        @Override
        public PriceBean[] newArray(int size) {
            return new PriceBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Reads the int first and then message and price. Changing the order in only one of this
     * constructor and writeToParcel shifts every later value.
     */
    protected PriceBean(Parcel in) {
        code=in.readInt();
        message=in.readString();
        price=in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(price);
    }
}
