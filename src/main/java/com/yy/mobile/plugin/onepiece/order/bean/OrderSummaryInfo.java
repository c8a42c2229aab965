/*
 * Decodes an order summary from the binary protocol. unmarshall reads the order fields in a fixed
 * sequence, hands the buyer and seller profiles to CustomerInfo, and ends with a string map of
 * extra values. All values come from a single reader that each step advances, so the sequence in
 * unmarshall is the wire layout.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.ProtocolMapUtils;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.yy.mobile.yyprotocol.core.ProtocolWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;

import java.util.HashMap;
import java.util.Map;

public class OrderSummaryInfo implements Marshallable {
    public Uint64 asid;
    public CustomerInfo buyerInfo;
    public Uint64 addressId;
    public long expressFee;
    /**
     * Created here because unmarshall passes this existing map to readStringMap to fill, instead
     * of assigning a new one.
     */
    public Map<String, String> extend = new HashMap<String, String>();
    public Uint64 orderRestTime;
    public Uint32 orderStatus;
    public String orderName;
    public String orderPic;
    public long orderAmount;
    public String orderSeq;
    public Uint64 payTime;
    public CustomerInfo sellerInfo;
    public Uint64 sid;

    public void marshall(ProtocolWriter protocolWriter) {
    }

    /**
     * The wire order is orderSeq, payTime, buyer, seller, asid, sid, orderName, orderPic,
     * expressFee, orderAmount, addressId, orderStatus, orderRestTime, then extend. Each step
     * consumes bytes, so one wrong or missing step misreads everything after it.
     */
    public void unmarshall(ProtocolReader protocolReader) {
        this.orderSeq = protocolReader.readString();
        this.payTime = protocolReader.readUint64();
        // Fresh CustomerInfo objects read their six strings straight from this same reader, so the
        // seller's strings follow the buyer's directly.
        this.buyerInfo = new CustomerInfo();
        this.buyerInfo.unmarshall(protocolReader);
        this.sellerInfo = new CustomerInfo();
        this.sellerInfo.unmarshall(protocolReader);
        this.asid = protocolReader.readUint64();
        this.sid = protocolReader.readUint64();
        this.orderName = protocolReader.readString();
        this.orderPic = protocolReader.readString();
        this.expressFee = protocolReader.readLong();
        this.orderAmount = protocolReader.readLong();
        this.addressId = protocolReader.readUint64();
        this.orderStatus = protocolReader.readUint32();
        this.orderRestTime = protocolReader.readUint64();
        ProtocolMapUtils.readStringMap(protocolReader, this.extend);
    }

    @Override
    public String toString() {
        return "OrderSummaryInfo{orderSeq='" + this.orderSeq + '\'' + ", payTime=" + this.payTime + ", buyerInfo=" + this.buyerInfo + ", sellerInfo=" + this.sellerInfo + ", asid=" + this.asid + ", sid=" + this.sid + ", orderName='" + this.orderName + '\'' + ", orderPic='" + this.orderPic + '\'' + ", expressFee=" + this.expressFee + ", orderAmount=" + this.orderAmount + ", addessId=" + this.addressId + ", orderStatus=" + this.orderStatus + ", orderRestTime=" + this.orderRestTime + ", extend=" + this.extend + '}';
    }
}
