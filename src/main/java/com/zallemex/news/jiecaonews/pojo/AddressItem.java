package com.zallemex.news.jiecaonews.pojo;

/**
 * A delivery address (name, phone, postcode, address) or the accounts for a virtual prize (phone, QQ,
 * WeChat, Alipay), as PBTransfer.parseAddress fills it.
 */
public class AddressItem {
    public long id;
    public String name;
    public String phone;
    public String postcode;
    public String address;
    public String qq;
    public String wxpay;
    public String alipay;
}
