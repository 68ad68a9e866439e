// Stand-in for the Adjust SDK's LogLevel (com.adjust.sdk): the levels of its log output.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS
}
