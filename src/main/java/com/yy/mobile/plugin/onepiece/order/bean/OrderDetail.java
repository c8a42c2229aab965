/*
 * Holds one order record as read from the service protocol: an order sequence string, a nested
 * CustomerInfo, an int status, two long timestamps and a string map. Both directions use the same
 * field order, and the nested CustomerInfo is read in place between the sequence and the status.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.ProtocolMapUtils;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.yy.mobile.yyprotocol.core.ProtocolWriter;

import java.util.HashMap;
import java.util.Map;

public class OrderDetail implements Marshallable {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;

    public String orderSeq;					//	订单流水号
    public CustomerInfo detail;
    public int status;							//	订单状态
    public long createTime;					//	订单创建时间
    public long updateTime;					//	订单最后的修改时间

    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public void marshall(ProtocolWriter pw) {
        pw.writeString(this.orderSeq);
        // detail must be set before writing, since its marshall is called directly on the field.
        this.detail.marshall(pw);
        pw.writeInt(this.status);
        pw.writeLong(this.createTime);
        pw.writeLong(this.updateTime);
    }

    @Override
    public void unmarshall(ProtocolReader pr) {
        this.orderSeq = pr.readString();
        // A fresh CustomerInfo is created on every read, so a reused OrderDetail never keeps the
        // previous customer.
        this.detail = new CustomerInfo();
        this.detail.unmarshall(pr);
        this.status = pr.readInt();
        this.createTime = pr.readLong();
        this.updateTime = pr.readLong();
        // The string map comes last and is read into the extend map created with the object.
        ProtocolMapUtils.readStringMap(pr, this.extend);
    }
}
