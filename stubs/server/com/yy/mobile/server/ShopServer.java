package com.yy.mobile.server;

import android.os.SystemClock;

import com.garvato.core.ICoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.yy.mobile.host.HostApp;
import com.yy.mobile.host.HostState;
import com.yy.mobile.host.Packet;
import com.yy.mobile.host.ServerConnection;
import com.yy.mobile.plugin.onepiece.OnePieceUrls;
import com.yy.mobile.plugin.onepiece.order.OrderProtocol.OrderCommands;
import com.yy.mobile.plugin.onepiece.order.OrderProtocol.ServiceIds;
import com.yy.mobile.plugin.onepiece.order.bean.AddressInfo;
import com.yy.mobile.plugin.onepiece.order.bean.CustomerInfo;
import com.yy.mobile.plugin.onepiece.order.bean.SellerLevelInfo;
import com.yy.mobile.plugin.onepiece.order.bean.Topic;
import com.yy.mobile.plugin.onepiece.product.ProductInfo;
import com.yy.mobile.plugin.onepiece.product.ProductProtocols.ProductCommands;
import com.yy.mobile.plugin.onepiece.product.ProductProtocols.ProductServiceConfig;
import com.yy.mobile.plugin.onepiece.seller.ChannelAssistantProtocol;
import com.yy.mobile.plugin.onepiece.seller.ChannelAssistantProtocol.ProtocolCommands;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.ProtocolReader;
import com.yy.mobile.yyprotocol.core.ProtocolWriteUtils;
import com.yy.mobile.yyprotocol.core.ProtocolWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in (shop servers): an in-memory shop (users, stores, products, seller levels, channels with
 * their owners, topics and assistants, live anchors, orders, comments) that a run fills. It answers
 * each request the plug-in sends from those tables, in the layout that the plug-in's reply class
 * reads, serves the two comment lists over HTTP as JSON, and pushes the product-introduced,
 * order-created and order-paid broadcasts when a run makes those happen. The user asking is the
 * logged-in one (HostState.uid); a channel that a request does not name is the one the host is in;
 * follows are the host's subscriptions (HostApp.subscriptions).
 */
public class ShopServer implements ServerConnection {

    /** A seller's store; the seller's own name, sign and avatar come from {@link #users}. */
    public static class Store {
        public String category = "";
        public AddressInfo address = new AddressInfo();
        public long expressFee;
        public String applauseRate = "";
        public Map<String, String> extend = new HashMap<>();

        Store() {
            address.name = address.phone = address.area = address.address = "";
            address.status = new Uint32(0);
        }
    }

    /** One channel (top and sub sid): its owner, topics and assistants' uids. */
    public static class Channel {
        public long topSid;
        public long subSid;
        public long ownerUid;
        public List<Topic> topics = new ArrayList<>();
        public List<Long> assistants = new ArrayList<>();
    }

    /** Where and how an anchor is live; an anchor without one is not live. */
    public static class Live {
        public long topSid;
        public long subSid;
        public String title = "";
        public String cover = "";
        public int audience;
    }

    /** One order of one product; unpaid until paid or until its time to pay runs out. */
    public static class Order {
        public static final int UNPAID = 1;
        public static final int PAID = 2;
        public static final int CLOSED = 3;
        public String orderSeq;
        public String skuSeq;
        public long sellerUid;
        public long buyerUid;
        public long topSid;
        public long subSid;
        /** SystemClock.uptimeMillis() by which it must be paid. */
        public long payBy;
        /** Epoch milliseconds when paid, 0 while unpaid. */
        public long payTime;

        public long restMillis() {
            return payTime > 0 ? 0 : Math.max(0, payBy - SystemClock.uptimeMillis());
        }

        public int status() {
            return payTime > 0 ? PAID : restMillis() > 0 ? UNPAID : CLOSED;
        }
    }

    /** A buyer's comment on one order. */
    public static class Comment {
        public String orderSeq;
        public int evaluate;
        public String content;
        public long createTime;
        public List<String> imgs = new ArrayList<>();
    }

