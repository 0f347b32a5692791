// Stand-in for the WeChat SDK's request base type (share, sign-in and pay requests).
package com.tencent.mm.sdk.modelbase;

/**
 * Unlike the WeChat SDK's BaseReq, this stub declares no getType or checkArgs.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;
}
