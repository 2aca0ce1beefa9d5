/*
 * Checked exception offering empty and message-carrying constructors for failures.
 */
package com.zallemex.news.jiecaonews.util.errors;

public class LoadException extends Exception {
    public LoadException() {
        super();
    }

    public LoadException(String msg) {
        super(msg);
    }
}
