package com.facebook;

/**
 * The result of a proto request to the app's server (http.ProtoHttpClient): status 0 with the
 * parsed body, or the HTTP status and its message.
 */
public final class e6S5jsN3aXJpQMiFbRI {
    /** 0 on success, else the HTTP status (or -1 when the body did not parse). */
    public final int yd1XBNNFZKeV2cD;
    /** The parsed response message, null unless the status is 0. */
    public final Object jo0cYEL2OmVlJkbKV7UoDuY5hG;
    /** What went wrong, null on success. */
    public final Object CtqvRU9HBBV8qWyIGRO6R;

    public e6S5jsN3aXJpQMiFbRI(int status, Object body, Object message) {
        this.yd1XBNNFZKeV2cD = status;
        this.jo0cYEL2OmVlJkbKV7UoDuY5hG = body;
        this.CtqvRU9HBBV8qWyIGRO6R = message;
    }
}
