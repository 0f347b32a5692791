// Stands for the chat SDK's callback of an asynchronous call: progress any number of times, then success or error once.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
