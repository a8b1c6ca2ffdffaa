/*
 * Models an assessment response. It adds button text, detail, an order link and id, a nested
 * PriceBean and a schedule number to BaseResponseBean, and is Parcelable. writeToParcel does not
 * call the base class, so only the six fields declared here are written and restored.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvovo.kdhf.net.bean.BaseResponseBean;

public class AssessResponseBean extends BaseResponseBean implements Parcelable {

    private String button;
    private String detail;
    private String order_link;
    private String order_id;
    private PriceBean price;
    private int schedule;

    public AssessResponseBean() {
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getOrder_link() {
        return order_link;
    }

    public void setOrder_link(String order_link) {
        this.order_link = order_link;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public static final Creator<AssessResponseBean> CREATOR = new Creator<AssessResponseBean>() {
        @Override
        public AssessResponseBean createFromParcel(Parcel in) {
            return new AssessResponseBean(in);
        }
        @Override
        public AssessResponseBean[] newArray(int size) {
            return new AssessResponseBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Restores the fields in writeToParcel's order. The price is read with PriceBean's class
     * loader so its CREATOR can be found, and it comes back null if null was written.
     */
    protected AssessResponseBean(Parcel in) {
        button=in.readString();
        detail=in.readString();
        order_link=in.readString();
        order_id=in.readString();
        price=in.readParcelable(PriceBean.class.getClassLoader());
        schedule=in.readInt();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(button);
        dest.writeString(detail);
        dest.writeString(order_link);
        dest.writeString(order_id);
        // Writes the PriceBean's class name and then its own fields, passing the same flags on.
        dest.writeParcelable(price,flags);
        dest.writeInt(schedule);
    }
}
