/*
 * Stand-in for the Adjust SDK's log levels (see Adjust.java): the one the app sets.
 */
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
