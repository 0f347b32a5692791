package com.drarivel.schome.event;

/**
 * Posted when the teacher filter has chosen a class.
 */
public class ClassSelectEvent {
}
