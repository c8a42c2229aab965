package com.yy.mobile.yyprotocol.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in (protocol library): writes a message body. Numbers are little-endian and fixed-size
 * (int and Uint32 4 bytes; long, Uint64 and Int64 8 bytes), a boolean is one byte (1 or 0), and
 * a string is its UTF-8 byte count as 4 bytes followed by those bytes.
 */
public class ProtocolWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private void put(long value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    public void writeInt(int value) {
        put(value, 4);
    }

    public void writeLong(long value) {
        put(value, 8);
    }

    public void writeUint32(Uint32 value) {
        put(value.longValue(), 4);
    }

    public void writeUint64(Uint64 value) {
        put(value.longValue(), 8);
    }

    public void writeInt64(Int64 value) {
        put(value.longValue(), 8);
    }

    /** Not called by the plug-in (its requests hold no booleans): the server side writes replies with it. */
    public void writeBool(boolean value) {
        put(value ? 1 : 0, 1);
    }

    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        put(bytes.length, 4);
        out.write(bytes, 0, bytes.length);
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }
}
