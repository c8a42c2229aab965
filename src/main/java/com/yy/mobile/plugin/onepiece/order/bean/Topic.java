/*
 * Reads a topic entry from the protocol stream as three strings followed by a string map. Text
 * fields start as empty strings and the map starts empty, so an instance that was never read still
 * gives "" rather than null.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.ProtocolMapUtils;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.yy.mobile.yyprotocol.core.ProtocolWriter;

import java.util.HashMap;
import java.util.Map;

public class Topic implements Marshallable {

    public String name = "";			//话题
    public String thumb = "";		//话题封面
    public String actionLink = "";	//话题点击链接
    public Map<String, String> extend = new HashMap<>();

    public void marshall(ProtocolWriter pw) {
    }

    /**
     * Reads name, thumb and actionLink in that fixed order, then the extend map.
     */
    public void unmarshall(ProtocolReader pr) {
        this.name = pr.readString();
        this.thumb = pr.readString();
        this.actionLink = pr.readString();
        ProtocolMapUtils.readStringMap(pr, this.extend);
    }

    /**
     * Output includes the extend map's own string form, so every extra key appears in logs.
     */
    @Override
    public String toString() {
        return "Topic{" +
                "name='" + name + '\'' +
                ", thumb='" + thumb + '\'' +
                ", actionLink='" + actionLink + '\'' +
                ", extend=" + extend +
                '}';
    }
}
