/*
 * Gathers what an assessment order sends on top of BaseRequestBean. That covers the loan amount
 * and term; building, estate and room ids; city and address texts; orientation, year and floor
 * count; areas, shop code and house number; house type and business type. Setters store values
 * unchecked and getters return them unchanged. Ints read 0 and strings read null until set, so
 * every field the order needs must be set first.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

public class HouseOrderRequestBean extends BaseRequestBean {

    /**
     * 贷款金额
     */
    private String money;
    /**
     * 贷款期限
     */
    private String period;
    /**
     * 楼栋id
     */
    private int bid;
    /**
     * 小区id（名称id）
     */
    private int cid;
    /**
     * 房间id
     */
    private int hid;
    /**
     * 现城市
     */
    private String city;
    /**
     * 小区地址
     */
    private String address;
    /**
     * 绑定的小区地址
     */
    private String bind_address;
    /**
     * 房间朝向
     */
    private int towards;
    /**
     * 房屋建造时间
     */
    private int year;
    /**
     * 有多少楼层
     */
    private int totalfloor;
    /**
     * 房屋面积
     */
    private String house_area;
    /**
     * 地下室面积
     */
    private String under_area;
    /**
     * 房间号
     */
    private String hid_address;
    /**
     * 门店编码
     */
    private String shop_code;
    /**
     * 房号
     */
    private String house_num;
    /**
     * 房屋类型
     */
    private int house_type;
    /**
     * 业务类型
     */
    private int type;
    /**
     * 小区地址
     */
    private String address_detail;

    public String getMoney() {
        return money;
    }

    /**
     * The amount is kept as text, so its format is whatever the caller passes. Nothing here
     * parses, rounds or checks it.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getBid() {
        return bid;
    }

    /**
     * bid, cid and hid are plain ints, so an id that was never set reads 0, the same as an
     * explicit 0.
     */
    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBind_address() {
        return bind_address;
    }

    /**
     * Stored separately from address and address_detail. None of the three is derived from
     * another.
     */
    public void setBind_address(String bind_address) {
        this.bind_address = bind_address;
    }

    public int getTowards() {
        return towards;
    }

    /**
     * Orientation is an int code with no range check, so any int is kept.
     */
    public void setTowards(int towards) {
        this.towards = towards;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getTotalfloor() {
        return totalfloor;
    }

    public void setTotalfloor(int totalfloor) {
        this.totalfloor = totalfloor;
    }

    public String getHouse_area() {
        return house_area;
    }

    /**
     * Both area fields are strings, so units and decimals stay as the caller formats them.
     */
    public void setHouse_area(String house_area) {
        this.house_area = house_area;
    }

    public String getUnder_area() {
        return under_area;
    }

    public void setUnder_area(String under_area) {
        this.under_area = under_area;
    }

    public String getHid_address() {
        return hid_address;
    }

    public void setHid_address(String hid_address) {
        this.hid_address = hid_address;
    }

    public String getShop_code() {
        return shop_code;
    }

    public void setShop_code(String shop_code) {
        this.shop_code = shop_code;
    }

    public String getHouse_num() {
        return house_num;
    }

    public void setHouse_num(String house_num) {
        this.house_num = house_num;
    }

    public int getHouse_type() {
        return house_type;
    }

    public void setHouse_type(int house_type) {
        this.house_type = house_type;
    }

    public int getType() {
        return type;
    }

    /**
     * Business type is a separate int from house_type. Both default to 0 and neither is validated.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }
}
