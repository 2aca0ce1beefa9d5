/*
 * Checked exception with a default and a message constructor.
 */
package com.zallemex.news.jiecaonews.util.errors;

public class AuthException extends Exception {
    public AuthException() {
        super();
    }

    public AuthException(String msg) {
        super(msg);
    }
}
