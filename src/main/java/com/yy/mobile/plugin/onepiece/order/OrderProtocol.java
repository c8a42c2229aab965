/*
 * Defines the messages exchanged with three backend services, numbered 8081, 7417 and 7422, over
 * the yyprotocol pack format. Each nested class implements IEntProtocol, names its target through
 * a ServiceIds and OrderCommands pair, and keeps its payload in public fields. Requests serialize
 * those fields into a ProtocolPack in marshall. Replies and broadcasts parse them back in
 * unmarshall, and only the order-count classes do both. Every non-empty body walks its fields in a
 * fixed order that forms the wire layout, and ends with a string-to-string extend map.
 * registerProtocols passes a subset of the classes to the SvcCoreImpl singleton.
 */
package com.yy.mobile.plugin.onepiece.order;

import com.yy.mobile.plugin.onepiece.order.bean.AddressInfo;
import com.yy.mobile.plugin.onepiece.order.bean.CustomerInfo;
import com.yy.mobile.plugin.onepiece.order.bean.OrderSummaryInfo;
import com.yy.mobile.plugin.onepiece.order.bean.Topic;
import com.yy.mobile.plugin.onepiece.order.bean.OrderDetail;
import com.yy.mobile.plugin.onepiece.order.bean.ProductSummary;
import com.yy.mobile.plugin.onepiece.svc.SvcCoreImpl;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.ProtocolPack;
import com.yy.mobile.yyprotocol.core.ProtocolWriteUtils;
import com.yy.mobile.yyprotocol.core.ProtocolWriter;
import com.yy.mobile.yyprotocol.core.ProtocolMapUtils;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.garvato.core.ent.protos.IEntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state and has no instance members. It only groups the constant tables, the registration
 * call and the message classes, all nested as static classes so each can be created without an
 * OrderProtocol instance.
 */
public class OrderProtocol {
    /**
     * Passes the class objects, not instances, of the listed messages to the shared SvcCoreImpl
     * instance in a single call. Only the classes named in the argument list are passed. The
     * address, wallet, withdraw, credit card and order-count classes further down are not among
     * them, so a message meant to be handled the same way has to be added to this list.
     */
    public static void registerProtocols(){
        SvcCoreImpl.getInstance().registerProtocols(
                OrderPaidBroad.class,
                MobileOrderBuyerAccept.class,
                MobileOrderForPayReq.class,
                SellerCreateOrderBroad.class,
                GetRecentlyOrdersReq.class,
                GetRecentlyOrdersRes.class,
                IsSellerReq.class,
                IsSellerRes.class,
                StoreInfoReq.class,
                StoreInfoRsp.class,
                OrderStatusChangeBroad.class,
                GetAnchorLivingInfoReq.class,
                GetAnchorLivingInfoRes.class,
                AttentionActionReq.class,
                AttentionActionRsp.class,
                QueryPurchaseAmountByChannelReq.class,
                QueryPurchaseAmountByChannelRsp.class,
                QueryPurchaseAmountByAnchorReq.class,
                QueryPurchaseAmountByAnchorRsp.class,
                QuerySellerLevelReq.class,
                QuerySellerLevelRsp.class,
                QueryChannelTopicReq.class,
                QueryChannelTopicRsp.class);
    }

    /**
     * The three service ids that every message class in this file reports from getServiceId. The
     * section markers inside OrderCommands show which commands belong to which id.
     */
    public static final class ServiceIds {
        public static final Uint32 ORDER_SERVICE_ID = new Uint32(8081);
        public static final Uint32 QUERY_SERVICE_ID = new Uint32(7422);
        public static final Uint32 ATTENTION_SERVICE_ID = new Uint32(7417);
    }

    /**
     * Command numbers restart per service. 0x03 is both CMD_MOBILE_ORDER_BUYER_ACCEPT under
     * service 8081 and CMD_GET_ANCHOR_LIVING_INFO_REQ under 7422, and 0x0D is both
     * CMD_ADD_ADDRESS_REQ and CMD_QUERY_PURCHASE_ANCHOR_REQ. A constant here therefore identifies
     * a message only together with the service id its class returns. Most request and reply pairs
     * sit at consecutive values, the request odd and the reply the next even number, for example
     * 0x29 and 0x2A for store info.
     */
    public static class OrderCommands {
        /*----------------------------service 8081  -----------------------------*/
        public static final Uint32 CMD_MOBILE_ORDER_SELLER_REQ = new Uint32(0x01);
        public static final Uint32 CMD_MOBILE_ORDER_SELLER_RES = new Uint32(0x02);
        /**
         * Together with CMD_MOBILE_ORDER_SELLER_ACCEPT below, this value is decoded by a class
         * whose marshall body is empty (MobileOrderBuyerAccept and MobileOrderSellerAccept), so
         * both messages are only received and never built for sending.
         */
        public static final Uint32 CMD_MOBILE_ORDER_BUYER_ACCEPT = new Uint32(0x03);
        public static final Uint32 CMD_MOBILE_ORDER_SELLER_ACCEPT = new Uint32(0x04);


//        add_address 添加地址
        public static final Uint32 CMD_ADD_ADDRESS_REQ = new Uint32(0x0D);
        public static final Uint32 CMD_ADD_ADDRESS_RES = new Uint32(0x0E);
//        update_address
        public static final Uint32 CMD_UPDATE_ADDRESS_REQ = new Uint32(0x0F);
        public static final Uint32 CMD_UPDATE_ADDRESS_RES = new Uint32(0x10);
//        del_address
        public static final Uint32 CMD_DEL_ADDRESS_REQ = new Uint32(0x11);
        public static final Uint32 CMD_DEL_ADDRESS_RES = new Uint32(0x12);
//        get_address_list
        public static final Uint32 CMD_GET_ADDRESS_LIST_REQ = new Uint32(0x13);
        public static final Uint32 CMD_GET_ADDRESS_LIST_RES = new Uint32(0x14);

//        bind_credit_card
        public static final Uint32 CMD_BIND_CREDIT_CARD_REQ = new Uint32(0x15);
        public static final Uint32 CMD_BIND_CREDIT_CARD_RES = new Uint32(0x16);
//        get_credit_card
        public static final Uint32 CMD_GET_CREDIT_CARD_REQ = new Uint32(0x17);
        public static final Uint32 CMD_GET_CREDIT_CARD_RES = new Uint32(0x18);
//        apply_withdraw  申请提现
        public static final Uint32 CMD_APPLY_WITHDRAW_REQ = new Uint32(0x19);
        public static final Uint32 CMD_APPLY_WITHDRAW_RES = new Uint32(0x1A);


//        tran_detail     交易统计
        public static final Uint32 CMD_TRAN_DETAIL_REQ = new Uint32(0x1D);
        public static final Uint32 CMD_TRAN_DETAIL_RES = new Uint32(0x1E);
//        tran_record_list 交易记录列表
        public static final Uint32 CMD_TRAN_RECORD_LIST_REQ = new Uint32(0x1F);
        public static final Uint32 CMD_TRAN_RECORD_LIST_RES = new Uint32(0x20);
//        tran_record     某一条交易详情
        public static final Uint32 CMD_TRAN_RECORD_REQ = new Uint32(0x21);
        public static final Uint32 CMD_TRAN_RECORD_RES = new Uint32(0x22);
//           钱包
        public static final Uint32 CMD_MY_WALLET_REQ = new Uint32(0x23);
        public static final Uint32 CMD_MY_WALLET_RES = new Uint32(0x24);
//       提现记录列表
        public static final Uint32 CMD_WITHDRAW_RECORD_LIST_REQ = new Uint32(0x25);
        public static final Uint32 CMD_WITHDRAW_RECORD_LIST_RES = new Uint32(0x26);

//       提现记录
        public static final Uint32 CMD_WITHDRAW_RECORD_REQ = new Uint32(0x27);
        public static final Uint32 CMD_WITHDRAW_RECORD_RES = new Uint32(0x28);
//        store_info 获取商家信息
        public static final Uint32 CMD_STORE_INFO_REQ = new Uint32(0x29);
        public static final Uint32 CMD_STORE_INFO_RSP = new Uint32(0x2A);

//        update_express_fee 修改运费
        public static final Uint32 CMD_UPDATE_EXPRESS_FEE_REQ = new Uint32(0x2B);
        public static final Uint32 CMD_UPDATE_EXPRESS_FEE_RES = new Uint32(0x2C);

//        update_default_address 修改默认地址
        public static final Uint32 CMD_UPDATE_DEFAULT_ADDRESS_REQ = new Uint32(0x2D);
        public static final Uint32 CMD_UPDATE_DEFAULT_ADDRESS_RES = new Uint32(0x2E);

//        get_recently_order_list 获取最近新增订单列表
        public static final Uint32 CMD_GET_RECENTLY_ORDERS_REQ = new Uint32(0x2F);
        public static final Uint32 CMD_GET_RECENTLY_ORDERS_RES = new Uint32(0x30);

//        mobile_order_for_pay 获取支付页面所需的信息
        public static final Uint32 CMD_MOBILE_ORDER_FOR_PAY_REQ = new Uint32(0x33);

//        order_paid_broad
        public static final Uint32 CMD_ORDER_PAID_BROAD = new Uint32(0x34);
//        is_seller 判断是否是商家
        public static final Uint32 CMD_IS_SELLER_REQ = new Uint32(0x35);
        public static final Uint32 CMD_IS_SELLER_RES = new Uint32(0x36);

//       is_bind_credit_card
        public static final Uint32 CMD_IS_BIND_CREDIT_CARD_REQ = new Uint32(0x37);
        public static final Uint32 CMD_IS_BIND_CREDIT_CARD_RES = new Uint32(0x38);

