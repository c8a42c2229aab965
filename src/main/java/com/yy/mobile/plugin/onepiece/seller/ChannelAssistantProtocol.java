/*
 * Defines the two request/response message pairs of one channel-assistant service: asking for the
 * current user's role, and asking for the channel's assistant list. Each message class reports the
 * shared service id and its own command id, so a receiver can tell which response arrived.
 * Requests only marshall an extend map, and responses only unmarshall, reading their fields in a
 * fixed wire order. ChannelSellerManager registers all four classes, sends the requests and reads
 * the response fields.
 */
package com.yy.mobile.plugin.onepiece.seller;

import com.yy.mobile.plugin.onepiece.assistant.AssistantInfo;
import com.yy.mobile.plugin.onepiece.svc.SvcCoreImpl;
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
 * 获取当前登录用户在房间里的身份（普通用户/直播（副播）的卖家
 */

public class ChannelAssistantProtocol {

    //注册协议
    public static void registerProtocols() {
        // ChannelSellerManager calls this from its constructor, so the four classes are registered
        // once, when that singleton is built and before it sends any request.
        SvcCoreImpl.getInstance().registerProtocols(UserRoleReq.class, UserRoleRsp.class, ChannelAssistantListReq.class,ChannelAssistantListRsp.class);
    }


    /**
     * Requests and responses are paired by adjacent ids: USER_ROLE_REQ goes with USER_ROLE_RSP,
     * and ASSISTANT_LIST_REQ with ASSISTANT_LIST_RSP. ChannelSellerManager.onReceive dispatches
     * only on the two response ids.
     */
    public static final class ProtocolCommands {

        /**
         * 获取当前用户的角色
         */
        public static final Uint32 USER_ROLE_REQ = new Uint32(5);
        public static final Uint32 USER_ROLE_RSP = new Uint32(6);

        /**
         * 获取副播的列表
         */
        public static final Uint32 ASSISTANT_LIST_REQ = new Uint32(11);
        public static final Uint32 ASSISTANT_LIST_RSP = new Uint32(12);
    }

    public static final class ServiceIds {
        /**
         * All four message classes return this id, and ChannelSellerManager filters both received
         * messages and errors on it before looking at command ids.
         */
        public static final Uint32 CHANNEL_ASSISTANT_SERVICE = new Uint32(7821);
    }

    //请求
    public static class UserRoleReq implements IEntProtocol {
        /**
         * 额外字段
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.CHANNEL_ASSISTANT_SERVICE;
        }

        @Override
        public Uint32 getCommandId() {
            return ProtocolCommands.USER_ROLE_REQ;
        }

        @Override
        public void marshall(ProtocolPack payload) {
            // The request body is only the extend map. The manager sends it with the map left
            // empty.
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer, extend);
            payload.putData(writer.toBytes());
        }

        /**
         * Left empty because this request is only ever sent, never decoded here.
         */
        @Override
        public void unmarshall(ProtocolPack payload) {

        }

        @Override
        public String toString() {
            return "UserRoleReq{" +
                    "extend=" + extend +
                    '}';
        }
    }

    /**
     * The reply to UserRoleReq. Its roles list can hold several entries, and relatedUid and
     * relatedChannelSid describe the anchor tied to the role.
     */
    public static class UserRoleRsp implements IEntProtocol {
        /**
         * 角色字段
         */
        public static final String OWNER_ROLE = "owner";
        /**
         * handleUserRoleRsp compares each roles entry with this exact string using a
         * case-sensitive equals, and no other role string changes manager state.
         */
        public static final String ASSISTANT_ROLE = "assistant";
        /**
         * These defaults hold only until unmarshall overwrites them.
         */
        public Uint32 result = new Uint32(100); //结果码
        public String msg = ""; //结果描述
        public List<String> roles = new ArrayList<String>();   //身份
        /**
         * Zero means no related anchor. The manager checks relatedUid > 0 and relatedChannelSid >
         * 0 before matching either one.
         */
        public Uint64 relatedUid = new Uint64(0L); //角色相关的主播uid
        public Uint64 relatedChannelSid = new Uint64(0L); //角色相关的主播频道
        public Map<String,String> extend = new HashMap<>();   //额外字段
        @Override
        public Uint32 getServiceId() {
            return ServiceIds.CHANNEL_ASSISTANT_SERVICE;
        }

