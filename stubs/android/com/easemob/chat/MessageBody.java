// Stand-in for Easemob chat's MessageBody (com.easemob.chat), which no registry serves: the body of
// a message.
package com.easemob.chat;

public abstract class MessageBody {
}
