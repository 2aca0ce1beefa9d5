/*
 * Checked exception, unlike java.lang's unchecked one of the same name.
 */
package com.zallemex.news.jiecaonews.util.exception;

public class IllegalStateException extends Exception {
    public IllegalStateException(){
        super();
    }
    public IllegalStateException(String message){
        super(message);
    }
}