    public final Map<Long, CustomerInfo> users = new HashMap<>();
    public final Map<Long, Store> stores = new HashMap<>();
    /** By skuSeq, in the order they were added. */
    public final Map<String, ProductInfo> products = new LinkedHashMap<>();
    public final Set<String> newProducts = new HashSet<>();
    public final Map<Long, SellerLevelInfo> sellerLevels = new HashMap<>();
    /** By "topSid/subSid"; {@link #channel} adds one. */
    public final Map<String, Channel> channels = new LinkedHashMap<>();
    public final Map<Long, Live> lives = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public long payWindowMillis = 30 * 60 * 1000L;

    private static final Map<String, String> NO_EXTEND = Collections.emptyMap();

    public CustomerInfo addUser(long uid, long number, String nickname, String sign, String avatar) {
        CustomerInfo c = customer(uid);
        c.imid = String.valueOf(number);
        c.nickname = nickname;
        c.sign = sign;
        c.avator = avatar;
        users.put(uid, c);
        return c;
    }

    public Store openStore(long sellerUid, String category) {
        Store s = new Store();
        s.category = category;
        stores.put(sellerUid, s);
        return s;
    }

    public ProductInfo addProduct(ProductInfo p) {
        products.put(p.skuSeq, p);
        return p;
    }

    public Channel channel(long topSid, long subSid) {
        Channel c = channels.get(topSid + "/" + subSid);
        if (c == null) {
            c = new Channel();
            c.topSid = topSid;
            c.subSid = subSid;
            channels.put(topSid + "/" + subSid, c);
        }
        return c;
    }

    public Comment addComment(String orderSeq, int evaluate, String content, String... imgs) {
        Comment c = new Comment();
        c.orderSeq = orderSeq;
        c.evaluate = evaluate;
        c.content = content;
        c.createTime = System.currentTimeMillis();
        c.imgs.addAll(Arrays.asList(imgs));
        comments.add(c);
        return c;
    }

    /** Broadcasts that the product with this sku is being introduced. */
    public void introduceProduct(String skuSeq) {
        ProductInfo p = products.get(skuSeq);
        ProtocolWriter w = new ProtocolWriter();
        w.writeUint32(new Uint32(0));
        w.writeString("");
        writeProductHead(w, p);
        w.writeUint64(new Uint64(p.ownerId));
        ProtocolWriteUtils.writeStringMap(w, p.extend);
        push(ProductServiceConfig.SERVICE_ID, ProductCommands.INTRODUCE_PRODUCT_BROADCAST, w);
    }

    /**
     * The seller creates an order of one product for the buyer, in the channel the seller is live
     * in; broadcasts it with the order type ("1" or "2", see SellerCreateOrderBroad).
     */
    public Order createOrder(long sellerUid, long buyerUid, String skuSeq, String orderType) {
        Order o = new Order();
        o.orderSeq = "O" + (orders.size() + 1);
        o.skuSeq = skuSeq;
        o.sellerUid = sellerUid;
        o.buyerUid = buyerUid;
        Live live = lives.get(sellerUid);
        o.topSid = live == null ? 0 : live.topSid;
        o.subSid = live == null ? 0 : live.subSid;
        o.payBy = SystemClock.uptimeMillis() + payWindowMillis;
        orders.add(o);
        CustomerInfo buyer = customer(buyerUid);
        ProtocolWriter w = new ProtocolWriter();
        w.writeString(products.get(skuSeq).productName);
        w.writeUint64(new Uint64(buyerUid));
        w.writeUint64(new Uint64(Long.parseLong(buyer.imid)));
        w.writeString(buyer.nickname);
        ProtocolWriteUtils.writeStringMap(w, Collections.singletonMap("orderType", orderType));
        push(ServiceIds.ORDER_SERVICE_ID, OrderCommands.CMD_SELLER_CREATE_ORDER_BROAD, w);
        return o;
    }

