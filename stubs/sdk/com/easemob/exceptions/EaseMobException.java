// Stands for the chat SDK's checked exception of a failed blocking call.
package com.easemob.exceptions;

import com.easemob.EMError;

public class EaseMobException extends Exception {
    private int errorCode = EMError.GENERAL_ERROR;

    public EaseMobException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
