/*
 * Stand-in for ThinkingData's analytics SDK (see ThinkingDataAnalytics.java): the error it throws
 * for an event it can't take.
 */
package cn.thinkingdata.tga.javasdk.exception;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