        //        get_default_address 获取默认收货地址
        public static final Uint32 CMD_GET_DEFAULT_ADDRESS_REQ = new Uint32(0x39);
        public static final Uint32 CMD_GET_DEFAULT_ADDRESS_RES = new Uint32(0x3A);

//        buyer_fill_address 买方填写收货地址
        public static final Uint32 CMD_BUYER_FILL_ADDRESS_REQ = new Uint32(0x3B);
        /**
         * Pairs by value with CMD_BUYER_FILL_ADDRESS_REQ, 0x3B then 0x3C, although the names
         * differ. MobileOrderFillAddressWithFeeRes decodes it with a code, an express fee and
         * extend.
         */
        public static final Uint32 CMD_FILL_ADDRESS_WITH_FEE_RES = new Uint32(0x3C);

//        buyer_set_address 买方选择收货地址
        public static final Uint32 CMD_BUYER_SET_ADDRESS_REQ = new Uint32(0x3D);
        /**
         * Pairs by value with CMD_BUYER_SET_ADDRESS_REQ, 0x3D then 0x3E.
         * MobileOrderBuyerSetAddressRes decodes it with only a code and extend.
         */
        public static final Uint32 CMD_BUYER_SET_ADDRESS_RES = new Uint32(0x3E);

//        get_buyer_order_count
        public static final Uint32 CMD_GET_BUYER_ORDER_COUNT_REQ = new Uint32(0x3F);
        public static final Uint32 CMD_GET_BUYER_ORDER_COUNT_RES = new Uint32(0x40);
//        get_seller_order_count
        public static final Uint32 CMD_GET_SELLER_ORDER_COUNT_REQ = new Uint32(0x41);
        public static final Uint32 CMD_GET_SELLER_ORDER_COUNT_RES = new Uint32(0x42);
//        seller_create_order_broad
        public static final Uint32 CMD_SELLER_CREATE_ORDER_BROAD = new Uint32(0x53);
//        order_status_change_broad
        public static final Uint32 CMD_ORDER_STATUS_CHANGE_BROAD = new Uint32(0x56);

        /*----------------------------service 7422  -----------------------------*/
//        get_anchor_living_info
        public static final Uint32 CMD_GET_ANCHOR_LIVING_INFO_REQ   = new Uint32(0x03);
        /**
         * The 7422 numbering starts again from low values, so this 0x04 reply shares its number
         * with CMD_MOBILE_ORDER_SELLER_ACCEPT in service 8081. GetAnchorLivingInfoRes pairs it
         * with QUERY_SERVICE_ID.
         */
        public static final Uint32 CMD_GET_ANCHOR_LIVING_INFO_RES   = new Uint32(0x04);
        /*----------------------------service 7417  -----------------------------*/
//        attention_action
        public static final Uint32 CMD_ATTENTION_ACTION_REQ   = new Uint32(0xCF);
        /**
         * These two values belong to service 7417. AttentionActionReq and AttentionActionRsp copy
         * them into their own static COMMAND_ID constants rather than returning these fields
         * directly.
         */
        public static final Uint32 CMD_ATTENTION_ACTION_RSP   = new Uint32(0xD0);
        /*----------------------------service 7422  -----------------------------*/
//        query_purchase_amount_by_channel
        public static final Uint32 CMD_QUERY_PURCHASE_CHANNEL_REQ = new Uint32(0x0B);
        /**
         * The 7422 section continues here. Its values 0x0D through 0x1A overlap commands of
         * service 8081, so 0x0D is also CMD_ADD_ADDRESS_REQ and 0x1A is also
         * CMD_APPLY_WITHDRAW_RES.
         */
        public static final Uint32 CMD_QUERY_PURCHASE_CHANNEL_RSP = new Uint32(0x0C);
//        query_purchase_amount_by_anchor
        public static final Uint32 CMD_QUERY_PURCHASE_ANCHOR_REQ = new Uint32(0x0D);
        public static final Uint32 CMD_QUERY_PURCHASE_ANCHOR_RSP = new Uint32(0x0E);
//        query_sellerLevel_by_anchor
        public static final Uint32 CMD_QUERY_SELLER_LEVEL_REQ = new Uint32(0x15);
        public static final Uint32 CMD_QUERY_SELLER_LEVEL_RSP = new Uint32(0x16);
//        query_channel_owner
        public static final Uint32 CMD_QUERY_CHANNEL_OWNER_REQ = new Uint32(0x17);
        public static final Uint32 CMD_QUERY_CHANNEL_OWNER_RSP = new Uint32(0x18);
//        query_channel_topic
        public static final Uint32 CMD_QUERY_CHANNEL_TOPIC_REQ = new Uint32(0x19);
        public static final Uint32 CMD_QUERY_CHANNEL_TOPIC_RSP = new Uint32(0x1A);
    }

/**
    各种接口的错误码
 **/
public static class StatusCodes {
    /**
     * Uint32 constants for result and code values. Each name gives only its own number, from 100
     * up to 900 with 701 and 702 in between.
     */
    public static final Uint32 RESULT_100 = new Uint32(100);
    public static final Uint32 RESULT_200 = new Uint32(200);
    public static final Uint32 RESULT_300 = new Uint32(300);
    public static final Uint32 RESULT_400 = new Uint32(400);
    public static final Uint32 RESULT_500 = new Uint32(500);
    public static final Uint32 RESULT_600 = new Uint32(600);
    public static final Uint32 RESULT_700 = new Uint32(700);
    public static final Uint32 RESULT_701 = new Uint32(701);
    public static final Uint32 RESULT_702 = new Uint32(702);
    public static final Uint32 RESULT_800 = new Uint32(800);
    public static final Uint32 RESULT_900 = new Uint32(900);
}

    /**
     * Decodes the query service's channel topic reply: a result, a list of Topic objects, then the
     * extend map.
     */
    public static class QueryChannelTopicRsp implements IEntProtocol{

        /**
         * Starts at 100, the same number as StatusCodes.RESULT_100, so an instance whose
         * unmarshall never ran reports 100. Many other replies in this file start their code at -1
         * instead.
         */
        public Uint32 result = new Uint32(100);

        public List<Topic> topics = new ArrayList<>();

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_QUERY_CHANNEL_TOPIC_RSP;
        }

        /**
         * Empty because this reply is only decoded. Calling it puts nothing into the pack.
         */
        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            // Each unmarshall wraps the pack's bytes in a new reader and consumes them front to
            // back. The reads below must therefore match the sender's layout exactly: a 32-bit
            // result, then the topic list, then the map. Swapping two reads would shift every
            // later field.
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            // readList fills the list this object already holds and is told the element class
            // explicitly, since a generic List carries no element type at runtime.
            ProtocolMapUtils.readList(reader, topics, Topic.class);
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            // Builds a debug string by reading fields only and never touches a pack. The list and
            // the map print through their own toString.
            return "QueryChannelTopicRsp{" +
                    "result=" + result +
                    ", topics=" + topics +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * A request whose whole payload is the extend map, so any parameter for the channel topic
     * query travels as a string entry. With nothing added, marshall sends only the encoding of an
     * empty map.
     */
    public static class QueryChannelTopicReq implements IEntProtocol{

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_QUERY_CHANNEL_TOPIC_REQ;
        }

