/*
 * Holds the loan amount, loan term, city and house type id entered for an assessment, and passes
 * them between Android components as a Parcelable. CREATOR rebuilds an instance through the
 * protected Parcel constructor.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtificialBean implements Parcelable {

    /**
     * 房屋贷款金额
     */
    private String mCled_money;
    /**
     * 贷款期限
     */
    private String mCled_loanmonth;
    /**
     * 城市
     */
    private String mCled_city;
    //房屋类型
    private int housetypeId;

    /**
     * Leaves the three strings null and housetypeId at 0 until the setters run.
     */
    public ArtificialBean() {
    }

    public int getHousetypeId() {
        return housetypeId;
    }

    public void setHousetypeId(int housetypeId) {
        this.housetypeId = housetypeId;
    }

    public String getmCled_city() {
        return mCled_city;
    }

    public void setmCled_city(String mCled_city) {
        this.mCled_city = mCled_city;
    }

    public String getmCled_loanmonth() {
        return mCled_loanmonth;
    }

    public void setmCled_loanmonth(String mCled_loanmonth) {
        this.mCled_loanmonth = mCled_loanmonth;
    }

    public String getmCled_money() {
        return mCled_money;
    }

    public void setmCled_money(String mCled_money) {
        this.mCled_money = mCled_money;
    }

    public static final Creator<ArtificialBean> CREATOR = new Creator<ArtificialBean>() {
        @Override
        public ArtificialBean createFromParcel(Parcel in) {
            return new ArtificialBean(in);
        }
        @Override
        public ArtificialBean[] newArray(int size) {
            return new ArtificialBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Reads money, term, city, then the house type id, the same order writeToParcel writes them. A
     * field added in only one of the two methods makes every later value come from the wrong slot.
     */
    protected ArtificialBean(Parcel in) {
        mCled_money=in.readString();
        mCled_loanmonth=in.readString();
        mCled_city=in.readString();
        housetypeId=in.readInt();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCled_money);
        dest.writeString(mCled_loanmonth);
        dest.writeString(mCled_city);
        dest.writeInt(housetypeId);
    }
}