    /** The buyer pays the order; broadcasts it. */
    public void payOrder(String orderSeq) {
        Order o = order(orderSeq);
        o.payTime = System.currentTimeMillis();
        CustomerInfo buyer = customer(o.buyerUid);
        ProtocolWriter w = new ProtocolWriter();
        w.writeUint64(new Uint64(o.buyerUid));
        w.writeUint64(new Uint64(Long.parseLong(buyer.imid)));
        w.writeString(buyer.nickname);
        w.writeString(buyer.sign);
        w.writeString(buyer.avator);
        ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
        push(ServiceIds.ORDER_SERVICE_ID, OrderCommands.CMD_ORDER_PAID_BROAD, w);
    }

    @Override
    public List<Packet> answer(Packet p) {
        ProtocolReader r = new ProtocolReader(p.body);
        ProtocolWriter w = new ProtocolWriter();
        long me = HostState.uid;
        Uint32 product = ProductServiceConfig.SERVICE_ID;
        if (is(p, product, ProductCommands.QUERY_PRODUCT_RECOMMEND)) {
            long owner = r.readUint64().longValue();
            ProductInfo found = null;
            for (ProductInfo candidate : products.values()) {
                if (found == null && candidate.ownerId == owner && candidate.isRecommend) {
                    found = candidate;
                }
            }
            ProductInfo pi = found == null ? new ProductInfo() : found;
            head(w, found != null, 0);
            writeProductHead(w, pi);
            w.writeUint64(new Uint64(pi.ownerId));
            w.writeUint32(new Uint32(pi.refundPolicy));
            ProtocolWriteUtils.writeStringMap(w, pi.extend);
            return reply(product, ProductCommands.QUERY_PRODUCT_RECOMMEND_RSP, w);
        } else if (is(p, product, ProductCommands.PRODUCT_NUM_REQ)) {
            long owner = r.readUint64().longValue();
            head(w, stores.containsKey(owner), 0);
            w.writeUint64(new Uint64(productsOf(owner).size()));
            w.writeUint64(new Uint64(owner));
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(product, ProductCommands.PRODUCT_NUM_RSP, w);
        } else if (is(p, product, ProductCommands.PRODUCT_DETAIL_REQ)) {
            ProductInfo found = products.get(r.readString());
            ProductInfo pi = found == null ? new ProductInfo() : found;
            head(w, found != null, 0);
            w.writeString(pi.productSeq);
            w.writeString(pi.skuSeq);
            w.writeString(pi.productName);
            w.writeUint64(new Uint64(pi.stock));
            writeStrings(w, pi.pic);
            w.writeString(pi.video);
            w.writeUint64(new Uint64(pi.productPrice));
            w.writeUint64(new Uint64(pi.expressFee));
            w.writeUint32(new Uint32(pi.refundPolicy));
            w.writeUint64(new Uint64(pi.ownerId));
            w.writeString(pi.productDesc);
            ProtocolWriteUtils.writeStringMap(w, pi.extend);
            return reply(product, ProductCommands.PRODUCT_DETAIL_RSP, w);
        } else if (is(p, product, ProductCommands.QUERY_PRODUCT_LIST_BY_BUYER_REQ)
                || is(p, product, ProductCommands.QUERY_PRODUCT_LIST_REQ)) {
            boolean byBuyer = is(p, product, ProductCommands.QUERY_PRODUCT_LIST_BY_BUYER_REQ);
            if (!byBuyer) {
                r.readUint32(); // stockType
            }
            long owner = r.readInt64().longValue();
            r.readInt64(); // startTime and endTime: products carry no time
            r.readInt64();
            int pageNum = Math.max(1, r.readUint32().intValue());
            int pageSize = r.readUint32().intValue();
            List<ProductInfo> all = productsOf(owner);
            int from = Math.min(all.size(), (pageNum - 1) * pageSize);
            List<ProductInfo> page = all.subList(from, Math.min(all.size(), from + pageSize));
            head(w, stores.containsKey(owner), 0);
            w.writeInt(page.size());
            for (ProductInfo pi : page) {
                writeProductHead(w, pi);
                w.writeUint32(new Uint32(pi.refundPolicy));
                w.writeBool(pi.isRecommend);
                w.writeUint64(new Uint64(pi.ownerId));
                w.writeBool(pi.expressFee == 0);
                w.writeBool(newProducts.contains(pi.skuSeq));
                ProtocolWriteUtils.writeStringMap(w, pi.extend);
            }
            w.writeBool(from + page.size() < all.size());
            w.writeInt64(new Int64(all.size()));
            if (byBuyer) {
                w.writeInt64(new Int64(owner));
                w.writeUint32(new Uint32(pageNum));
            }
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(product, byBuyer ? ProductCommands.QUERY_PRODUCT_LIST_BY_BUYER_RSP
                    : ProductCommands.QUERY_PRODUCT_LIST_RES, w);
        }

        Uint32 query = ServiceIds.QUERY_SERVICE_ID;
        if (is(p, query, OrderCommands.CMD_QUERY_CHANNEL_OWNER_REQ)) {
            long sid = r.readUint64().longValue();
            long asid = r.readUint64().longValue();
            Channel c = channels.get(sid + "/" + asid);
            w.writeUint32(new Uint32(c != null ? 0 : 1));
            w.writeUint64(new Uint64(c != null ? c.ownerUid : 0));
            w.writeUint64(new Uint64(sid));
            w.writeUint64(new Uint64(asid));
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(query, OrderCommands.CMD_QUERY_CHANNEL_OWNER_RSP, w);
        } else if (is(p, query, OrderCommands.CMD_QUERY_SELLER_LEVEL_REQ)) {
            long seller = r.readUint64().longValue();
            SellerLevelInfo level = sellerLevels.get(seller);
            w.writeUint32(new Uint32(level != null ? 0 : 1));
            w.writeUint64(new Uint64(seller));
            w.writeUint32(new Uint32(level != null ? level.credentials : 0));
            w.writeString(level != null ? level.levelCode : "");
            w.writeString(level != null ? level.levelName : "");
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(query, OrderCommands.CMD_QUERY_SELLER_LEVEL_RSP, w);
        } else if (is(p, query, OrderCommands.CMD_QUERY_PURCHASE_ANCHOR_REQ)) {
            long anchor = r.readUint64().longValue();
            int count = 0;
            for (Order o : orders) {
                if (o.buyerUid == me && o.sellerUid == anchor && o.status() == Order.PAID) {
                    count++;
                }
            }
            w.writeUint32(new Uint32(count));
            w.writeUint64(new Uint64(anchor));
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(query, OrderCommands.CMD_QUERY_PURCHASE_ANCHOR_RSP, w);
        } else if (is(p, query, OrderCommands.CMD_QUERY_CHANNEL_TOPIC_REQ)) {
            Channel c = currentChannel();
            w.writeUint32(new Uint32(c != null ? 0 : 1));
            List<Topic> topics = c != null ? c.topics : new ArrayList<Topic>();
            w.writeInt(topics.size());
            for (Topic t : topics) {
                w.writeString(t.name);
                w.writeString(t.thumb);
                w.writeString(t.actionLink);
                ProtocolWriteUtils.writeStringMap(w, t.extend);
            }
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(query, OrderCommands.CMD_QUERY_CHANNEL_TOPIC_RSP, w);
        } else if (is(p, query, OrderCommands.CMD_GET_ANCHOR_LIVING_INFO_REQ)) {
            long anchor = r.readUint64().longValue();
            Live live = lives.get(anchor);
            CustomerInfo c = customer(anchor);
            w.writeUint32(new Uint32(users.containsKey(anchor) ? 0 : 1));
            w.writeBool(live != null);
            w.writeUint64(new Uint64(anchor));
            w.writeString(c.avator);
            w.writeString(c.nickname);
            w.writeUint64(new Uint64(live != null ? live.topSid : 0));
            w.writeUint64(new Uint64(live != null ? live.subSid : 0));
            w.writeString(live != null ? live.title : "");
            w.writeString(live != null ? live.cover : "");
            w.writeUint32(new Uint32(live != null ? live.audience : 0));
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(query, OrderCommands.CMD_GET_ANCHOR_LIVING_INFO_RES, w);
        }

        Uint32 attention = ServiceIds.ATTENTION_SERVICE_ID;
        if (is(p, attention, OrderCommands.CMD_ATTENTION_ACTION_REQ)) {
            int action = r.readUint32().intValue();
            long object = r.readUint64().longValue();
            Set<Long> followed = HostApp.subscriptions;
            int result;
            if (action == 1) {
                result = HostState.loggedIn && followed.add(object) ? 0 : 1;
            } else if (action == 2) {
                result = HostState.loggedIn && followed.remove(object) ? 0 : 1;
            } else if (action == 3) {
                result = HostState.loggedIn && followed.contains(object) ? 2 : 3;
            } else {
                return null;
            }
            w.writeUint32(new Uint32(result));
            w.writeUint32(new Uint32(action));
            w.writeUint64(new Uint64(object));
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(attention, OrderCommands.CMD_ATTENTION_ACTION_RSP, w);
        }

        Uint32 order = ServiceIds.ORDER_SERVICE_ID;
        if (is(p, order, OrderCommands.CMD_MOBILE_ORDER_FOR_PAY_REQ)) {
            int count = 0;
            long rest = 0;
            for (Order o : orders) {
                if (o.buyerUid == me && o.status() == Order.UNPAID) {
                    rest = count++ == 0 ? o.restMillis() : Math.min(rest, o.restMillis());
                }
            }
            w.writeUint32(new Uint32(count));
            w.writeUint64(new Uint64(rest));
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(order, OrderCommands.CMD_MOBILE_ORDER_BUYER_ACCEPT, w);
        } else if (is(p, order, OrderCommands.CMD_GET_RECENTLY_ORDERS_REQ)) {
            long seller = r.readUint64().longValue();
            int pageNum = Math.max(1, r.readUint32().intValue());
            int pageSize = r.readUint32().intValue();
            List<Order> all = new ArrayList<>();
            for (Order o : orders) {
                if (o.sellerUid == seller) {
                    all.add(0, o);
                }
            }
            int from = Math.min(all.size(), (pageNum - 1) * pageSize);
            List<Order> page = all.subList(from, Math.min(all.size(), from + pageSize));
            w.writeUint32(new Uint32(stores.containsKey(seller) ? 1 : 0));
            w.writeUint64(new Uint64(all.size()));
            w.writeInt(page.size());
            for (Order o : page) {
                ProductInfo pi = products.get(o.skuSeq);
                w.writeString(o.orderSeq);
                w.writeUint64(new Uint64(o.payTime));
                customer(o.buyerUid).marshall(w);
                customer(o.sellerUid).marshall(w);
                w.writeUint64(new Uint64(o.subSid));
                w.writeUint64(new Uint64(o.topSid));
                w.writeString(pi.productName);
                w.writeString(pi.pic.isEmpty() ? "" : pi.pic.get(0));
                w.writeLong(pi.expressFee);
                w.writeLong(pi.productPrice + pi.expressFee);
                w.writeUint64(new Uint64(0));
                w.writeUint32(new Uint32(o.status()));
                w.writeUint64(new Uint64(o.restMillis()));
                ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            }
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(order, OrderCommands.CMD_GET_RECENTLY_ORDERS_RES, w);
        } else if (is(p, order, OrderCommands.CMD_IS_SELLER_REQ)) {
            long uid = r.readInt64().longValue();
            w.writeUint32(new Uint32(1));
            w.writeInt64(new Int64(uid));
            w.writeBool(stores.containsKey(uid));
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(order, OrderCommands.CMD_IS_SELLER_RES, w);
        } else if (is(p, order, OrderCommands.CMD_STORE_INFO_REQ)) {
            long seller = r.readLong();
            Store found = stores.get(seller);
            Store s = found != null ? found : new Store();
            Map<String, String> extend = new HashMap<>(s.extend);
            if (found != null) {
                int paid = 0;
                long since = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
                for (Order o : orders) {
                    if (o.sellerUid == seller && o.payTime > since) {
                        paid++;
                    }
                }
                extend.put("lastThirtyDaysPaidOrderNum", String.valueOf(paid));
                extend.put("applauseRate", s.applauseRate);
            }
            w.writeUint32(new Uint32(found != null ? 1 : 0));
            w.writeString(s.category);
            s.address.marshall(w);
            customer(seller).marshall(w);
            w.writeLong(s.expressFee);
            ProtocolWriteUtils.writeStringMap(w, extend);
            return reply(order, OrderCommands.CMD_STORE_INFO_RSP, w);
        }

        Uint32 assistant = ChannelAssistantProtocol.ServiceIds.CHANNEL_ASSISTANT_SERVICE;
        if (is(p, assistant, ProtocolCommands.USER_ROLE_REQ)) {
            List<String> roles = new ArrayList<>();
            long relatedUid = 0;
            long relatedSid = 0;
            for (Channel c : channels.values()) {
                if (c.ownerUid == me && !roles.contains(ChannelAssistantProtocol.UserRoleRsp.OWNER_ROLE)) {
                    roles.add(ChannelAssistantProtocol.UserRoleRsp.OWNER_ROLE);
                }
                if (c.assistants.contains(me) && relatedUid == 0) {
                    roles.add(ChannelAssistantProtocol.UserRoleRsp.ASSISTANT_ROLE);
                    relatedUid = c.ownerUid;
                    relatedSid = c.topSid;
                }
            }
            head(w, true, 0);
            writeStrings(w, roles);
            w.writeUint64(new Uint64(relatedUid));
            w.writeUint64(new Uint64(relatedSid));
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(assistant, ProtocolCommands.USER_ROLE_RSP, w);
        } else if (is(p, assistant, ProtocolCommands.ASSISTANT_LIST_REQ)) {
            Channel c = currentChannel();
            List<Long> uids = c != null ? c.assistants : new ArrayList<Long>();
            head(w, c != null, 0);
            w.writeInt(uids.size());
            for (long uid : uids) {
                CustomerInfo info = customer(uid);
                w.writeUint64(new Uint64(uid));
                w.writeString(info.nickname);
                w.writeString(info.avator);
                ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            }
            ProtocolWriteUtils.writeStringMap(w, NO_EXTEND);
            return reply(assistant, ProtocolCommands.ASSISTANT_LIST_RSP, w);
        }
        return null;
    }

