/*
 * Unchecked exception with an optional message; no throws clause needed.
 */
package com.zallemex.news.jiecaonews.util.errors;

public class RuntimeDataException extends RuntimeException {
    public RuntimeDataException() {
        super();
    }

    public RuntimeDataException(String msg) {
        super(msg);
    }
}
