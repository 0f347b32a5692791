package com.drarivel.schome.domain;

/**
 * A chat robot account in the robot list.
 */
public class RobotUser extends User {
}
