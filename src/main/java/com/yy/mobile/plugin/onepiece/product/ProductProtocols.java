/*
 * Defines the product service's message set: one service ID, a table of command IDs, and eleven
 * message classes, each reporting that service ID and its own command. Request classes build a
 * body with ProtocolWriter in marshall and hand its bytes to out.putData, and their unmarshall
 * does nothing. Reply and broadcast classes do the reverse: they read in.getData() with
 * ProtocolReader in unmarshall and leave marshall empty. Single-product replies decode into a
 * ProductInfo held by the message, while list replies decode ProductRecord items that read their
 * own fields from the same reader. registerProtocols passes all eleven classes, plus two
 * channel-owner messages from OrderProtocol, to the SvcCoreImpl singleton.
 */
package com.yy.mobile.plugin.onepiece.product;

import com.yy.mobile.plugin.onepiece.order.OrderProtocol;
import com.yy.mobile.plugin.onepiece.svc.SvcCoreImpl;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.ProtocolPack;
import com.yy.mobile.yyprotocol.core.ProtocolMapUtils;
import com.yy.mobile.yyprotocol.core.ProtocolWriteUtils;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.yy.mobile.yyprotocol.core.ProtocolWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.protos.IEntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire definitions for the product service. Requests pack their fields with ProtocolWriter and
 * replies pop theirs with ProtocolReader. Fields carry no tags, so the order in each marshall and
 * unmarshall must match the server's layout exactly. Moving, adding or dropping one field shifts
 * every field after it.
 */
public class ProductProtocols {

    /**
     * Every message class here returns SERVICE_ID from getServiceId, so changing this one value
     * retargets all of them at once.
     */
    public static final class ProductServiceConfig {
        public static final Uint32 SERVICE_ID = new Uint32(8081);
    }

    /**
     * Requests and replies take adjacent IDs: 501/502, 503/504 and 505/506 in decimal, then
     * 0x212/0x213 (530/531) and 0x21C/0x21D (540/541) in hex, which are the CmdType numbers in the
     * message class comments.
     */
    public static class ProductCommands {
        public static final Uint32 QUERY_PRODUCT_RECOMMEND = new Uint32(501);
        public static final Uint32 QUERY_PRODUCT_RECOMMEND_RSP = new Uint32(502);
        public static final Uint32 PRODUCT_NUM_REQ = new Uint32(503);
        public static final Uint32 PRODUCT_NUM_RSP = new Uint32(504);
        public static final Uint32 QUERY_PRODUCT_LIST_REQ = new Uint32(505);
        public static final Uint32 QUERY_PRODUCT_LIST_RES = new Uint32(506);
        //介绍商品通知消息
        public static final Uint32 INTRODUCE_PRODUCT_BROADCAST = new Uint32(0x211);
        //询问某条商品详情
        public static final Uint32 PRODUCT_DETAIL_REQ = new Uint32(0x212);
        //询问某条商品详情的回包
        public static final Uint32 PRODUCT_DETAIL_RSP = new Uint32(0x213);
        // 按买家查询商品列表
        public static final Uint32 QUERY_PRODUCT_LIST_BY_BUYER_REQ = new Uint32(0x21C);
        // 按买家查询商品列表返回
        public static final Uint32 QUERY_PRODUCT_LIST_BY_BUYER_RSP = new Uint32(0x21D);
    }

    /**
     * Every message class in this file is listed, plus the two OrderProtocol channel-owner
     * messages, thirteen in all; a new message class reaches SvcCoreImpl only if it is also added
     * to this call.
     */
    public static void registerProtocols() {
        SvcCoreImpl.getInstance().registerProtocols(
                QueryProductRecommendReq.class,
                QueryProductRecommendRsp.class,
                ProductNumReq.class,
                ProductNumRsp.class,
                ProductDetailReq.class,
                ProductDetailRsp.class,
                IntroduceProductBroadcast.class,
                OrderProtocol.QueryChannelOwnerReq.class,
                OrderProtocol.QueryChannelOwnerRsp.class,
                QueryProductListByBuyerReq.class,
                QueryProductListByBuyerRsp.class,
                QueryProductListReq.class,
                QueryProductListRes.class
        );
    }

    /**
     * CmdType:501
     * uid:unit64 --用户id
     * extend:扩展
     */
    public static class QueryProductRecommendReq implements IEntProtocol {
        /**
         * Sent as written, so if it is left unset the request carries uid 0.
         */
        public Uint64 uid = new Uint64(0);
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return ProductCommands.QUERY_PRODUCT_RECOMMEND;
        }

        @Override
        public void marshall(ProtocolPack out) {
            // The body is uid as a uint64 followed by the extend map, and the whole buffer goes
            // into out as one data block through putData.
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint64(uid);
            ProtocolWriteUtils.writeStringMap(writer, extend);
            out.putData(writer.toBytes());
        }

