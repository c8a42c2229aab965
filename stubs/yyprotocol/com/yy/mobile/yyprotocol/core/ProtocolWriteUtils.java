package com.yy.mobile.yyprotocol.core;

import java.util.List;
import java.util.Map;

/**
 * Stand-in (protocol library): writes lists and maps, each as its element count (4 bytes) followed
 * by the elements, a map's entries as key then value.
 */
public final class ProtocolWriteUtils {
    private ProtocolWriteUtils() {
    }

    public static void writeStringMap(ProtocolWriter writer, Map<String, String> map) {
        writer.writeInt(map.size());
        for (Map.Entry<String, String> e : map.entrySet()) {
            writer.writeString(e.getKey());
            writer.writeString(e.getValue());
        }
    }

    public static void writeUint32Map(ProtocolWriter writer, Map<Uint32, Uint32> map) {
        writer.writeInt(map.size());
        for (Map.Entry<Uint32, Uint32> e : map.entrySet()) {
            writer.writeUint32(e.getKey());
            writer.writeUint32(e.getValue());
        }
    }

    public static void writeUint64List(ProtocolWriter writer, List<Uint64> list) {
        writer.writeInt(list.size());
        for (Uint64 value : list) {
            writer.writeUint64(value);
        }
    }
}
