/*
 * Checked exception holding only an optional message, with no extra fields.
 */
package com.zallemex.news.jiecaonews.util.exception;

public class UpdateServerImgException extends Exception {
    public UpdateServerImgException(){
        super();
    }
    public UpdateServerImgException(String message){
        super(message);
    }
}