        /**
         * This message is only sent, so unmarshall leaves the object untouched.
         */
        @Override
        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "QueryProductRecommend{" +
                    "uid=" + uid +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * CmdType:502
     * code:Unit32 --错误码
     * msg: string-- 错误信息
     * productSeq:string=商品id
     * skuSeq:上面的商品id的子id
     * pics:此商品的图片
     * productName：商品名称
     * productPrice：价格
     * expressFee：快递费
     * ownerId：商家id
     * refundPolicy：退货政策
     * extend:扩展
     */
    public static class QueryProductRecommendRsp implements IEntProtocol {
        /**
         * Starts at 100 and keeps that value only until unmarshall replaces it with the status
         * read from the reply.
         */
        public Uint32 code = new Uint32(100);
        public String msg = "";
        /**
         * unmarshall writes into this existing object field by field instead of creating a new
         * one, and it fills the object's pic list and extend map by passing them to
         * ProtocolMapUtils.
         */
        public ProductInfo productInfo = new ProductInfo();

        /**
         * This reply is only decoded, so marshall puts nothing into out.
         */
        @Override
        public void marshall(ProtocolPack out) {
        }

        @Override
        public void unmarshall(ProtocolPack in) {
            // Reading begins at the start of the body, and every read below advances the same
            // reader, so each field lines up only if all earlier reads consumed exactly their own
            // bytes.
            ProtocolReader reader = new ProtocolReader(in.getData());
            // A uint32 status followed by a string message opens every reply in this file, whether
            // the status field is named code or result.
            code = reader.readUint32();
            msg = reader.readString();
            productInfo.productSeq = reader.readString();
            productInfo.skuSeq = reader.readString();
            ProtocolMapUtils.unmarshalStringList(reader, productInfo.pic);
            productInfo.productName = reader.readString();
            // Price, fee and owner id arrive as uint64 and are stored as Java long through
            // longValue().
            productInfo.productPrice = reader.readUint64().longValue();
            productInfo.expressFee = reader.readUint64().longValue();
            productInfo.ownerId = reader.readUint64().longValue();
            // In this reply refundPolicy comes after ownerId and is the last scalar before the
            // extend map; ProductDetailRsp reads the same two fields in the opposite order.
            productInfo.refundPolicy = reader.readUint32().intValue();
            ProtocolMapUtils.readStringMap(reader, productInfo.extend);
        }

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            // Returns 502, the reply partner of QUERY_PRODUCT_RECOMMEND.
            return ProductCommands.QUERY_PRODUCT_RECOMMEND_RSP;
        }

