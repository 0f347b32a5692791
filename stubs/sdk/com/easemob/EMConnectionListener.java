// Stands for the chat SDK's listener of the connection to the chat server.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    /** error: EMError.USER_REMOVED, EMError.CONNECTION_CONFLICT or another code of a lost connection. */
    void onDisconnected(int error);
}
