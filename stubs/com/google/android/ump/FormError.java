/*
 * Stand-in for UMP's form error (see UserMessagingPlatform.java).
 */
package com.google.android.ump;

public final class FormError {
    public static final class ErrorCode {
        public static final int INTERNET_ERROR = 2;

        private ErrorCode() {
        }
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
