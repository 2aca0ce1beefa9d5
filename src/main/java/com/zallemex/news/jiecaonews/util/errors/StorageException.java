/*
 * Checked exception that carries an optional detail message when built.
 */
package com.zallemex.news.jiecaonews.util.errors;

public class StorageException extends Exception {
    public StorageException() {
        super();
    }

    public StorageException(String msg) {
        super(msg);
    }
}
