package com.yy.mobile.yyprotocol.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in (protocol library): reads a message body in the layout that ProtocolWriter writes.
 * Reading past the end throws java.nio.BufferUnderflowException.
 */
public class ProtocolReader {
    private final ByteBuffer buffer;

    public ProtocolReader(byte[] data) {
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public Uint32 readUint32() {
        return new Uint32(buffer.getInt());
    }

    public Uint64 readUint64() {
        return new Uint64(buffer.getLong());
    }

    public Int64 readInt64() {
        return new Int64(buffer.getLong());
    }

    public boolean readBool() {
        return buffer.get() != 0;
    }

    public String readString() {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
