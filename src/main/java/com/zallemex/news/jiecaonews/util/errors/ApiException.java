/*
 * Checked exception that carries an optional detail message.
 */
package com.zallemex.news.jiecaonews.util.errors;

public class ApiException extends Exception {
    public ApiException() {
        super();
    }

    public ApiException(String msg) {
        super(msg);
    }
}
