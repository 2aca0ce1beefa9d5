/*
 * Serializable holder of a label, two links, a subtitle and an integer kind, with no behaviour of
 * its own.
 */
package com.zallemex.news.jiecaonews.pojo;

import java.io.Serializable;

public class SimpleRecord implements Serializable {

    public String label;
    public String url;
    public String imageUrl;
    public String subtitle;
    public int kind;

}
