// Stands for the chat SDK's listener of the state of a video call.
package com.easemob.chat;

public interface EMCallStateChangeListener {
    enum CallState { IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED }

    /** ERROR_NONE: the call was hung up normally. */
    enum CallError { ERROR_NONE, REJECTED, ERROR_TRANSPORT, ERROR_INAVAILABLE, ERROR_BUSY, ERROR_NORESPONSE }

    void onCallStateChanged(CallState callState, CallError error);
}
