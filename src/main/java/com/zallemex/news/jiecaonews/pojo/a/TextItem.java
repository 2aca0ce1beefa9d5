package com.zallemex.news.jiecaonews.pojo.a;

/**
 * A lottery refund message (type 15): only the sn id of the refunded lottery.
 */
public class TextItem extends BaseItem {

    public String snId;

}
