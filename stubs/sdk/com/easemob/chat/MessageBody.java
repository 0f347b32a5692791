// Stands for the chat SDK's base of a message's content.
package com.easemob.chat;

public abstract class MessageBody {
}
