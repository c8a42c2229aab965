package com.yy.mobile.yyprotocol.core;

/** Stand-in (protocol library): an unsigned 16-bit protocol number, a value class. */
public final class Uint16 {
    private final int value;

    private Uint16(int value) {
        this.value = value & 0xFFFF;
    }

    public static Uint16 toUInt(int value) {
        return new Uint16(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint16 && ((Uint16) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
