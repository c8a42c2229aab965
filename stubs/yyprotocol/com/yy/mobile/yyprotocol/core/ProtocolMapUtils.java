package com.yy.mobile.yyprotocol.core;

import java.util.List;
import java.util.Map;

/**
 * Stand-in (protocol library): reads the lists and maps that ProtocolWriteUtils writes (element
 * count, then the elements), adding them to the given collection.
 */
public final class ProtocolMapUtils {
    private ProtocolMapUtils() {
    }

    public static void readStringMap(ProtocolReader reader, Map<String, String> map) {
        for (int n = reader.readInt(); n > 0; n--) {
            String key = reader.readString();
            map.put(key, reader.readString());
        }
    }

    public static void readUint32Map(ProtocolReader reader, Map<Uint32, Uint32> map) {
        for (int n = reader.readInt(); n > 0; n--) {
            Uint32 key = reader.readUint32();
            map.put(key, reader.readUint32());
        }
    }

    public static void unmarshalStringList(ProtocolReader reader, List<String> list) {
        for (int n = reader.readInt(); n > 0; n--) {
            list.add(reader.readString());
        }
    }

    /** Each element is a new instance of elementClass (public no-argument constructor) that reads itself. */
    public static <T extends Marshallable> void readList(ProtocolReader reader, List<T> list, Class<T> elementClass) {
        for (int n = reader.readInt(); n > 0; n--) {
            T element;
            try {
                element = elementClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + elementClass.getName(), e);
            }
            element.unmarshall(reader);
            list.add(element);
        }
    }
}
