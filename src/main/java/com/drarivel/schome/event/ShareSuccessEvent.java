package com.drarivel.schome.event;

/**
 * Posted when a WeChat share has succeeded.
 */
public class ShareSuccessEvent {
}
