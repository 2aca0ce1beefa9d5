/*
 * Checked exception with an optional message, adding no other state.
 */
package com.zallemex.news.jiecaonews.util.exception;

public class PublishTextException extends Exception {
    public PublishTextException(){
        super();
    }
    public PublishTextException(String message){
        super(message);
    }
}