    @Override
    public String answerHttp(String url, Map<String, String> params) {
        boolean byProduct = url.equals(OnePieceUrls.PRODUCT_COMMENT_LIST_URL);
        if (!byProduct && !url.equals(OnePieceUrls.SELLER_COMMENT_LIST_URL)) {
            return null;
        }
        try {
            String productSeq = byProduct ? params.get("productSeq") : null;
            long seller = byProduct ? 0 : Long.parseLong(params.get("sellerId"));
            boolean known = !byProduct && stores.containsKey(seller);
            List<JSONObject> all = new ArrayList<>();
            for (ProductInfo pi : products.values()) {
                known |= byProduct && pi.productSeq.equals(productSeq);
            }
            for (Comment c : comments) {
                Order o = order(c.orderSeq);
                ProductInfo pi = products.get(o.skuSeq);
                if (byProduct ? pi.productSeq.equals(productSeq) : o.sellerUid == seller) {
                    all.add(0, commentJson(c, o, pi));
                }
            }
            int pageNum = Math.max(1, Integer.parseInt(params.get("pageNum")));
            int pageSize = Integer.parseInt(params.get("pageSize"));
            JSONArray list = new JSONArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
                list.put(all.get(i));
            }
            JSONObject data = new JSONObject().put("total", all.size()).put("commentVoList", list);
            return new JSONObject().put("success", known).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject commentJson(Comment c, Order o, ProductInfo pi) throws JSONException {
        JSONObject order = new JSONObject().put("orderSeq", o.orderSeq).put("orderName", pi.productName)
                .put("orderPic", pi.pic.isEmpty() ? "" : pi.pic.get(0)).put("expressFee", pi.expressFee)
                .put("orderAmount", pi.productPrice + pi.expressFee);
        JSONObject product = new JSONObject().put("productSeq", pi.productSeq)
                .put("productName", pi.productName)
                .put("productDesc", pi.productDesc).put("productPrice", pi.productPrice)
                .put("productExpressFee", pi.expressFee).put("productNum", 1)
                .put("productPics", new JSONArray(pi.pic));
        return new JSONObject().put("commentId", "C" + (comments.indexOf(c) + 1))
                .put("createTime", c.createTime)
                .put("content", c.content).put("evaluate", c.evaluate)
                .put("buyerInfo", customerJson(o.buyerUid)).put("sellerInfo", customerJson(o.sellerUid))
                .put("imgs", new JSONArray(c.imgs)).put("order", order).put("product", product);
    }

    private JSONObject customerJson(long uid) throws JSONException {
        CustomerInfo c = customer(uid);
        return new JSONObject().put("yyUid", c.yyUid).put("imid", c.imid).put("passport", c.passport)
                .put("nickname", c.nickname).put("sign", c.sign).put("avator", c.avator);
    }

    /** The user's info, or an empty one that carries only the uid. */
    private CustomerInfo customer(long uid) {
        CustomerInfo c = users.get(uid);
        if (c == null) {
            c = new CustomerInfo();
            c.yyUid = String.valueOf(uid);
            c.imid = "0";
            c.passport = c.nickname = c.sign = c.avator = "";
        }
        return c;
    }

    private Order order(String orderSeq) {
        for (Order o : orders) {
            if (o.orderSeq.equals(orderSeq)) {
                return o;
            }
        }
        return null;
    }

    private List<ProductInfo> productsOf(long owner) {
        List<ProductInfo> list = new ArrayList<>();
        for (ProductInfo p : products.values()) {
            if (p.ownerId == owner) {
                list.add(p);
            }
        }
        return list;
    }

    private Channel currentChannel() {
        ChannelInfo info = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        return info == null ? null : channels.get(info.topSid + "/" + info.subSid);
    }

    /** The leading product fields that the recommend reply, the broadcast and a list record share. */
    private static void writeProductHead(ProtocolWriter w, ProductInfo p) {
        w.writeString(p.productSeq);
        w.writeString(p.skuSeq);
        writeStrings(w, p.pic);
        w.writeString(p.productName);
        w.writeUint64(new Uint64(p.productPrice));
        w.writeUint64(new Uint64(p.expressFee));
    }

    private static void writeStrings(ProtocolWriter w, List<String> list) {
        w.writeInt(list.size());
        for (String s : list) {
            w.writeString(s);
        }
    }

    /** Result code and message; a failure is any code other than the one the reader takes as success. */
    private static void head(ProtocolWriter w, boolean found, int success) {
        w.writeUint32(new Uint32(found ? success : success + 1));
        w.writeString(found ? "" : "not found");
    }

    private static boolean is(Packet p, Uint32 service, Uint32 command) {
        return p.serviceId == service.longValue() && p.commandId == command.longValue();
    }

    private static List<Packet> reply(Uint32 service, Uint32 command, ProtocolWriter w) {
        return Collections.singletonList(new Packet(service.longValue(), command.longValue(), w.toBytes()));
    }

    private static void push(Uint32 service, Uint32 command, ProtocolWriter w) {
        HostApp.deliver(new Packet(service.longValue(), command.longValue(), w.toBytes()));
    }
}
