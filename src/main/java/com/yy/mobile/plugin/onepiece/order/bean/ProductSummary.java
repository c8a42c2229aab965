/*
 * Carries a product's SKU summary through the protocol layer: the SKU sequence, an unsigned 64-bit
 * product id, a long price, an unsigned 32-bit stock count and a description. On read it also
 * takes a video string and a trailing string map. The extend map is created with each instance.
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

public class ProductSummary implements Marshallable {

    public static final int SIZE_100 = 100;
    public static final int SIZE_150 = 150;
    public static final int SIZE_200 = 200;
    public static final int SIZE_500 = 500;

    public String skuSeq;	//Sku流水号
    public Uint64 productId;// 商品ID
    public long price;//商品价格
    public Uint32 stock;//商品库存量
    public String productDesc;//商品描述
    public String video;

    public Map<String, String> extend = new HashMap<String, String>();

    /**
     * Writes fields in read order, with productId and stock as unsigned protocol types rather than
     * plain numbers.
     */
    @Override
    public void marshall(ProtocolWriter pw) {
        pw.writeString(this.skuSeq);
        pw.writeUint64(this.productId);
        pw.writeLong(this.price);
        pw.writeUint32(this.stock);
        pw.writeString(this.productDesc);
    }

    @Override
    public void unmarshall(ProtocolReader pr) {
        // Reads must follow the wire order exactly; swapping any two reads shifts every later
        // field.
        this.skuSeq = pr.readString();
        this.productId = pr.readUint64();
        this.price = pr.readLong();
        this.stock = pr.readUint32();
        this.productDesc = pr.readString();
        // The video string and extend map come after the description and are only consumed on
        // read.
        this.video = pr.readString();
        ProtocolMapUtils.readStringMap(pr, this.extend);
    }
}
