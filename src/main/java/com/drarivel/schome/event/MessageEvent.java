package com.drarivel.schome.event;

/**
 * Posted when the unread system message count changes.
 */
public class MessageEvent {
}
