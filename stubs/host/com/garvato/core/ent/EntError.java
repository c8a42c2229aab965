package com.garvato.core.ent;

/** Stand-in (host app): why a request got no answer. */
public class EntError {
    public final int code;
    public final String message;

    public EntError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "EntError(" + code + ", " + message + ")";
    }
}
