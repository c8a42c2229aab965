/*
 * Holds an assistant's uid, nickname, avatar and a map of extra string fields. The fields are
 * filled only by unmarshall, which reads them from a protocol reader in a fixed order.
 */
package com.yy.mobile.plugin.onepiece.assistant;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.ProtocolMapUtils;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.yy.mobile.yyprotocol.core.ProtocolWriter;

import java.util.HashMap;
import java.util.Map;

public class AssistantInfo implements Marshallable {
    public long uid;

    public String nickName;

    public String avatar;

    public Map<String, String> extend = new HashMap<>();

    public void marshall(ProtocolWriter protocolWriter) {

    }

    public void unmarshall(ProtocolReader reader) {
        // The read order must match the wire layout: a uint64 uid, two strings, then the string
        // map. The map entries go into the extend instance created with the object.
        uid = reader.readUint64().longValue();
        nickName = reader.readString();
        avatar = reader.readString();
        ProtocolMapUtils.readStringMap(reader, extend);
    }

    @Override
    public String toString() {
        return "AssistanInfo{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", exend=" + extend +
                '}';
    }
}
