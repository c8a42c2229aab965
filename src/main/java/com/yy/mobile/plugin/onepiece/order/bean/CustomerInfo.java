/*
 * Carries a user profile of six strings and writes it to the binary protocol as six consecutive
 * strings, which are read back in the same order. OrderSummaryInfo reads its buyer and seller
 * profiles by calling unmarshall inline on its own reader.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.yy.mobile.yyprotocol.core.ProtocolWriter;

public class CustomerInfo implements Marshallable {
    public String yyUid;
    public String imid;
    public String passport;
    public String nickname;
    public String sign;
    public String avator;

    /**
     * Every field, ids included, is written as a string. The order yyUid, imid, passport,
     * nickname, sign, avator must match unmarshall.
     */
    public void marshall(ProtocolWriter protocolWriter) {
        protocolWriter.writeString(this.yyUid);
        protocolWriter.writeString(this.imid);
        protocolWriter.writeString(this.passport);
        protocolWriter.writeString(this.nickname);
        protocolWriter.writeString(this.sign);
        protocolWriter.writeString(this.avator);
    }

    /**
     * Consumes exactly six strings from the reader, leaving it at the next field of any enclosing
     * message, such as OrderSummaryInfo.
     */
    public void unmarshall(ProtocolReader protocolReader) {
        this.yyUid = protocolReader.readString();
        this.imid = protocolReader.readString();
        this.passport = protocolReader.readString();
        this.nickname = protocolReader.readString();
        this.sign = protocolReader.readString();
        this.avator = protocolReader.readString();
    }

    @Override
    public String toString() {
        return "CustomerInfo{yyUid='" + this.yyUid + '\'' + ", imid='" + this.imid + '\'' + ", passport='" + this.passport + '\'' + ", nickname='" + this.nickname + '\'' + ", sign='" + this.sign + '\'' + ", avator='" + this.avator + '\'' + '}';
    }
}
