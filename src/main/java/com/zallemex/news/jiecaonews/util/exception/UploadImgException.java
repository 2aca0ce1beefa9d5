/*
 * Checked exception with an optional message and no further state.
 */
package com.zallemex.news.jiecaonews.util.exception;

public class UploadImgException extends Exception {
    public UploadImgException(){
        super();
    }
    public UploadImgException(String message){
        super(message);
    }
}
