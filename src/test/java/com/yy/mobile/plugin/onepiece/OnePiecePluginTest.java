/*
 * Checks OnePiecePlugin.start and the cores it registers by driving HostApp events. It then reads
 * back what the plug-in sent, the core events it raised and the chat text it produced. setUp wraps
 * a ShopServer in a ServerConnection that logs each request's service and command before
 * answering. It also registers this class as a core client, so its @CoreEvent methods append to
 * events or store the latest unpaid count and time. TestHost.idle runs replies and timers on the
 * main looper between steps.
 */
package com.yy.mobile.plugin.onepiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.onepiece.IOrderClient;
import com.yy.mobile.host.HostApp;
import com.yy.mobile.host.HostState;
import com.yy.mobile.host.Packet;
import com.yy.mobile.host.ServerConnection;
import com.yy.mobile.liveapi.chat.message.ChatMessageCheckCore;
import com.yy.mobile.plugin.onepiece.order.OrderCore;
import com.yy.mobile.plugin.onepiece.order.OrderProtocol;
import com.yy.mobile.plugin.onepiece.order.OrderProtocol.OrderCommands;
import com.yy.mobile.plugin.onepiece.order.OrderProtocol.ServiceIds;
import com.yy.mobile.plugin.onepiece.order.OrderService;
import com.yy.mobile.plugin.onepiece.product.IProductClient;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.product.ProductCore2;
import com.yy.mobile.plugin.onepiece.seller.ChannelAssistantProtocol;
import com.yy.mobile.plugin.onepiece.seller.ChannelSellerManager;
import com.yy.mobile.plugin.onepiece.svc.SvcCoreImpl;
import com.yy.mobile.server.ShopServer;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The plug-in's start and its background cores, driven by host events against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnePiecePluginTest {
    private ShopServer shop;
    /**
     * One service/command string per request sent, in send order.
     */
    private final List<String> sent = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /**
     * Latest onOrderInfoNotify values: the number of unpaid orders and the millis left on the
     * countdown.
     */
    private int count;
    private int millis;

    @CoreEvent(coreClientClass = IProductClient.class)
    public void onCurrentChannelAnchorUidChange(long uid) {
        events.add("anchor " + uid);
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onQueryHasSubscribed(boolean subscribed, long uid) {
        events.add("subscribed " + subscribed + " " + uid);
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onSubscribe(boolean ok, long uid) {
        events.add("subscribe " + ok + " " + uid);
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onUnSubscribe(boolean ok, long uid) {
        events.add("unsubscribe " + ok + " " + uid);
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void channel2SellerListNotify(List<Long> uids) {
        events.add("sellers " + uids);
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onOrderInfoNotify(int count, int millis) {
        this.count = count;
        this.millis = millis;
    }

    @Before
    public void setUp() {
        shop = TestHost.startHost();
        // The host's network, counting the commands that the plug-in sends.
        HostState.server = new ServerConnection() {
            @Override
            public List<Packet> answer(Packet request) {
                sent.add(request.serviceId + "/" + request.commandId);
                return shop.answer(request);
            }

            @Override
            public String answerHttp(String url, Map<String, String> params) {
                return shop.answerHttp(url, params);
            }
        };
        // Registered before the plug-in starts, so events raised during start are also heard.
        ICoreManagerBase.addClient(this);
        OnePiecePlugin.start();
    }

    /**
     * Builds the key with the same concatenation used when requests were recorded in answer.
     */
    private int sent(Uint32 service, Uint32 command) {
        return Collections.frequency(sent, service + "/" + command);
    }

    private static ProductCore products() {
        return ICoreManagerBase.getCore(ProductCore.class);
    }

    private static OrderService orders() {
        return ICoreManagerBase.getCore(OrderService.class);
    }

    private static String check(String text) {
        ChatMessageCheckCore.MessageChecker checker = ICoreManagerBase.getCore(ChatMessageCheckCore.class).getMessageChecker();
        return checker.processCheckedMsg(new ChatMessageCheckCore.Message(text)).checkedText;
    }

    private void order(long seller, long buyer, long payTime, long payWithin) {
        ShopServer.Order o = new ShopServer.Order();
        o.sellerUid = seller;
        o.buyerUid = buyer;
        o.payTime = payTime;
        // The deadline is on SystemClock.uptimeMillis, which the looper idling in this class moves
        // forward under Robolectric, so idle(millis) brings it closer.
        o.payBy = SystemClock.uptimeMillis() + payWithin;
        shop.orders.add(o);
    }

    @Test
    public void startAddsShopIconAndChatCheckerAndCores() {
        assertEquals("addIcon(xiaoer, " + R.drawable.ic_shop2_icon + ")", HostState.last("addIcon").toString());
        assertTrue(products() instanceof ProductCore2);
        assertTrue(orders() instanceof OrderCore);
        // The order core also serves as the chat message checker.
        assertSame(orders(), ICoreManagerBase.getCore(ChatMessageCheckCore.class).getMessageChecker());
    }

    @Test
    public void channelOwnerStandsInAsAnchorUntilMicAnchorIsKnown() {
        shop.channel(100, 101).ownerUid = 42;
        shop.channel(200, 201).ownerUid = 43;
        HostApp.joinChannel(100, 101);
        TestHost.idle();
        // Joining queries the channel owner once, and the owner stands in as anchor.
        assertEquals(1, sent(ServiceIds.QUERY_SERVICE_ID, OrderCommands.CMD_QUERY_CHANNEL_OWNER_REQ));
        assertEquals(42, products().getCurrentAnchorUid());
        products().getChannelOwnerUid(100, 101);
        TestHost.idle();
        // Querying the same channel again raises no second anchor event.
        assertEquals(Arrays.asList("anchor 42"), events);

        HostApp.leaveChannel();
        // Leaving clears the anchor at once, without idling.
        assertEquals(0, products().getCurrentAnchorUid());
        HostApp.joinChannel(200, 201);
        HostApp.setMicAnchor(7);
        TestHost.idle();
        // The mic anchor 7 wins over owner 43 of the new channel; no event for 43 is expected.
        assertEquals(Arrays.asList("anchor 42", "anchor 7"), events);
        assertEquals(7, products().getCurrentAnchorUid());
    }

    @Test
    public void chatMessageCarriesPurchaseCountFromCurrentAnchor() {
        HostApp.login(5);
        shop.channel(100, 101).ownerUid = 42;
        order(42, 5, 1, 0);
        order(42, 5, 1, 0);
        order(42, 6, 1, 0);
        HostApp.joinChannel(100, 101);
        TestHost.idle();
        // Before the anchor's purchase count is fetched, text passes through unchanged.
        assertEquals("a<b", check("a<b"));

        HostApp.changeVideo(42);
        HostApp.showChatInput(true);
        TestHost.idle();
        assertEquals(1, sent(ServiceIds.QUERY_SERVICE_ID, OrderCommands.CMD_QUERY_PURCHASE_ANCHOR_REQ));
        // Only buyer 5's two orders with seller 42 are counted, since the third belongs to buyer
        // 6. The text is XML-escaped: & to &amp;, < to &lt;, > to &gt;, and the quote and
        // apostrophe to &quot; and &apos;.
        assertEquals("<?xml version=\"1.0\"?><msg><extra id=\"onepiece\" ver=\"andyy_87.0.0\"><order count=\"2\"></order>"
                + "<xiaoer isxiaoer=\"false\"></xiaoer></extra><txt data=\"a&amp;b&lt;c&gt;&quot;d&apos;\" /></msg>",
                check("a&b<c>\"d'"));
    }

    @Test
    public void assistantOfCurrentChannelIsInSellerChannel() {
        ShopServer.Channel channel = shop.channel(100, 101);
        channel.ownerUid = 42;
        channel.assistants.addAll(Arrays.asList(5L, 6L));
        HostApp.login(5);
        TestHost.idle();
        // Login alone asks for the user's role once, but only a joined channel makes the user a
        // member of a seller channel.
        assertEquals(1, sent(ChannelAssistantProtocol.ServiceIds.CHANNEL_ASSISTANT_SERVICE, ChannelAssistantProtocol.ProtocolCommands.USER_ROLE_REQ));
        assertFalse(ChannelSellerManager.getInstance().isInSellerChannel());

        HostApp.joinChannel(100, 101);
        TestHost.idle();
        assertTrue(ChannelSellerManager.getInstance().isInSellerChannel());
        // As an assistant, user 5 is marked in the chat extra, with an order count of zero.
        assertTrue(check("hi").contains("<order count=\"0\"></order><xiaoer isxiaoer=\"true\">"));
        ICoreManagerBase.notifyClients(IOrderClient.class, "onGetChannel2SellerList");
        assertEquals(Arrays.asList("anchor 42", "sellers [5, 6]"), events);

        // Membership is dropped on leave and on logout, and restored by rejoining.
        HostApp.leaveChannel();
        assertFalse(ChannelSellerManager.getInstance().isInSellerChannel());
        HostApp.joinChannel(100, 101);
        TestHost.idle();
        assertTrue(ChannelSellerManager.getInstance().isInSellerChannel());
        HostApp.logout();
        assertFalse(ChannelSellerManager.getInstance().isInSellerChannel());
    }

    @Test
    public void attentionActionsAnswerFromSubscriptions() {
        HostApp.login(5);
        TestHost.idle();
        HostApp.subscriptions.add(42L);
        orders().queryHasSubscribed(42);
        orders().queryHasSubscribed(43);
        orders().subscribe(43);
        orders().unsubscribe(42);
        // Calls for uid 0 or -1 send nothing and raise no event, so only the four calls with
        // positive uids appear in events and in sent.
        orders().queryHasSubscribed(0);
        orders().subscribe(-1);
        orders().unsubscribe(0);
        TestHost.idle();
        assertEquals(Arrays.asList("subscribed true 42", "subscribed false 43", "subscribe true 43", "unsubscribe true 42"), events);
        assertEquals(4, sent(ServiceIds.ATTENTION_SERVICE_ID, OrderCommands.CMD_ATTENTION_ACTION_REQ));
        // Net effect on the host's subscriptions: 42 removed, 43 added.
        assertEquals(Collections.singleton(43L), HostApp.subscriptions);
    }

    @Test
    public void unpaidCountdownAsksAgainWhileOrdersRemain() {
        // Buyer 5 has three unpaid orders due in 3000, 5000 and 8000 ms; buyer 6's order is not
        // counted.
        order(42, 5, 0, 3000);
        order(42, 5, 0, 5000);
        order(42, 5, 0, 8000);
        order(42, 6, 0, 1000);
        HostApp.login(5);
        TestHost.idle();
        assertEquals(1, sent(ServiceIds.ORDER_SERVICE_ID, OrderCommands.CMD_MOBILE_ORDER_FOR_PAY_REQ));
        assertEquals(3, count);
        // The countdown starts from the nearest deadline.
        assertEquals(3000, millis);

        // A channel screen's notice asks again while the countdown runs; it must not tick faster.
        TestHost.idle(1000);
        SvcCoreImpl.getInstance().sendProtocol(new OrderProtocol.MobileOrderForPayReq());
        TestHost.idle(1900);
        // At 2900 ms, 3000 - 1000 - 1900 = 100, so the extra request neither added a second ticker
        // nor restarted the time.
        assertEquals(100, millis);
        TestHost.idle(100);
        // At 3000 ms the first deadline passes and the core asks again: the login request, the
        // manual one and this one make three.
        assertEquals(3, sent(ServiceIds.ORDER_SERVICE_ID, OrderCommands.CMD_MOBILE_ORDER_FOR_PAY_REQ));
        assertEquals(2, orders().getRelayControl().getRelayCount());
        // Two countdowns remain, and the next deadline is 5000 - 3000 = 2000 ms away.
        assertEquals(2000, millis);

        ICoreManagerBase.notifyClients(IOrderClient.class, "removeRelay");
        assertEquals(1, orders().getRelayControl().getRelayCount());
        TestHost.idle(2000);
        // After removeRelay leaves one countdown, the next 2000 ms bring no new request, and the
        // notice ends at one order with zero millis left.
        assertEquals(3, sent(ServiceIds.ORDER_SERVICE_ID, OrderCommands.CMD_MOBILE_ORDER_FOR_PAY_REQ));
        assertEquals(1, count);
        assertEquals(0, millis);
    }
}
