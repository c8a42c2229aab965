/*
 * Decodes one product item inside a list reply, reading its fields straight from the reply's
 * ProtocolReader in a fixed order; marshall writes nothing, so the class is only read, never sent.
 */
package com.yy.mobile.plugin.onepiece.product;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.ProtocolMapUtils;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.yy.mobile.yyprotocol.core.ProtocolWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表中的单条商品记录
 */
public class ProductRecord implements Marshallable {
    public String productSeq = "";
    public String skuSeq = "";
    public List<String> pics = new ArrayList<String>();
    public String productName = "";
    /**
     * Price and fee come from uint64 values converted to long through longValue().
     */
    public long productPrice;
    public long expressFee;
    public int refundPolicy;
    public boolean isRecommend;
    public long ownerId;
    //是否包邮
    public boolean isFreeShipping;
    //是否新品
    public boolean isNewProduct;
    public Map<String, String> extend = new HashMap<String, String>();

    @Override
    public void marshall(ProtocolWriter writer) {

    }

    @Override
    public void unmarshall(ProtocolReader reader) {
        // The reader is shared with the surrounding reply and the other items, so reading one
        // field more or fewer here misaligns every later item and the reply fields after the list,
        // such as hasNextPage.
        productSeq = reader.readString();
        skuSeq = reader.readString();

        ProtocolMapUtils.unmarshalStringList(reader, pics);

        productName = reader.readString();
        productPrice = reader.readUint64().longValue();
        expressFee = reader.readUint64().longValue();
        refundPolicy = reader.readUint32().intValue();
        // This record holds three bools: isRecommend after refundPolicy, and isFreeShipping and
        // isNewProduct after ownerId.
        isRecommend = reader.readBool();
        ownerId = reader.readUint64().longValue();
        isFreeShipping = reader.readBool();
        isNewProduct = reader.readBool();
        ProtocolMapUtils.readStringMap(reader, extend);
    }
    /**
     * isFreeShipping and isNewProduct are not included in this text.
     */
    @Override
    public String toString() {
        return "ProductRecord{" +
                "productSeq='" + productSeq + '\'' +
                ", skuSeq='" + skuSeq + '\'' +
                ", pics=" + pics +
                ", productName='" + productName + '\'' +
                ", productPrice=" + productPrice +
                ", expressFee=" + expressFee +
                ", refundPolicy=" + refundPolicy +
                ", isRecommend=" + isRecommend +
                ", ownerId=" + ownerId +
                ", extend=" + extend +
                '}';
    }
}