        @Override
        public String toString() {
            return "QueryProductRecommendRsp{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", productInfo=" + productInfo +
                    '}';
        }
    }

    /**
     * CmdType:503
     * uid:unit64 --用户id
     * extend:扩展
     */
    public static class ProductNumReq implements IEntProtocol {
        /**
         * Same body layout as QueryProductRecommendReq, uid then extend; only the command ID tells
         * the two requests apart.
         */
        public Uint64 uid = new Uint64(0);
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return ProductCommands.PRODUCT_NUM_REQ;
        }

        @Override
        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint64(uid);
            ProtocolWriteUtils.writeStringMap(writer, extend);
            out.putData(writer.toBytes());
        }

        /**
         * Sent only, so nothing is read back into this object.
         */
        @Override
        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "ProductNumReq{" +
                    "uid=" + uid +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * CmdType:504
     * code:Unit32 --错误码
     * msg: string-- 错误信息
     * productNum:uint64 --数量
     * ownId:uint64 --所属者id
     * extend:扩展
     */
    public static class ProductNumRsp implements IEntProtocol {
        public Uint32 code = new Uint32(100);
        public String msg = "";
        public Uint64 productNum = new Uint64(0);
        public Uint64 ownId = new Uint64(0);
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return ProductCommands.PRODUCT_NUM_RSP;
        }

        @Override
        public void marshall(ProtocolPack out) {
        }

        @Override
        public void unmarshall(ProtocolPack in) {
            // Reads code, msg, productNum, ownId and extend in that order; unlike the product
            // replies, the two uint64 values stay as Uint64 objects rather than being converted to
            // long.
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            msg = reader.readString();
            productNum = reader.readUint64();
            ownId = reader.readUint64();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "ProductNumRsp{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", productNum=" + productNum +
                    ", ownId=" + ownId +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * CmdType:530
     * skuSeq:子商品id
     * extend:扩展
     */
    public static class ProductDetailReq implements IEntProtocol {
        public String skuSeq = "";
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return ProductCommands.PRODUCT_DETAIL_REQ;
        }

        @Override
        public void marshall(ProtocolPack out) {
            // The body is only skuSeq as a string followed by the extend map.
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeString(skuSeq);
            ProtocolWriteUtils.writeStringMap(writer, extend);
            out.putData(writer.toBytes());
        }

        @Override
        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "ProductDetailReq{" +
                    ", skuSeq='" + skuSeq + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * CmdType:531
     * result:Unit32 --错误码
     * msg: string-- 错误信息
     * productInfo:单个商品的详情
     */
    public static class ProductDetailRsp implements IEntProtocol {
        /**
         * Named result rather than code, but read from the same leading uint32 position; it stays
         * 100 until unmarshall runs.
         */
        public Uint32 result = new Uint32(100);
        public String msg = "";
        public ProductInfo productInfo = new ProductInfo();

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return ProductCommands.PRODUCT_DETAIL_RSP;
        }

        @Override
        public void marshall(ProtocolPack out) {
        }

        @Override
        public void unmarshall(ProtocolPack in) {
            // This layout differs from QueryProductRecommendRsp: stock sits between productName
            // and the picture list, video follows the pictures, refundPolicy comes before ownerId,
            // and productDesc is the last field before extend.
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            msg = reader.readString();
            productInfo.productSeq = reader.readString();
            productInfo.skuSeq = reader.readString();
            productInfo.productName = reader.readString();
            // stock is read as a uint64 and converted to long; among the messages here, only this
            // reply sets it.
            productInfo.stock = reader.readUint64().longValue();
            ProtocolMapUtils.unmarshalStringList(reader, productInfo.pic);
            // video is a single string, read right after the picture list.
            productInfo.video = reader.readString();
            productInfo.productPrice = reader.readUint64().longValue();
            productInfo.expressFee = reader.readUint64().longValue();
            productInfo.refundPolicy = reader.readUint32().intValue();
            productInfo.ownerId = reader.readUint64().longValue();
            // productDesc is also set only by this reply.
            productInfo.productDesc = reader.readString();
            ProtocolMapUtils.readStringMap(reader, productInfo.extend);
        }

        @Override
        public String toString() {
            return "ProductDetailRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productInfo=" + productInfo +
                    '}';
        }
    }


    /**
     * CmdType:529
     * result:Unit32 --错误码
     * msg: string-- 错误信息
     * productInfo:单个商品的详情
     */
    public static class IntroduceProductBroadcast implements IEntProtocol {
        /**
         * Its command has no paired request ID in ProductCommands; the fields it holds mirror
         * ProductDetailRsp, but its body fills fewer of them.
         */
        public Uint32 result = new Uint32(100);
        public String msg = "";
        public ProductInfo productInfo = new ProductInfo();

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            // 0x211 is 529. This message is only decoded, and marshall puts nothing into out.
            return ProductCommands.INTRODUCE_PRODUCT_BROADCAST;
        }

        @Override
        public void marshall(ProtocolPack out) {
        }

        @Override
        public void unmarshall(ProtocolPack in) {
            // The layout matches QueryProductRecommendRsp up to ownerId but has no refundPolicy,
            // so extend follows ownerId directly; productInfo.refundPolicy, stock, video and
            // productDesc are never assigned here and keep whatever the ProductInfo instance
            // already holds.
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            msg = reader.readString();
            productInfo.productSeq = reader.readString();
            productInfo.skuSeq = reader.readString();

            ProtocolMapUtils.unmarshalStringList(reader, productInfo.pic);

            productInfo.productName = reader.readString();
            productInfo.productPrice = reader.readUint64().longValue();
            productInfo.expressFee = reader.readUint64().longValue();
            productInfo.ownerId = reader.readUint64().longValue();
            ProtocolMapUtils.readStringMap(reader, productInfo.extend);
        }

        @Override
        public String toString() {
            return "IntroduceProductBroadCast{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productInfo=" + productInfo +
                    '}';
        }
    }


    /**
     * 按买家查询商品列表
     * CmdType:540
     */
    public static class QueryProductListByBuyerReq implements IEntProtocol {
        // 商家id
        public Int64 ownerId = new Int64(0);
        // 搜索开始时间 时间戳
        public Int64 startTime = new Int64(0);
        // 搜索结束时间 时间戳
        public Int64 endTime = new Int64(0);
        // 页码
        public Uint32 pageNum = new Uint32(0);
        // 页大小
        public Uint32 pageSize = new Uint32(0);
        // 扩展字段
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return ProductCommands.QUERY_PRODUCT_LIST_BY_BUYER_REQ;
        }

        @Override
        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            // ownerId and the two time bounds are signed Int64, unlike the unsigned uid in the
            // other requests; the body is three Int64 values, then two Uint32 paging values, then
            // extend.
            writer.writeInt64(ownerId);
            writer.writeInt64(startTime);
            writer.writeInt64(endTime);
            // pageNum and pageSize go out as 0 unless the caller sets them, and this code does not
            // check their values.
            writer.writeUint32(pageNum);
            writer.writeUint32(pageSize);
            ProtocolWriteUtils.writeStringMap(writer, extend);
            out.putData(writer.toBytes());
        }

        @Override
        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "QueryProductListByBuyerReq{" +
                    "ownerId=" + ownerId +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 按买家查询商品列表返回
     * CmdType:541
     * result:Unit32 --错误码
     * msg: string-- 错误信息
     * productList:商品信息列表
     * hasNextPage:是否有下一页【true:有 false:没有】
     * total:总条数
     * ownerId:商家ID
     * pageNum:当前页
     * extend:扩展字段
     */
    public static class QueryProductListByBuyerRsp implements IEntProtocol {
        /**
         * Defaults to 0 here, while the other replies start their status at 100 and
         * QueryProductListRes starts at 2; the default shows only before unmarshall runs.
         */
        public Uint32 result = new Uint32(0);
        public String msg = "";
        public List<ProductRecord> productList = new ArrayList<ProductRecord>();
        public boolean hasNextPage = false;
        public Int64 total = new Int64(0);
        public Int64 ownerId = new Int64(0);
        public Uint32 pageNum = new Uint32(0);
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return ProductCommands.QUERY_PRODUCT_LIST_BY_BUYER_RSP;
        }

        @Override
        public void marshall(ProtocolPack out) {
        }

        @Override
        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            msg = reader.readString();
            // ProtocolMapUtils.readList fills productList with ProductRecord items, and each
            // item's bytes follow the layout ProductRecord.unmarshall reads, so the fields after
            // the list line up only if that method consumes each item fully.
            ProtocolMapUtils.readList(reader, productList, ProductRecord.class);
            hasNextPage = reader.readBool();
            total = reader.readInt64();
            // ownerId and pageNum are part of this reply body, placed after total;
            // QueryProductListRes has neither field.
            ownerId = reader.readInt64();
            pageNum = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "QueryProductListByBuyerRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productList=" + productList +
                    ", hasNextPage=" + hasNextPage +
                    ", total=" + total +
                    ", ownerId=" + ownerId +
                    ", pageNum=" + pageNum +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * CmdType:505
     */
    public static class QueryProductListReq implements IEntProtocol {
        /**
         * stockType is written first, ahead of the fields shared with QueryProductListByBuyerReq,
         * so this body is that request's layout with one extra uint32 in front.
         */
        public Uint32 stockType = new Uint32(0);
        public Int64  ownerId = new Int64(0);
        public Int64  startTime  = new Int64(0);
        public Int64  endTime  = new Int64(0);

        //分页
        public Uint32 pageNum  = new Uint32(0);
        public Uint32 pageSize  = new Uint32(0);
        // 扩展字段
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return ProductCommands.QUERY_PRODUCT_LIST_REQ;
        }

        @Override
        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint32(stockType);
            writer.writeInt64(ownerId);
            writer.writeInt64(startTime);
            writer.writeInt64(endTime);
            writer.writeUint32(pageNum);
            writer.writeUint32(pageSize);

            ProtocolWriteUtils.writeStringMap(writer, extend);
            out.putData(writer.toBytes());
        }

        @Override
        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "QueryProductListReq{" +
                    "stockType=" + stockType +
                    ", ownerId=" + ownerId +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }

    }

    /**
     * CmdType:506
     */
    public static class QueryProductListRes implements IEntProtocol {
        /**
         * result starts at 2 and keeps that value until unmarshall overwrites it.
         */
        public Uint32 result = new Uint32(2);
        public String msg = "";
        public List<ProductRecord> productList = new ArrayList<ProductRecord>();
        /**
         * This has no initializer, so it reads false until unmarshall runs.
         */
        public boolean hasNextPage;
        public Int64 total = new Int64(0);
        // 扩展字段
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public Uint32 getServiceId() {
            return ProductServiceConfig.SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return ProductCommands.QUERY_PRODUCT_LIST_RES;
        }

        @Override
        public void marshall(ProtocolPack out) {
        }

        @Override
        public void unmarshall(ProtocolPack in) {
            // Decodes like QueryProductListByBuyerRsp minus ownerId and pageNum, so the bytes
            // right after total are read as the extend map.
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            msg = reader.readString();
            ProtocolMapUtils.readList(reader, productList, ProductRecord.class);
            hasNextPage = reader.readBool();
            total = reader.readInt64();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "QueryProductListRes{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", productList=" + productList +
                    ", hasNextPage=" + hasNextPage +
                    ", total=" + total +
                    ", extend=" + extend +
                    '}';
        }
    }
}
