package com.zallemex.news.jiecaonews.pojo.a;

/**
 * A winning-lottery message (types 11 to 13).
 */
public class ArticleItem extends BaseItem {

    public int goodsType;//0=实物 其他=虚拟
    public String goodsImg;
    public String goodsName;
    public String createTime;
    public String snId;

    /**
     * 收货地址状态 0=待确认
     */
    public int addressStatus;

    /**
     * 幸运号
     */
    public int luckyNo;

    /**
     * 期号
     */
    public int snNo;

}
