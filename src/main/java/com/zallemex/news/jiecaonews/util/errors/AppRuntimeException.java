/*
 * Unchecked exception, so callers need not declare it; optional message.
 */
package com.zallemex.news.jiecaonews.util.errors;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException() {
        super();
    }
    public AppRuntimeException(String msg) {
        super(msg);
    }
}
