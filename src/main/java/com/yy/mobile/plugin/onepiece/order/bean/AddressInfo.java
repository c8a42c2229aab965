/*
 * Holds one delivery address and copies it to and from the binary protocol stream through
 * Marshallable. marshall writes the six fields in a fixed order, and unmarshall reads them back in
 * that same order.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.yy.mobile.yyprotocol.core.ProtocolWriter;
import com.yy.mobile.yyprotocol.core.Uint32;

public class AddressInfo implements Marshallable {
    public long addressId;
    public String name;
    public String phone;
    public String area;
    public String address;
    public Uint32 status;

    /**
     * Writes addressId as a long, then four strings, then status as an unsigned 32-bit value. Any
     * change to this order must also be made in unmarshall.
     */
    public void marshall(ProtocolWriter protocolWriter) {
        protocolWriter.writeLong(this.addressId);
        protocolWriter.writeString(this.name);
        protocolWriter.writeString(this.phone);
        protocolWriter.writeString(this.area);
        protocolWriter.writeString(this.address);
        protocolWriter.writeUint32(this.status);
    }

    /**
     * Reads the fields one after another in exactly the order marshall writes them. Reading them
     * out of order would assign each value to the wrong field.
     */
    public void unmarshall(ProtocolReader protocolReader) {
        this.addressId = protocolReader.readLong();
        this.name = protocolReader.readString();
        this.phone = protocolReader.readString();
        this.area = protocolReader.readString();
        this.address = protocolReader.readString();
        this.status = protocolReader.readUint32();
    }

    @Override
    public String toString() {
        return "AddressInfo{addressId=" + this.addressId + ", name='" + this.name + '\'' + ", phone='" + this.phone + '\'' + ", area='" + this.area + '\'' + ", address='" + this.address + '\'' + '}';
    }
}
