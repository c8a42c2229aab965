package com.garvato.core;

/** Stand-in (host app): why a host service could not answer a request. */
public class CoreError {
    public final int code;
    public final String message;

    public CoreError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "CoreError(" + code + ", " + message + ")";
    }
}
