/*
 * Checked exception; callers must catch or declare it when thrown.
 */
package com.zallemex.news.jiecaonews.util.errors;

public class DataException extends Exception {
    public DataException() {
        super();
    }

    public DataException(String msg) {
        super(msg);
    }
}
