/*
 * An immutable holder of a back-end reply, built once from its raw parts. The code and message are
 * wrapped into a Status when the reply is constructed.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * What the back end answered: the body, the HTTP status and how long the exchange took.
 */
public final class Response {
    private final String body;
    private final Status status;
    private final long duration;

    public Response(String body, int code, String message, long duration) {
        this.body = body;
        // Status is created here, so getStatus never returns null, even when message is null.
        this.status = new Status(code, message);
        this.duration = duration;
    }

    public final String getBody() {
        return body;
    }

    public final Status getStatus() {
        return status;
    }

    /** The HTTP status code and message. */
    public static final class Status {
        private final int code;
        private final String message;

        Status(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public final int getCode() {
            return code;
        }
    }
}
