package com.yy.mobile.yyprotocol.core;

/** Stand-in (protocol library): an unsigned 64-bit protocol number, a value class. */
public final class Uint64 {
    private final long value;

    public Uint64(long value) {
        this.value = value;
    }

    public int intValue() {
        return (int) value;
    }

    public long longValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint64 && ((Uint64) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