        @Override
        public Uint32 getCommandId() {
            return ProtocolCommands.USER_ROLE_RSP;
        }

        /**
         * Left empty because this response is only received and decoded.
         */
        @Override
        public void marshall(ProtocolPack payload) {

        }

        @Override
        public void unmarshall(ProtocolPack payload) {
            ProtocolReader reader = new ProtocolReader(payload.getData());
            // The fields must be read in exactly the sender's order: result, msg, roles,
            // relatedUid, relatedChannelSid, extend. Swapping two reads shifts every later field.
            result = reader.readUint32();
            msg = reader.readString();
            // Fills the roles list passed in, which is the field's own list instance.
            ProtocolMapUtils.unmarshalStringList(reader, roles);
            relatedUid = reader.readUint64();
            relatedChannelSid = reader.readUint64();
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "UserRoleRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", roles=" + roles +
                    ", relatedUid=" + relatedUid +
                    ", relatedChannelSid=" + relatedChannelSid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * A request for the current channel's assistant list. It carries only the extend map, encoded
     * the same way as in UserRoleReq.
     */
    public static class ChannelAssistantListReq implements IEntProtocol {
        /**
         * 额外字段
         */
        public Map<String, String> extend = new HashMap<>();

        @Override
        public Uint32 getServiceId() {
            return ServiceIds.CHANNEL_ASSISTANT_SERVICE;
        }

        @Override
        public Uint32 getCommandId() {
            return ProtocolCommands.ASSISTANT_LIST_REQ;
        }

        @Override
        public void marshall(ProtocolPack payload) {
            ProtocolWriter writer = new ProtocolWriter();
            ProtocolWriteUtils.writeStringMap(writer, extend);
            payload.putData(writer.toBytes());
        }

        /**
         * Left empty because this request is only sent.
         */
        @Override
        public void unmarshall(ProtocolPack payload) {

        }

        @Override
        public String toString() {
            return "ChannelAssistantListReq{" +
                    "extend=" + extend +
                    '}';
        }


    }

    /**
     * The reply to ChannelAssistantListReq. The manager copies only the uid of each AssistantInfo
     * entry.
     */
    public static class ChannelAssistantListRsp implements IEntProtocol {
        public Uint32 result = new Uint32(100); //结果码
        public String msg = ""; //结果描述
        public List<AssistantInfo> assistantInfos = new ArrayList<AssistantInfo>();   //副播信息
        public Map<String,String> extend = new HashMap<>();   //额外字段
        @Override
        public Uint32 getServiceId() {
            return ServiceIds.CHANNEL_ASSISTANT_SERVICE;
        }

        @Override
        public Uint32 getCommandId() {
            return ProtocolCommands.ASSISTANT_LIST_RSP;
        }

        /**
         * Left empty because this response is only received.
         */
        @Override
        public void marshall(ProtocolPack payload) {

        }

        @Override
        public void unmarshall(ProtocolPack payload) {
            ProtocolReader reader = new ProtocolReader(payload.getData());
            result = reader.readUint32();
            msg = reader.readString();
            // Decodes each list element as an AssistantInfo. It sits between msg and extend in the
            // wire order, so it must stay third.
            ProtocolMapUtils.readList(reader, assistantInfos, AssistantInfo.class);
            ProtocolMapUtils.readStringMap(reader, extend);
        }

        @Override
        public String toString() {
            return "ChannelAssistantListRsp{" +
                    "result=" + result +
                    ", msg='" + msg + '\'' +
                    ", assistanInfos=" + assistantInfos +
                    ", extend=" + extend +
                    '}';
        }

    }
}
