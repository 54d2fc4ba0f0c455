package com.facebook;

/**
 * The result of a proto request to the app's server (http.ProtoHttpClient): status 0 with the
 * parsed body, or the HTTP status and its message.
 */
public final class ProtoResponse {
    /** 0 on success, else the HTTP status (or -1 when the body did not parse). */
    public final int status;
    /** The parsed response message, null unless the status is 0. */
    public final Object body;
    /** What went wrong, null on success. */
    public final Object message;

    public ProtoResponse(int status, Object body, Object message) {
        this.status = status;
        this.body = body;
        this.message = message;
    }
}
