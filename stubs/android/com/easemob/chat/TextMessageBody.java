// Stand-in for Easemob chat's TextMessageBody (com.easemob.chat), which no registry serves: a text
// message body.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
