package com.yy.mobile.yyprotocol.core;

/** Stand-in (protocol library): a signed 64-bit protocol number, a value class. */
public final class Int64 {
    private final long value;

    public Int64(long value) {
        this.value = value;
    }

    public static Int64 toUInt(long value) {
        return new Int64(value);
    }

    public int intValue() {
        return (int) value;
    }

    public long longValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Int64 && ((Int64) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