        public void marshall(ProtocolPack out) {
            // The writer collects the whole body first. Its bytes reach the pack only through the
            // single putData call that ends marshall, so a field written after that call would not
            // be sent.
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "QueryChannelTopicReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes the channel owner reply: result, then ownerId, then two 64-bit channel ids named
     * like those of QueryChannelOwnerReq, then extend. All ids start at 0 and result at 100.
     */
    public static class QueryChannelOwnerRsp implements IEntProtocol{

        public Uint32 result = new Uint32(100);

        public Uint64 ownerId = new Uint64(0);

        public Uint64 sid = new Uint64(0);

        public Uint64 asid = new Uint64(0);

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_QUERY_CHANNEL_OWNER_RSP;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            // ownerId comes right after result and before sid and asid. That is a different layout
            // from the request, which starts directly with sid.
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            ownerId = reader.readUint64();
            sid = reader.readUint64();
            asid = reader.readUint64();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "QueryChannelOwnerRsp{" +
                    "result=" + result +
                    ", ownerId=" + ownerId +
                    ", sid=" + sid +
                    ", asid=" + asid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Asks the query service about a channel given by sid and asid. Both default to 0, so marshall
     * has a value to write even if neither is set.
     */
    public static class QueryChannelOwnerReq implements IEntProtocol{

        public Uint64 sid = new Uint64(0);

        public Uint64 asid = new Uint64(0);

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_QUERY_CHANNEL_OWNER_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint64(sid);
            writer.writeUint64(asid);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "QueryChannelOwnerReq{" +
                    "sid=" + sid +
                    ", asid=" + asid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes the seller level reply: result, sellerId, a 32-bit credentials value, then levelCode
     * and levelName as two strings read back to back, then extend.
     */
    public static class QuerySellerLevelRsp implements IEntProtocol{

        /**
         * -1 marks an instance that nothing has been decoded into yet. The other fields start at 0
         * or empty strings, so toString on a fresh object prints no nulls.
         */
        public Uint32 result = new Uint32(-1);

        public Uint64 sellerId = new Uint64(0);

        public Uint32 credentials = new Uint32(0);

        public String levelCode = "";

        public String levelName = "";

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_QUERY_SELLER_LEVEL_RSP;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            sellerId = reader.readUint64();
            credentials = reader.readUint32();
            levelCode = reader.readString();
            levelName = reader.readString();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "QuerySellerLevelRsp{" +
                    "result=" + result +
                    ", sellerId=" + sellerId +
                    ", credentials=" + credentials +
                    ", levelCode='" + levelCode + '\'' +
                    ", levelName='" + levelName + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Asks for the seller level of one anchor, given by anchorUid, with extend after it.
     */
    public static class QuerySellerLevelReq implements IEntProtocol{

        /**
         * Has no default, unlike most 64-bit ids in this file, so it stays null until a caller
         * assigns it. marshall passes whatever it holds straight to writeUint64.
         */
        public Uint64 anchorUid;

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_QUERY_SELLER_LEVEL_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint64(anchorUid);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "QuerySellerLevelReq{" +
                    "anchorUid=" + anchorUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes the purchase count for an anchor. count comes first on the wire, before anchorUid
     * and extend.
     */
    public static class QueryPurchaseAmountByAnchorRsp implements IEntProtocol{

        /**
         * count and anchorUid have no defaults and stay null until unmarshall assigns them.
         * toString on a fresh instance therefore prints null for both.
         */
        public Uint32 count;

        public Uint64 anchorUid;

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_QUERY_PURCHASE_ANCHOR_RSP;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            count = reader.readUint32();
            anchorUid = reader.readUint64();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "QueryPurchaseAmountByAnchorRsp{" +
                    "count=" + count +
                    ", anchorUid=" + anchorUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * A request keyed only by anchorUid, which also starts null and must be set before marshall
     * writes it as Uint64.
     */
    public static class QueryPurchaseAmountByAnchorReq implements IEntProtocol{

        public Uint64 anchorUid;

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_QUERY_PURCHASE_ANCHOR_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint64(anchorUid);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "QueryPurchaseAmountByAnchorReq{" +
                    "anchorUid=" + anchorUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * The reply for the channel variant: count, then topSid, then subSid, each left null until
     * unmarshall runs, then extend.
     */
    public static class QueryPurchaseAmountByChannelRsp implements IEntProtocol{

        public Uint32 count;

        public Uint64 topSid;

        public Uint64 subSid;

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_QUERY_PURCHASE_CHANNEL_RSP;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            count = reader.readUint32();
            topSid = reader.readUint64();
            subSid = reader.readUint64();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "QueryPurchaseAmountByChannelRsp{" +
                    "count=" + count +
                    ", topSid=" + topSid +
                    ", subSid=" + subSid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * The channel variant of the purchase query sends no channel ids of its own; its body is only
     * the extend map. Its reply carries topSid and subSid back.
     */
    public static class QueryPurchaseAmountByChannelReq implements IEntProtocol{

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_QUERY_PURCHASE_CHANNEL_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "QueryPurchaseAmountByChannelReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes the attention service's reply to AttentionActionReq: result, the action and
     * objectUid it refers to, then extend.
     */
    public static class AttentionActionRsp implements IEntProtocol{

        /**
         * Static copies of the ids that getServiceId and getCommandId return. Code that holds the
         * class can read the routing pair without creating an instance.
         */
        public static final Uint32 SERVICE_ID = ServiceIds.ATTENTION_SERVICE_ID;
        public static final Uint32 COMMAND_ID = OrderCommands.CMD_ATTENTION_ACTION_RSP;
        /**
         * Six named result values, 0 to 5. Each name gives only its number, and unmarshall stores
         * the raw result without checking it against them.
         */
        public static final Uint32 RESULT_CODE_0 = new Uint32(0);
        public static final Uint32 RESULT_CODE_1 = new Uint32(1);
        public static final Uint32 RESULT_CODE_2 = new Uint32(2);
        public static final Uint32 RESULT_CODE_3 = new Uint32(3);
        public static final Uint32 RESULT_CODE_4 = new Uint32(4);
        public static final Uint32 RESULT_CODE_5 = new Uint32(5);

        /**
         * Starts at 0, which equals RESULT_CODE_0. A reply that was never decoded therefore cannot
         * be told apart from one that carried 0.
         */
        public Uint32 result = new Uint32(0);

        public Uint32 action = new Uint32(0);

        public Uint64 objectUid = new Uint64(0);

        public Map<String,String> extend = new HashMap<>();

        public void marshall(ProtocolPack out) {
        }

        /**
         * action is read before objectUid, the same order in which AttentionActionReq writes them,
         * but here both come after a leading 32-bit result.
         */
        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            action = reader.readUint32();
            objectUid = reader.readUint64();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public Uint32 getServiceId() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return COMMAND_ID;
        }

        @Override
        public String toString() {
            return "AttentionActionRsp{" +
                    "result=" + result +
                    ", action=" + action +
                    ", objectUid=" + objectUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Sends an action code together with a target user, objectUid, to service 7417.
     */
    public static class AttentionActionReq implements IEntProtocol{

        public static final Uint32 SERVICE_ID = ServiceIds.ATTENTION_SERVICE_ID;
        public static final Uint32 COMMAND_ID = OrderCommands.CMD_ATTENTION_ACTION_REQ;
        /**
         * action starts at 0, which none of the four actions below hold. A request
         * marshalled without setting action sends 0.
         */
        public static final Uint32 ACTION_SUBSCRIBE = new Uint32(1);
        public static final Uint32 ACTION_UNSUBSCRIBE = new Uint32(2);
        public static final Uint32 ACTION_QUERY_SUBSCRIBED = new Uint32(3);
        public static final Uint32 ACTION_QUERY_IS_MY_FANS = new Uint32(4);

        public Uint32 action = new Uint32(0);

        public Uint64 objectUid = new Uint64(0);

        public Map<String,String> extend = new HashMap<>();

        /**
         * action is written as 32 bits before the 64-bit objectUid, then extend.
         * AttentionActionRsp reads the same two fields in the same order after its result.
         */
        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint32(action);
            writer.writeUint64(objectUid);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public Uint32 getServiceId() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return COMMAND_ID;
        }

        @Override
        public String toString() {
            return "AttentionActionReq{" +
                    "action=" + action +
                    ", objectUid=" + objectUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes the anchor live-status reply in this exact order: result, live flag, anchorId,
     * avatar, nickname, sid, asid, channel name, cover, user count, then extend. Moving any read
     * misaligns all fields after it.
     */
    public static class GetAnchorLivingInfoRes implements IEntProtocol{

        public Uint32 result = new Uint32(-1);

        /**
         * A boxed Boolean that holds the value readBool returns. It starts false rather than null,
         * so checks made before decoding see false.
         */
        public Boolean isLiving = false;

        public Uint64 anchorId = new Uint64(0);

        public String anchorAvatar = "";

        public String nickname = "";

        public Uint64 sid = new Uint64(0);

        public Uint64 asid = new Uint64(0);

        public String channelName = "";

        public String livingCover = "";

        public Uint32 userCount = new Uint32(0);

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_GET_ANCHOR_LIVING_INFO_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            isLiving = reader.readBool();
            anchorId = reader.readUint64();
            anchorAvatar = reader.readString();
            nickname = reader.readString();
            sid = reader.readUint64();
            asid = reader.readUint64();
            channelName = reader.readString();
            livingCover = reader.readString();
            userCount = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "GetAnchorLivingInfoRes{" +
                    "result=" + result +
                    ", isLiving=" + isLiving +
                    ", anchorId=" + anchorId +
                    ", anchorAvatar='" + anchorAvatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", sid=" + sid +
                    ", asid=" + asid +
                    ", channelName='" + channelName + '\'' +
                    ", livingCover='" + livingCover + '\'' +
                    ", userCount=" + userCount +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Requests live status for one anchor. anchorId defaults to 0, so an unset request still has a
     * value to write before extend.
     */
    public static class GetAnchorLivingInfoReq implements IEntProtocol{

        public Uint64 anchorId = new Uint64(0);

        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.QUERY_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_GET_ANCHOR_LIVING_INFO_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint64(anchorId);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "GetAnchorLivingInfoReq{" +
                    "anchorId=" + anchorId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 获取支付页面所需的信息
     */
    public static class MobileOrderForPayReq implements IEntProtocol{

        /**
         * Asks the order service for pay-page data. The body carries no fixed fields, only extend,
         * so any order identifier has to be placed in the map.
         */
        public Map<String,String> extend = new HashMap<>();

        public MobileOrderForPayReq(){}

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_MOBILE_ORDER_FOR_PAY_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer, extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "MobileOrderForPayReq{" +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 订单支付广播
     */
    public static class OrderPaidBroad implements IEntProtocol{

        /**
         * A broadcast decoded from the order service. None of its fields has a default, so
         * buyerUid, buyerYyNum and the three strings stay null until unmarshall runs.
         */
        public Uint64 buyerUid; // 买家uid
        public Uint64 buyerYyNum; //买家yynum

        public String buyerNickName; //买家昵称

        public String buyerSign; //个性签名

        public String buyerAvator; //买家头像

        public Map<String, String> extend = new HashMap<>();

        public OrderPaidBroad(){}

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_ORDER_PAID_BROAD;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            // The two 64-bit ids come before the three strings, which are read as nickname,
            // signature and avatar in that order, then extend.
            ProtocolReader reader = new ProtocolReader(in.getData());
            buyerUid = reader.readUint64();
            buyerYyNum = reader.readUint64();
            buyerNickName = reader.readString();
            buyerSign = reader.readString();
            buyerAvator = reader.readString();
            ProtocolMapUtils.readStringMap(reader,extend);
        }

        @Override
        public String toString() {
            return "OrderPaidBroad{" +
                    "buyerUid=" + buyerUid +
                    ", buyerYyNum=" + buyerYyNum +
                    ", buyerNickName='" + buyerNickName + '\'' +
                    ", buyerSign='" + buyerSign + '\'' +
                    ", buyerAvator='" + buyerAvator + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * 判断是否为商家
     */
    public static class IsSellerReq implements IEntProtocol{

        /**
         * A signed Int64 written with writeInt64, whereas most ids in this file are Uint64. It has
         * no default, so it must be set before marshall.
         */
        public Int64 checkUid; // 待检查的uid


        public Map<String, String> extend = new HashMap<>();

        public IsSellerReq(){}

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_IS_SELLER_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeInt64(checkUid);
            ProtocolWriteUtils.writeStringMap(writer, extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "IsSellerReq{" +
                    "checkUid=" + checkUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * The reply to IsSellerReq: a code, the checked uid as a signed Int64 like the request, the
     * isSeller flag from readBool, then extend.
     */
    public static class IsSellerRes implements IEntProtocol{
        /**
         * code has no default and stays null until decoded, unlike the -1 start that most replies
         * use.
         */
        public Uint32 code;
        public Int64 checkUid = new Int64(0); // 待check的uid

        public boolean isSeller;

        public Map<String, String> extend = new HashMap<>();

        public IsSellerRes(){}

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_IS_SELLER_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            checkUid = reader.readInt64();
            isSeller = reader.readBool();
            ProtocolMapUtils.readStringMap(reader,extend);
        }

        @Override
        public String toString() {
            return "IsSellerRes{" +
                    "code=" + code +
                    ", checkUid=" + checkUid +
                    ", isSeller=" + isSeller +
                    ", extend=" + extend +
                    '}';
        }
    }

    public static class StoreInfoReq implements IEntProtocol{
        /**
         * A primitive long written with writeLong. It defaults to 0 and can never be null, unlike
         * the Uint64 and Int64 id fields in nearby requests.
         */
        public long uid; // 卖家uid
        public Map<String, String> extend = new HashMap<>();

        public StoreInfoReq(){}

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_STORE_INFO_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeLong(uid);
            ProtocolWriteUtils.writeStringMap(writer, extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "StoreInfoReq{" +
                    "uid=" + uid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes store information: a code, a category string, a nested AddressInfo, a nested
     * CustomerInfo, an express fee as a long, then extend.
     */
    public static class StoreInfoRsp implements IEntProtocol{
        public Uint32 code;

        public String category;

        public AddressInfo addressInfo;

        public CustomerInfo sellerInfo;

        public long expressFee;

        public Map<String, String> extend = new HashMap<>();

        /**
         * All fields are filled here. The two nested beans must exist before unmarshall runs,
         * because it calls into them instead of assigning new objects.
         */
        public StoreInfoRsp(){
            code = new Uint32(-1);
            category = "";
            addressInfo = new AddressInfo();
            sellerInfo = new CustomerInfo();
            expressFee = 0;
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_STORE_INFO_RSP;
        }

        public void marshall(ProtocolPack out) {

        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            category = reader.readString();
            // AddressInfo and then CustomerInfo read from the reader this method opened, each
            // taking its bytes from the current position. expressFee and extend are found
            // correctly only if both beans consume exactly their own share, in this order.
            addressInfo.unmarshall(reader);
            sellerInfo.unmarshall(reader);
            expressFee = reader.readLong();
            ProtocolMapUtils.readStringMap(reader,extend);
        }

        @Override
        public String toString() {
            return "StoreInfoRsp{" +
                    "code=" + code +
                    ", category='" + category + '\'' +
                    ", addressInfo=" + addressInfo +
                    ", sellerInfo=" + sellerInfo +
                    ", expressFee='" + expressFee + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * A broadcast whose entire payload is the extend map. Any detail about which order changed,
     * and how, lies in its string entries.
     */
    public static class OrderStatusChangeBroad implements IEntProtocol{

        public Map<String, String> extend = new HashMap<>();

        public OrderStatusChangeBroad(){}

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_ORDER_STATUS_CHANGE_BROAD;
        }

        public void marshall(ProtocolPack out) {

        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            ProtocolMapUtils.readStringMap(reader,extend);
        }

        @Override
        public String toString() {
            return "OrderStatusChangeBroad{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * 卖家创建订单广播
     */
    public static class SellerCreateOrderBroad implements IEntProtocol{
        /**
         * Named values for orderType. unmarshall copies whatever string the extend entry holds,
         * without checking it against these two.
         */
        public static final String ORDER_TYPE_1 = "1";
        public static final String ORDER_TYPE_2 = "2";
        public String msg;
        public Uint64 buyer;
        public Uint64 buyerYYNum;
        public String buyerNick;
        public String orderType;

        public Map<String, String> extend = new HashMap<>();

        /**
         * orderType starts as "0", which matches neither ORDER_TYPE_1 nor ORDER_TYPE_2. A fresh
         * instance decoded from a broadcast without an orderType entry is therefore
         * distinguishable from both typed cases.
         */
        public SellerCreateOrderBroad(){
            msg = "";
            buyer = new Uint64(0);
            buyerYYNum = new Uint64(0);
            buyerNick = "";
            orderType = "0";
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_SELLER_CREATE_ORDER_BROAD;
        }

        public void marshall(ProtocolPack out) {

        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            msg = reader.readString();
            buyer = reader.readUint64();
            buyerYYNum = reader.readUint64();
            buyerNick = reader.readString();
            ProtocolMapUtils.readStringMap(reader,extend);
            // orderType is not a fixed field on the wire; it is lifted from extend after the map
            // is read. For example, extend {"orderType":"2"} sets orderType to "2", equal to
            // ORDER_TYPE_2. If the key is absent, the field keeps its previous value, which is "0"
            // on a fresh instance.
            if (null != extend && extend.containsKey("orderType")) {
                orderType = extend.get("orderType");
            }
        }

        @Override
        public String toString() {
            return "SellerCreateOrderBroad{" +
                    "msg='" + msg + '\'' +
                    ", buyer=" + buyer +
                    ", buyerYYNum='" + buyerYYNum + '\'' +
                    ", buyerNick='" + buyerNick + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }



//    app 查询最新订单列表
    public static class GetRecentlyOrdersReq implements IEntProtocol{

        /**
         * Pages through a seller's recent orders. sellerId, pageNum and pageSize are written in
         * that order, as unsigned 64, 32 and 32-bit values, before extend.
         */
        public Uint64 sellerId;
        public Uint32 pageNum;
        public Uint32 pageSize;

        public Map<String,String> extend = new HashMap<>();

        /**
         * Zero defaults mean each field holds a value when marshall runs, even if the caller sets
         * none of them.
         */
        public GetRecentlyOrdersReq(){
            sellerId = new Uint64(0);
            pageNum = new Uint32(0);
            pageSize = new Uint32(0);
        }



        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_GET_RECENTLY_ORDERS_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint64(sellerId);
            writer.writeUint32(pageNum);
            writer.writeUint32(pageSize);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "GetRecentlyOrdersReq{" +
                    "sellerId=" + sellerId +
                    ", pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes recent orders: code, total as a 64-bit value, the OrderSummaryInfo list, then
     * extend.
     */
    public static class GetRecentlyOrdersRes implements IEntProtocol{

        public Uint32 code;

        public Uint64 total;
        public List<OrderSummaryInfo> orderSummarys;

        public Map<String,String> extend = new HashMap<>();

        public GetRecentlyOrdersRes(){
            code = new Uint32(-1);
            total = new Uint64(0);
            orderSummarys = new ArrayList<>();
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_GET_RECENTLY_ORDERS_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            total = reader.readUint64();
            // The list is filled in place, so orderSummarys keeps the same ArrayList that the
            // constructor created.
            ProtocolMapUtils.readList(reader, orderSummarys, OrderSummaryInfo.class);
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "GetRecentlyOrdersRes{" +
                    "code=" + code +
                    ", total=" + total +
                    ", orderSummarys=" + orderSummarys +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Sends a new express fee to the order service, with extend after it.
     */
    public static class UpdateExpressFeeReq implements IEntProtocol{

        /**
         * A primitive long written with writeLong. With no constructor, it defaults to 0 under
         * Java's field rules. StoreInfoRsp and MobileOrderFillAddressWithFeeRes also read fees
         * back with readLong.
         */
        public long expressFee;

        public Map<String,String> extend = new HashMap<>();



        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_UPDATE_EXPRESS_FEE_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeLong(expressFee);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "UpdateExpressFeeReq{" +
                    "expressFee='" + expressFee + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * The reply to UpdateExpressFeeReq, carrying only a code that starts at -1, then extend.
     */
    public static class UpdateExpressFeeRes implements IEntProtocol{

        public Uint32 code;

        public Map<String,String> extend = new HashMap<>();

        public UpdateExpressFeeRes(){
            code = new Uint32(-1);
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_UPDATE_EXPRESS_FEE_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "UpdateExpressFeeRes{" +
                    "code=" + code +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 设置默认地址
     */
    public static class UpdateDefaultAddressReq implements IEntProtocol{

        /**
         * Defaults to 0 and is sent as a Uint64 ahead of extend. It names which saved address
         * becomes the default.
         */
        public Uint64 addressId;

        public Map<String,String> extend = new HashMap<>();

        public UpdateDefaultAddressReq(){
            addressId = new Uint64(0);
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_UPDATE_DEFAULT_ADDRESS_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint64(addressId);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "UpdateDefaultAddressReq{" +
                    "addressId=" + addressId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 设置默认地址
     */
    public static class UpdateDefaultAddressRes implements IEntProtocol{

        /**
         * The reply carries only a code and extend. code stays -1 until decoded.
         */
        public Uint32 code;

        public Map<String,String> extend = new HashMap<>();

        public UpdateDefaultAddressRes(){
            code = new Uint32(-1);
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_UPDATE_DEFAULT_ADDRESS_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "UpdateDefaultAddressRes{" +
                    "code=" + code +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 获取默认地址
     */
    public static class GetDefaultAddressReq implements IEntProtocol{
        /**
         * A request with only extend. The matching reply, GetDefaultAddressRes, returns the
         * address fields.
         */
        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_GET_DEFAULT_ADDRESS_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "GetDefaultAddressReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * 获取默认地址
     */
    public static class GetDefaultAddressRes implements IEntProtocol{

        /**
         * Decodes the default address as flat fields rather than as an AddressInfo bean: code,
         * addressId, name, phone, area, address, then extend.
         */
        public Uint32 code;

        /**
         * Read as a signed long with readLong, while UpdateDefaultAddressReq and DelAddressReq
         * send address ids as Uint64. Reusing this id in those requests needs it wrapped in a
         * Uint64.
         */
        public long addressId;

        public String name;

        public String phone;

        public String area;

        public String address;

        public Map<String,String> extend = new HashMap<>();

        public GetDefaultAddressRes(){
            code = new Uint32(-1);
            addressId = 0;
            name = "";
            phone = "";
            area = "";
            address = "";
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_GET_DEFAULT_ADDRESS_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            addressId = reader.readLong();
            name = reader.readString();
            phone = reader.readString();
            area = reader.readString();
            address = reader.readString();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "GetDefaultAddressRes{" +
                    "code=" + code +
                    ", addressId=" + addressId +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    ", exntend=" + extend +
                    '}';
        }
    }

    /**
     * 判断是否绑定信用卡
     */
    public static class IsBindCreditCardReq implements IEntProtocol{
        /**
         * A request with only extend. The answer comes back in IsBindCreditCardRes as a code and a
         * flag.
         */
        public Map<String,String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_IS_BIND_CREDIT_CARD_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "IsBindCreditCardReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * 判断是否绑定信用卡
     */
    public static class IsBindCreditCardRes implements IEntProtocol{

        public Uint32 code;

        /**
         * A boxed Boolean starting false, so the unread state is false rather than null.
         * unmarshall replaces it with the value from readBool.
         */
        public Boolean bind;

        public Map<String,String> extend = new HashMap<>();

        public IsBindCreditCardRes(){
            code = new Uint32(-1);
            bind = false;
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_IS_BIND_CREDIT_CARD_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            bind = reader.readBool();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "IsBindCreditCardRes{" +
                    "code=" + code +
                    ", bind=" + bind +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 买方填写收货地址
     */
    public static class MobileOrderBuyerFillAddressReq implements IEntProtocol{
        /**
         * Sent under CMD_BUYER_FILL_ADDRESS_REQ with nothing but extend. The reply under 0x3C is
         * decoded by MobileOrderFillAddressWithFeeRes, which adds an express fee.
         */
        public Map<String,String> extend = new HashMap<>();

        public MobileOrderBuyerFillAddressReq(){
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_BUYER_FILL_ADDRESS_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "MobileOrderBuyerFillAddressRes{" +
                    ", extend=" + extend +
                    '}';
        }
    }

    public static class MobileOrderBuyerSetAddressRes implements IEntProtocol{
        public Uint32 code;

        public Map<String,String> extend = new HashMap<>();

        public MobileOrderBuyerSetAddressRes(){
            code = new Uint32(-1);
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_BUYER_SET_ADDRESS_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "MobileOrderBuyerSetAddressRes{" +
                    "code=" + code +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes the fill-address reply: code, then the express fee as a signed long, then extend.
     * The fee stays 0 and the code stays -1 until decoded.
     */
    public static class MobileOrderFillAddressWithFeeRes implements IEntProtocol{
        public Uint32 code;

        public long expressFee;

        public Map<String,String> extend = new HashMap<>();

        public MobileOrderFillAddressWithFeeRes(){
            code = new Uint32(-1);
            expressFee = 0;
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_FILL_ADDRESS_WITH_FEE_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            expressFee = reader.readLong();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "MobileOrderBugerFillAddressRes{" +
                    "code=" + code +
                    "expressFee=" + expressFee +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 买方选择收货地址
     */
    public static class MobileOrderBuyerSetAddressReq implements IEntProtocol{

        /**
         * Chooses a saved address for an order. The order sequence string is written first, then
         * the Uint64 addressId, then extend; both fields start empty or 0.
         */
        public String orderSeq;

        public Uint64 addressId;

        public Map<String,String> extend = new HashMap<>();

        public MobileOrderBuyerSetAddressReq(){
            orderSeq = "";
            addressId = new Uint64(0);
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_BUYER_SET_ADDRESS_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeString(orderSeq);
            writer.writeUint64(addressId);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "MobileOrderBuyerFillAddressRes{" +
                    "orderSeq='" + orderSeq + '\'' +
                    ", addressId=" + addressId +
                    ", extend=" + extend +
                    '}';
        }
    }



    /**
     * Requests the buyer's order counts. Unlike most requests, its unmarshall is filled in,
     * reading the same lone extend map that marshall writes.
     */
    public static class GetBuyerOrderCountReq implements IEntProtocol{

        public static final Uint32 SERVICE_ID = ServiceIds.ORDER_SERVICE_ID;
        public static final Uint32 COMMAND_ID = OrderCommands.CMD_GET_BUYER_ORDER_COUNT_REQ;

        /**
         * Package-private, so code outside this package cannot put entries in it before marshall.
         * From there, the request goes out with the map's initial empty contents.
         */
        Map<String, String> extend = new HashMap<String, String>();

        public GetBuyerOrderCountReq(){
        }


        @Override
        public Uint32 getServiceId() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return COMMAND_ID;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            ProtocolMapUtils.readStringMap(reader, extend);
        }

    }

    /**
     * Carries a code and a map from Uint32 keys to Uint32 counts. marshall and unmarshall use the
     * same field order, code then the count map then extend, so a body written by one is read by
     * the other.
     */
    public static class GetBuyerOrderCountRes implements IEntProtocol {

        public static final Uint32 SERVICE_ID = ServiceIds.ORDER_SERVICE_ID;
        public static final Uint32 COMMAND_ID = OrderCommands.CMD_GET_BUYER_ORDER_COUNT_RES;

        /**
         * These fields are package-private, so only code in this package can read the decoded
         * counts. toString is the one public view of them.
         */
        Uint32 code = new Uint32(-1);
        Map<Uint32, Uint32> statusCountMap = new HashMap<Uint32, Uint32>();
        Map<String, String> extend = new HashMap<String, String>();

        public GetBuyerOrderCountRes(){
        }

        @Override
        public Uint32 getServiceId() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return COMMAND_ID;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint32(code);
            ProtocolWriteUtils.writeUint32Map(writer, statusCountMap);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            // readUint32Map fills the existing statusCountMap, with both keys and values as
            // Uint32, matching the writeUint32Map call in marshall.
            ProtocolMapUtils.readUint32Map(reader,statusCountMap);
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "GetBuyerOrderCountRes{" +
                    "code=" + code +
                    ", statusCountMap=" + statusCountMap +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * The same layout as GetBuyerOrderCountReq, including the package-private extend. Only the
     * command id differs.
     */
    public static class GetSellerOrderCountReq implements IEntProtocol{

        public static final Uint32 SERVICE_ID = ServiceIds.ORDER_SERVICE_ID;
        public static final Uint32 COMMAND_ID = OrderCommands.CMD_GET_SELLER_ORDER_COUNT_REQ;

        Map<String, String> extend = new HashMap<String, String>();

        public GetSellerOrderCountReq(){
        }


        @Override
        public Uint32 getServiceId() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return COMMAND_ID;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            ProtocolMapUtils.readStringMap(reader, extend);
        }

    }

    /**
     * The same layout and package-private fields as GetBuyerOrderCountRes, under the seller
     * order-count command.
     */
    public static class GetSellerOrderCountRes implements IEntProtocol {

        public static final Uint32 SERVICE_ID = ServiceIds.ORDER_SERVICE_ID;
        public static final Uint32 COMMAND_ID = OrderCommands.CMD_GET_SELLER_ORDER_COUNT_RES;

        Uint32 code = new Uint32(-1);
        Map<Uint32, Uint32> statusCountMap = new HashMap<Uint32, Uint32>();
        Map<String, String> extend = new HashMap<String, String>();

        public GetSellerOrderCountRes(){
        }

        @Override
        public Uint32 getServiceId() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return COMMAND_ID;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint32(code);
            ProtocolWriteUtils.writeUint32Map(writer, statusCountMap);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            code = reader.readUint32();
            ProtocolMapUtils.readUint32Map(reader,statusCountMap);
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "GetSellerOrderCountRes{" +
                    "code=" + code +
                    ", statusCountMap=" + statusCountMap +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * 卖家创建订单请求
     */

    public static class MobileOrderSellerReq implements IEntProtocol{

        /**
         * Creates an order for a list of buyers. uidList is written first as a Uint64 list, then
         * name, price, expressPrice, url, remark and extend.
         */
        public List<Uint64> uidList;

        public String name;

        public Uint64 price;


        public Uint64 expressPrice;

        public String url;

        public String remark;

        public Map<String,String> extend = new HashMap<>();

        /**
         * Every field gets a value here, so none of them is null when marshall runs on an
         * untouched request: an empty list, empty strings and zero amounts.
         */
        public MobileOrderSellerReq(){
            uidList = new ArrayList<>();
            name = "";
            price = new Uint64(0);
            expressPrice = new Uint64(0);
            url = "";
            remark = "";
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_MOBILE_ORDER_SELLER_REQ;
        }

        public void marshall(ProtocolPack out) {

            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeUint64List(writer, uidList);
            writer.writeString(name);
            // price and expressPrice are unsigned 64-bit values, so neither can be negative on the
            // wire.
            writer.writeUint64(price);
            writer.writeUint64(expressPrice);

            writer.writeString(url);
            writer.writeString(remark);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());

        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "MobileOrderSellerReq{" +
                    "uidList=" + uidList +
                    ", name='" + name + '\'' +
                    ", price='" + price + '\'' +
                    ", expressPrice='" + expressPrice + '\'' +
                    ", url='" + url + '\'' +
                    ", remark='" + remark + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * The reply to MobileOrderSellerReq, with a result starting at -1, then extend.
     */
    public static class MobileOrderSellerRes implements IEntProtocol{

        public Uint32 result;

        public Map<String,String> extend = new HashMap<>();

        public MobileOrderSellerRes(){
            result = new Uint32(-1);
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_MOBILE_ORDER_SELLER_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "MobileOrderSellerRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decoded only: a 32-bit count followed by a 64-bit remainTimes, both starting at 0, then
     * extend.
     */
    public static class MobileOrderBuyerAccept implements IEntProtocol{

        public Uint32 count = new Uint32(0);
        public Uint64 remainTimes = new Uint64(0);

        public Map<String,String> extend = new HashMap<>();

        public MobileOrderBuyerAccept(){
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_MOBILE_ORDER_BUYER_ACCEPT;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            count = reader.readUint32();
            remainTimes = reader.readUint64();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "MobileOrderBuyerAccept{" +
                    "count=" + count +
                    ", remainTimes=" + remainTimes +
                    ", extend=" + extend +
                    '}';
        }
    }

    public static class MobileOrderSellerAccept implements  IEntProtocol{

        /**
         * passport, sign and avator are not set in the constructor and stay null until decoded.
         * The other fields start at -1, 0 or empty strings.
         */
        public String passport;

        public String sign;

        public String avator;

        public Uint32 result;
        public Uint64 buyer;
        public Uint64 buyerYyNum;
        public String buyerNick;
        public String message;
        public Map<String,String> extend = new HashMap<>();

        public MobileOrderSellerAccept(){
            result = new Uint32(-1);
            buyer = new Uint64(0);
            buyerYyNum = new Uint64(0);
            buyerNick = "";
            message = "";
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_MOBILE_ORDER_SELLER_ACCEPT;
        }

        public void marshall(ProtocolPack out) {

        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            buyer = reader.readUint64();
            buyerYyNum = reader.readUint64();
            buyerNick = reader.readString();
            message = reader.readString();
            // These three strings come last on the wire, after message, even though they are
            // declared first. The read order here, not the declaration order, defines the layout.
            passport = reader.readString();
            sign = reader.readString();
            avator = reader.readString();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "MobileOrderSellerAccept{" +
                    "result=" + result +
                    ", buyer=" + buyer +
                    ", buyerYyNum=" + buyerYyNum +
                    ", buyerNick='" + buyerNick + '\'' +
                    ", message='" + message + '\'' +
                    ", passport='" + passport + '\'' +
                    ", sign='" + sign + '\'' +
                    ", avator='" + avator + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

/*
    地址管理
 */

    public static class AddAddressReq implements IEntProtocol{
        /**
         * The fields of a new address, all starting empty. marshall writes them as four strings in
         * the order name, phone, area, address, then extend.
         */
        public String name;
        public String phone;
        public String area;
        public String address;

        public Map<String,String> extend = new HashMap<>();

        public AddAddressReq(){
            name = "";
            phone = "";
            area = "";
            address = "";
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_ADD_ADDRESS_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeString(name);
            writer.writeString(phone);
            writer.writeString(area);
            writer.writeString(address);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "AddAddressReq{" +
                    "name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * The reply to AddAddressReq, carrying only a result that starts at -1, then extend.
     */
    public static class AddAddressRes implements IEntProtocol{

        public Uint32 result;

        public Map<String,String> extend = new HashMap<>();

        public AddAddressRes(){
            result = new Uint32(-1);
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_ADD_ADDRESS_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "AddAddressRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }

    public static class GetAddressListReq implements IEntProtocol{

        /**
         * Plain int fields written with writeInt, where GetRecentlyOrdersReq, TranRecordListReq
         * and WithdrawRecordListReq use Uint32 page values. Changing the field type also changes
         * which writer call encodes it.
         */
        public int pageNum;
        public int pageSize;

        public Map<String,String> extend = new HashMap<>();

        public GetAddressListReq(){
            pageNum = 0;
            pageSize = 0;
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_GET_ADDRESS_LIST_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeInt(pageNum);
            writer.writeInt(pageSize);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "GetAddressListReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes a page of addresses: result, the AddressInfo list, total, then extend.
     */
    public static class GetAddressListRes implements IEntProtocol{

        public Uint32 result;

        public List<AddressInfo> addressList;

        public Uint32 total;

        public Map<String,String> extend = new HashMap<>();

        public GetAddressListRes(){
            result = new Uint32(-1);
            addressList = new ArrayList<>();
            total = new Uint32(0);
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_GET_ADDRESS_LIST_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());

            result = reader.readUint32();
            // Here total follows the list, whereas TranRecordListRes and WithdrawRecordListRes
            // read total before theirs. Moving this read would misread both the list and the map.
            ProtocolMapUtils.readList(reader,addressList, AddressInfo.class);
            total = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "GetAddressListRes{" +
                    "result=" + result +
                    ", addressList=" + addressList +
                    ", total=" + total +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Deletes one address by its Uint64 id, which defaults to 0, with extend after it.
     */
    public static class DelAddressReq implements IEntProtocol{
        public Uint64 addressId;

        public Map<String,String> extend = new HashMap<>();

        public DelAddressReq(){
            addressId = new Uint64(0);
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_DEL_ADDRESS_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint64(addressId);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "UpdateAddressReq{" +
                    "addressId=" + addressId +
                    ", extend=" + extend +
                    '}';
        }
    }

    public static class DelAddressRes implements IEntProtocol{

        public Uint32 result;

        public Map<String,String> extend = new HashMap<>();

        public DelAddressRes(){
            result = new Uint32(-1);
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_DEL_ADDRESS_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "DelAddressRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Edits an existing address. The id is written first, then the same four strings that
     * AddAddressReq sends, then extend.
     */
    public static class UpdateAddressReq implements IEntProtocol{
        /**
         * The constructor sets only the strings, so addressId stays null until a caller assigns
         * it. marshall writes it first.
         */
        public Uint64 addressId;
        public String name;
        public String phone;
        public String area;
        public String address;

        public Map<String,String> extend = new HashMap<>();

        public UpdateAddressReq(){
            name = "";
            phone = "";
            area = "";
            address = "";
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_UPDATE_ADDRESS_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint64(addressId);
            writer.writeString(name);
            writer.writeString(phone);
            writer.writeString(area);
            writer.writeString(address);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "UpdateAddressReq{" +
                    "addressId=" + addressId +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    public static class UpdateAddressRes implements IEntProtocol{

        public Uint32 result;

        public Map<String,String> extend = new HashMap<>();

        public UpdateAddressRes(){
            result = new Uint32(-1);
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_UPDATE_ADDRESS_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "UpdateAddressRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * A request with only extend. The reply, GetCreditCardRes, carries a result and an account
     * name.
     */
    public static class GetCreditCardReq implements IEntProtocol{

        public Map<String,String> extend = new HashMap<>();

        public GetCreditCardReq(){

        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_GET_CREDIT_CARD_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "GetCreditCardReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes a result, then the account name string, then extend. The name starts empty and the
     * result starts at -1.
     */
    public static class GetCreditCardRes implements IEntProtocol{

        public Uint32 result;

        public String accountName;

        public Map<String,String> extend = new HashMap<>();

        public GetCreditCardRes(){
            result = new Uint32(-1);
            accountName = "";
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_GET_CREDIT_CARD_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            accountName = reader.readString();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "GetCreditCardRes{" +
                    "result=" + result +
                    ", accountName='" + accountName + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Binds a payout account. marshall writes four strings (accountName, name, idCard, phone),
     * then accountType as a plain int, then extend.
     */
    public static class BindCreditCardReq implements IEntProtocol{

        public String accountName;
        public String name;
        public String idCard;
        public String phone;
        /**
         * A signed int written with writeInt, defaulting to 0.
         */
        public int accountType;

        public Map<String,String> extend = new HashMap<>();

        public BindCreditCardReq(){
            accountName = "";
            name = "";
            idCard = "";
            phone = "";
            accountType=0;
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_BIND_CREDIT_CARD_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();

            writer.writeString(accountName);
            writer.writeString(name);
            writer.writeString(idCard);
            writer.writeString(phone);
            writer.writeInt(accountType);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {

        }

        @Override
        public String toString() {
            return "BindCreditCardReq{" +
                    "accountName='" + accountName + '\'' +
                    ", name='" + name + '\'' +
                    ", idCard='" + idCard + '\'' +
                    ", phone='" + phone + '\'' +
                    ", accountType=" + accountType +
                    ", extend=" + extend +
                    '}';
        }
    }

    public static class BindCreditCardRes implements IEntProtocol{

        public Uint32 result;

        public Map<String,String> extend = new HashMap<>();

        public BindCreditCardRes(){
            result = new Uint32(-1);

        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_BIND_CREDIT_CARD_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "BindCreditCardRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Requests a withdrawal of the amount in withdraw, written as a signed long before extend.
     */
    public static class ApplyWithdrawReq implements IEntProtocol{

        public long withdraw;

        public Map<String,String> extend = new HashMap<>();

        public ApplyWithdrawReq(){
            withdraw = 0;
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_APPLY_WITHDRAW_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeLong(withdraw);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "ApplyWithdrawReq{" +
                    "withdraw=" + withdraw +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes a withdrawal result: result, the account name, the amount as a long, then extend.
     */
    public static class ApplyWithdrawRes implements IEntProtocol{

        public static final String RESULT_MSG = "resultMsg";
        /**
         * result is initialised at its declaration, while the constructor sets the other two
         * fields. Both run on every new instance, so all three start set.
         */
        public Uint32 result = new Uint32(-1);
        public String accountName;

        public long withdraw;

        public Map<String,String> extend = new HashMap<>();

        public ApplyWithdrawRes(){
            accountName  = "";
            withdraw = 0;
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_APPLY_WITHDRAW_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            accountName = reader.readString();
            withdraw = reader.readLong();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "ApplyWithdrawRes{" +
                    "result=" + result +
                    ", accountName='" + accountName + '\'' +
                    ", withdraw=" + withdraw +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * A request with only extend. TranDetailRes returns the totals.
     */
    public static class TranDetailReq implements IEntProtocol{

        public Map<String,String> extend = new HashMap<>();

        public TranDetailReq(){
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_TRAN_DETAIL_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "TranDetailReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    public static class TranDetailRes implements IEntProtocol{

        public Uint32 result;

        public long todayTran;

        public Uint64 todayTranOrders;

        public long monthTran;

        public Uint64 monthTranOrders;

        public Map<String,String> extend = new HashMap<>();

        public TranDetailRes(){
            result = new Uint32(-1);
            todayTran = 0;
            todayTranOrders = new Uint64(0);
            monthTran = 0;
            monthTranOrders = new Uint64(0);
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_TRAN_DETAIL_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        /**
         * Amounts and order counts alternate: todayTran is a signed long and todayTranOrders a
         * Uint64, then the same pair for the month, then extend.
         */
        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            todayTran = reader.readLong();
            todayTranOrders = reader.readUint64();
            monthTran = reader.readLong();
            monthTranOrders = reader.readUint64();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "TranDetailRes{" +
                    "result=" + result +
                    ", todayTran=" + todayTran +
                    ", todayTranOrders=" + todayTranOrders +
                    ", monthTran=" + monthTran +
                    ", monthTranOrders=" + monthTranOrders +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Pages transaction records inside a time window. pageNum and pageSize are Uint32 and
     * startTime and endTime are Uint64, written in that order; all four default to 0.
     */
    public static class TranRecordListReq implements IEntProtocol{
        public Uint32 pageNum;
        public Uint32 pageSize;
        public Uint64 startTime;
        public Uint64 endTime;

        public Map<String,String> extend = new HashMap<>();

        public TranRecordListReq(){
            pageNum = new Uint32(0);
            pageSize = new Uint32(0);
            startTime = new Uint64(0);
            endTime = new Uint64(0);
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_TRAN_RECORD_LIST_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint32(pageNum);
            writer.writeUint32(pageSize);
            writer.writeUint64(startTime);
            writer.writeUint64(endTime);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "TranRecordListReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes a page of transaction records. total and hasNextPage both precede the OrderDetail
     * list on the wire.
     */
    public static class TranRecordListRes implements IEntProtocol{

        public Uint32 result;

        public Uint64 total;

        public Boolean hasNextPage;



        public List<OrderDetail> tranRecordInfos;


        public Map<String,String> extend = new HashMap<>();

        public TranRecordListRes(){
            result = new Uint32(-1);
            total = new Uint64(0);
            hasNextPage = false;
            tranRecordInfos = new ArrayList<>();
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_TRAN_RECORD_LIST_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            total = reader.readUint64();
            // Comes from readBool and is boxed into the Boolean field, which starts false.
            hasNextPage = reader.readBool();
            ProtocolMapUtils.readList(reader,tranRecordInfos, OrderDetail.class);
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "TranRecordListRes{" +
                    "result=" + result +
                    ", total=" + total +
                    ", hasNextPage=" + hasNextPage +
                    ", tranRecordInfos=" + tranRecordInfos +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Asks for one transaction record by its string id, which defaults to empty, with extend after
     * it.
     */
    public static class TranRecordReq implements IEntProtocol{
        public String transactionRecordId;

        public Map<String,String> extend = new HashMap<>();

        public TranRecordReq(){
            transactionRecordId = "";

        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_TRAN_RECORD_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeString(transactionRecordId);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "TranRecordReq{" +
                    "transactionRecordId='" + transactionRecordId + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decodes one transaction: result, record id, buyerId, transactionType, dealTime, the amount
     * as a long, then extend.
     */
    public static class TranRecordRes implements IEntProtocol{

        public Uint32 result;

        public String transactionRecordId;

        public Uint64 buyerId;

        public Uint32 transactionType;

        /**
         * dealTime is a Uint64 here but a signed long in WithdrawRecordRes, so the two cannot be
         * decoded with the same reader call.
         */
        public Uint64 dealTime;

        public long transaction;

        public Map<String,String> extend = new HashMap<>();

        public TranRecordRes(){
            result = new Uint32(-1);
            transactionRecordId = "";
            buyerId = new Uint64(0);
            transactionType = new Uint32(0);
            dealTime = new Uint64(0);
            transaction = 0;
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_TRAN_RECORD_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            transactionRecordId = reader.readString();
            buyerId = reader.readUint64();
            transactionType = reader.readUint32();
            dealTime = reader.readUint64();
            transaction = reader.readLong();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "TranRecordRes{" +
                    "result=" + result +
                    ", transactionRecordId='" + transactionRecordId + '\'' +
                    ", buyerId=" + buyerId +
                    ", transactionType=" + transactionType +
                    ", dealTime=" + dealTime +
                    ", transaction='" + transaction + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * A request with only extend. MyWalletRes returns the balances.
     */
    public static class MyWalletReq implements IEntProtocol{
        public Map<String,String> extend = new HashMap<>();

        public MyWalletReq(){
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_MY_WALLET_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "MyWalletReq{" +
                    "extend=" + extend +
                    '}';
        }
    }


    public static class MyWalletRes implements IEntProtocol{
        public Uint32 result;

        public long avaliableWithdraw;

        public long todayIncome;

        public long monthIncome;

        public Map<String,String> extend = new HashMap<>();

        public MyWalletRes(){
            result = new Uint32(-1);
            avaliableWithdraw = 0;
            todayIncome = 0;
            monthIncome = 0;
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_MY_WALLET_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        /**
         * Three signed longs follow the result: avaliableWithdraw, todayIncome and monthIncome, in
         * that order, then extend.
         */
        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            avaliableWithdraw = reader.readLong();
            todayIncome = reader.readLong();
            monthIncome = reader.readLong();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "MyWalletRes{" +
                    "result=" + result +
                    ", avaliableWithdraw='" + avaliableWithdraw + '\'' +
                    ", todayIncome='" + todayIncome + '\'' +
                    ", monthIncome='" + monthIncome + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * The same layout as TranRecordListReq (two Uint32 page values, then two Uint64 times), sent
     * under the withdraw record list command.
     */
    public static class WithdrawRecordListReq implements IEntProtocol{
        public Uint32 pageNum;
        public Uint32 pageSize;
        public Uint64 startTime;
        public Uint64 endTime;

        public Map<String,String> extend = new HashMap<>();

        public WithdrawRecordListReq(){
            pageNum = new Uint32(0);
            pageSize = new Uint32(0);
            startTime = new Uint64(0);
            endTime = new Uint64(0);
        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_WITHDRAW_RECORD_LIST_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeUint32(pageNum);
            writer.writeUint32(pageSize);
            writer.writeUint64(startTime);
            writer.writeUint64(endTime);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "WithdrawRecordListReq{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", extend=" + extend +
                    '}';
        }
    }

    public static class WithdrawRecordListRes implements IEntProtocol{
        public Uint32 result;

        public Uint64 total;

        public Boolean  hasNextPage; // no next page false

        /**
         * Filled with ProductSummary objects by readList, after total and hasNextPage have been
         * read.
         */
        public List<ProductSummary> withDrawInfos;

        public Map<String,String> extend = new HashMap<>();

        public WithdrawRecordListRes(){
            result = new Uint32(-1);
            total = new Uint64(0);
            hasNextPage = false;
            withDrawInfos = new ArrayList<>();
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_WITHDRAW_RECORD_LIST_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            total = reader.readUint64();
            hasNextPage = reader.readBool();
            ProtocolMapUtils.readList(reader,withDrawInfos, ProductSummary.class);
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "WithdrawRecordListRes{" +
                    "result=" + result +
                    ", total='" + total + '\'' +
                    ", withDrawInfos=" + withDrawInfos +
                    ", extend=" + extend +
                    '}';
        }
    }


    /**
     * Asks for one withdrawal record by string id, empty by default, with extend after it.
     */
    public static class WithdrawRecordReq implements IEntProtocol{
        public String  withdrawRecordId;

        public Map<String,String> extend = new HashMap<>();

        public WithdrawRecordReq(){
            withdrawRecordId = "";

        }

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_WITHDRAW_RECORD_REQ;
        }

        public void marshall(ProtocolPack out) {
            ProtocolWriter writer = new ProtocolWriter();
            writer.writeString(withdrawRecordId);
            ProtocolWriteUtils.writeStringMap(writer,extend);
            out.putData(writer.toBytes());
        }

        public void unmarshall(ProtocolPack in) {
        }

        @Override
        public String toString() {
            return "WithdrawRecordReq{" +
                    "withdrawRecordId='" + withdrawRecordId + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    public static class WithdrawRecordRes implements IEntProtocol{
        public Uint32 result;

        public String withdrawRecordId;

        /**
         * A signed long here, unlike the Uint64 dealTime of TranRecordRes.
         */
        public long dealTime;

        public long withdraw;

        public Uint32 withdrawStatus;

        public String accountName;

        public Map<String,String> extend = new HashMap<>();

        public WithdrawRecordRes(){
            result = new Uint32(-1);
            withdrawRecordId = "";
            dealTime = 0L;
            withdraw = 0;
            withdrawStatus = new Uint32(0);
            accountName = "";
        }


        @Override
        public Uint32 getServiceId() {
            return ServiceIds.ORDER_SERVICE_ID;
        }

        @Override
        public Uint32 getCommandId() {
            return OrderCommands.CMD_WITHDRAW_RECORD_RES;
        }

        public void marshall(ProtocolPack out) {
        }

        /**
         * withdrawStatus is read after the two longs and before accountName. That order is the
         * layout, and it differs from the declaration order.
         */
        public void unmarshall(ProtocolPack in) {
            ProtocolReader reader = new ProtocolReader(in.getData());
            result = reader.readUint32();
            withdrawRecordId = reader.readString();
            dealTime = reader.readLong();
            withdraw = reader.readLong();
            withdrawStatus = reader.readUint32();
            accountName = reader.readString();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "WithdrawRecordRes{" +
                    "result=" + result +
                    ", withdrawRecordId='" + withdrawRecordId + '\'' +
                    ", dealTime=" + dealTime +
                    ", withdraw='" + withdraw + '\'' +
                    ", withdrawStatus=" + withdrawStatus +
                    ", accountName='" + accountName + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }
}
