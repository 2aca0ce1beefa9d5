/*
 * Empty class: no fields, only an explicit no-argument constructor.
 */
package com.zallemex.news.jiecaonews.pojo;

public class LoginEntry {

    public LoginEntry(){

    }
}
