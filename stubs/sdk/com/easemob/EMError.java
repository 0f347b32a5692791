// Stands for the chat SDK's error codes (the two connection codes are the values the app's code compares with).
package com.easemob;

public class EMError {
    public static final int GENERAL_ERROR = -1;
    public static final int INVALID_PASSWORD_USERNAME = -1005;
    public static final int CONNECTION_CONFLICT = -1014;
    public static final int USER_REMOVED = -1023;
}
