/*
 * Exercises ProductDetailPopupComponent the way the host opens it. Each test seeds the ShopServer
 * with products, orders, comments, stores, levels and lives, opens the popup through the
 * openProductDetailView event or the activity event, and idles the main looper. It then checks
 * view texts, visibility, toasts and the calls recorded in HostState. setUp installs a ShopServer
 * subclass that keeps every request packet in asked, so a test can also check that nothing was
 * sent. The helpers build products with a fixed price and express fee, open the popup by sku, read
 * several TextViews at once and press the title bar's back button.
 */
package com.yy.mobile.plugin.onepiece.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvato.core.ICoreManagerBase;
import com.garvato.core.onepiece.IOrderClient;
import com.yy.mobile.host.HostApp;
import com.yy.mobile.host.HostState;
import com.yy.mobile.host.Packet;
import com.yy.mobile.plugin.onepiece.OnePiecePlugin;
import com.yy.mobile.plugin.onepiece.OnePieceUrls;
import com.yy.mobile.plugin.onepiece.ProductShareHelper;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.TestHost;
import com.yy.mobile.plugin.onepiece.activity.ProductDetailActivity;
import com.yy.mobile.plugin.onepiece.order.bean.ProductCommentInfo;
import com.yy.mobile.plugin.onepiece.order.bean.SellerLevelInfo;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.product.ProductInfo;
import com.yy.mobile.server.ShopServer;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.ylink.bridge.CoreApiManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailPopupComponentTest {
    private static final long SELLER = 500;
    private static final long BUYER = 700;
    /**
     * Every packet the popup sent, kept by the server subclass; tests that expect no request clear
     * it first.
     */
    private final List<Packet> asked = new ArrayList<>();
    private ShopServer server;
    private FragmentActivity host;

    @Before
    public void setUp() {
        TestHost.startHost();
        HostState.server = server = new ShopServer() {
            @Override
            public List<Packet> answer(Packet p) {
                asked.add(p);
                return super.answer(p);
            }
        };
        server.addUser(SELLER, 9001, "Lily", "", "file:///lily.png");
        server.addUser(BUYER, 7001, "Alice", "", "");
        OnePiecePlugin.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private ProductInfo product(String sku, long stock, int refund, String... pics) {
        ProductInfo p = new ProductInfo();
        // The product seq is always "P" plus the sku, which open and the URL checks rely on.
        p.productSeq = "P" + sku;
        p.skuSeq = sku;
        p.productName = "Tea";
        p.productPrice = 1905;
        p.expressFee = 850;
        p.stock = stock;
        p.refundPolicy = refund;
        p.ownerId = SELLER;
        p.pic = new ArrayList<>(Arrays.asList(pics));
        return server.addProduct(p);
    }

    private ShopServer.Order order(String sku) {
        ShopServer.Order o = new ShopServer.Order();
        o.orderSeq = "O1";
        o.skuSeq = sku;
        o.buyerUid = BUYER;
        o.sellerUid = SELLER;
        server.orders.add(o);
        return o;
    }

    /** Opens the detail as the host does and returns its view. */
    private View open(String sku) {
        // The host's event carries the fragment manager, product seq, sku and an extra param that
        // later shows up in share links.
        ICoreManagerBase.notifyClients(IOrderClient.class, "openProductDetailView",
                host.getSupportFragmentManager(), "P" + sku, sku, "live7");
        TestHost.idle();
        return popup().getView();
    }

    private ProductDetailPopupComponent popup() {
        // The popup is added with its class name as tag; the lookup returns null once it is
        // dismissed.
        return (ProductDetailPopupComponent) host.getSupportFragmentManager()
                .findFragmentByTag(ProductDetailPopupComponent.class.getName());
    }

    private static String texts(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // Texts are joined by "|", so one assertion checks several views in order.
            sb.append(sb.length() > 0 ? "|" : "").append(((TextView) root.findViewById(id)).getText());
        }
        return sb.toString();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        TestHost.idle();
    }

    private static void back(View root) {
        ((ViewGroup) root.findViewById(R.id.stb_product_detail)).getChildAt(0).performClick();
        TestHost.idle();
    }

    private static int count(View root, int id) {
        return ((ViewGroup) root.findViewById(id)).getChildCount();
    }

    @Test
    public void detailShowsProduct() {
        product("S1", 3, 100, "file:///a.png", "file:///b.png");
        product("S2", 0, 0);
        View v = open("S1");
        // Price 1905 is split into "19" and ".05", express fee 850 shows as 8.5, and refund policy
        // 100 gives the refund label asserted here.
        assertEquals("19|.05|邮费：¥8.5|库存:3|Tea|店家太懒了,暂无商品介绍|7天退货|立即购买", texts(v, R.id.tv_int_price,
                R.id.tv_dec_price, R.id.tv_express_fee, R.id.tv_store_num, R.id.tv_product_name,
                R.id.tv_product_describe, R.id.tv_refund, R.id.tv_buy));
        assertTrue(v.findViewById(R.id.tv_buy).isEnabled());
        // Two pictures give two cover pages and two indicator children.
        assertEquals(2, ((ViewPager) v.findViewById(R.id.vp_cover)).getChildCount());
        assertEquals(2, count(v, R.id.rg_cover));
        // A reply for another sku (out of stock) changes nothing.
        ICoreManagerBase.getCore(ProductCore.class).queryProductDetailWithParam("S2", null);
        TestHost.idle();
        assertEquals("立即购买", texts(v, R.id.tv_buy));
        // The back button dismisses the popup.
        back(v);
        assertNull(popup());
    }

    @Test
    public void refundStockCoversAndBadSku() {
        product("S2", 0, 200).productDesc = "Green";
        product("S3", 1, 300);
        product("S4", 1, 7);
        View v = open("S2");
        // Stock 0 turns the buy button into the disabled out-of-stock label; refund policy 200 has
        // its own label.
        assertEquals("2天退货|Green|暂时没货", texts(v, R.id.tv_refund, R.id.tv_product_describe, R.id.tv_buy));
        assertFalse(v.findViewById(R.id.tv_buy).isEnabled());
        // Without pictures a placeholder background shows, and the indicator still has one child.
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_no_cover_bg).getVisibility());
        assertEquals(1, count(v, R.id.rg_cover));
        assertEquals("不退货", texts(open("S3"), R.id.tv_refund));
        // Refund policy 7 has no label, so the refund view is GONE.
        assertEquals(View.GONE, open("S4").findViewById(R.id.tv_refund).getVisibility());
        asked.clear();
        open("");
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        // The empty sku gets a toast, and no packet reaches the server.
        assertTrue(asked.isEmpty());
        // A fans count that comes before any product detail is dropped.
        popup().onUserFansNumRsp(0, SELLER, 5);
        // The popup now open has no product detail, so a fans count for the seller is not
        // displayed.
        assertNotEquals("5", texts(popup().getView(), R.id.tv_fans_count));
    }

    @Test
    public void sellerBlockLiveAndShop() {
        product("S1", 3, 100);
        server.openStore(SELLER, "Tea shop").applauseRate = "98%";
        order("S1").payTime = System.currentTimeMillis();
        server.sellerLevels.put(SELLER, new SellerLevelInfo(SELLER, 1, "L1", "Gold"));
        HostApp.fans.put(SELLER, 321);
        ShopServer.Live live = new ShopServer.Live();
        live.topSid = 88;
        live.subSid = 89;
        server.lives.put(SELLER, live);
        View v = open("S1");
        // Sale count 1 comes from the single paid order, and the fans number comes from
        // HostApp.fans.
        assertEquals("Lily|Tea shop|1|98%|Gold|321|直播中", texts(v, R.id.tv_shop_name, R.id.tv_shop_type,
                R.id.tv_sale_count, R.id.tv_shop_good_rate, R.id.tv_shop_level, R.id.tv_fans_count, R.id.liveStatus));
        // The head view gets a tag, the level text a left drawable, and the audio animation runs
        // while the seller is live.
        assertNotNull(v.findViewById(R.id.iv_head).getTag());
        assertNotNull(((TextView) v.findViewById(R.id.tv_shop_level)).getCompoundDrawables()[0]);
        assertTrue(((AnimationDrawable) ((ImageView) v.findViewById(R.id.iv_audio_stream)).getDrawable()).isRunning());
        tap(v, R.id.liveStatusLayout);
        assertNull(popup());
        // Entering the live room dismisses the popup and passes the top and sub channel ids as
        // strings.
        assertEquals("88", HostState.last("enterLiveRoom").args[1]);
        assertEquals("89", HostState.last("enterLiveRoom").args[2]);
        assertEquals("ChannelInfo(88, 89)", ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().toString());
        tap(open("S1"), R.id.ll_shop_info);
        ShopPagerPopupComponent shop = (ShopPagerPopupComponent) host.getSupportFragmentManager()
                .findFragmentByTag(ShopPagerPopupComponent.class.getName());
        // Tapping the shop info opens the shop popup for the seller's uid.
        assertEquals(SELLER, shop.getArguments().getLong(ShopPagerPopupComponent.ANCHOR_UID_BUNDLE_KEY));
        // A tap on a product in the shop's list starts the detail activity.
        ((ViewGroup) shop.getView().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.vclickview).performClick();
        // A product tap in the shop list starts an activity with the sku under KEY_SKU_SEQ.
        assertEquals("S1", shadowOf(host).getNextStartedActivity().getStringExtra(ProductDetailPopupComponent.KEY_SKU_SEQ));
    }

    @Test
    public void activityShowsDetail() {
        product("S1", 3, 100);
        ICoreManagerBase.notifyClients(IOrderClient.class, "openProductDetailActivity", host, "PS1", "S1", "live7");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The activity event starts ProductDetailActivity instead of adding a popup.
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TestHost.idle();
        View v = activity.findViewById(R.id.fl_product_detail);
        assertEquals("19", texts(v, R.id.tv_int_price));
        tap(v, R.id.tv_share);
        // The share link carries the product seq, the sku, a source value and the extra param.
        assertTrue(((ShareRequest) HostState.last("showShare").args[0]).url.endsWith("?productSeq=PS1&skuSeq=S1&from=yy&param=live7"));
        back(v);
        // Inside the activity, back finishes it instead of dismissing a popup.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commentSummary() {
        product("S1", 3, 100);
        product("S2", 3, 100);
        order("S1");
        server.addComment("O1", 500, "Fine", "file:///1", "file:///2", "file:///3", "file:///4", "file:///5")
                .createTime = new GregorianCalendar(2020, 0, 15, 10, 0).getTimeInMillis();
        View v = open("S1");
        assertTrue(v.findViewById(R.id.tv_order_rate).isShown());
        // The buyer name is masked down to its last character, and createTime is formatted as
        // year/month/day.
        assertEquals("商品评价（1)|****e|2020/01/15|Fine", texts(v, R.id.tv_order_rate,
                R.id.tv_comment_custom_name, R.id.tv_comment_sell_time, R.id.tv_comment_content));
        // Four of the comment's five pictures are shown.
        assertEquals(4, count(v, R.id.ll_comment_pic));
        ((View) v.findViewById(R.id.tv_order_rate).getParent()).performClick();
        // Tapping the comment row opens the evaluation list for the product seq in a web view.
        assertEquals(OnePieceUrls.EVALUATION_PRODUCT_LIST_URL + "PS1",
                HostState.last("toOnePieceJSSupportedWebView").args[0]);
        // No comment, success false (a product the server does not know) and a failed reply: hidden.
        assertFalse(open("S2").findViewById(R.id.tv_order_rate).isShown());
        assertFalse(open("S9").findViewById(R.id.tv_order_rate).isShown());
        HostState.server = null;
        assertFalse(open("S1").findViewById(R.id.tv_order_rate).isShown());
        // fromJson keeps a reply's createTime string as given.
        assertEquals("2020/01/16", ProductCommentInfo.fromJson("{buyerInfo:{},sellerInfo:{},order:{},product:{},"
                + "replyList:[{createTime:'2020/01/16'}]}").replyList.get(0).createTime);
    }

    @Test
    public void buyAndChat() throws Exception {
        product("S1", 3, 100);
        product("S3", 3, 100).ownerId = 0;
        View v = open("S1");
        tap(v, R.id.tv_buy);
        assertEquals("请先登录", HostState.last("showLoginDialogWithText").args[0]);
        // Cleared so that the next login dialog can only come from the chat tap.
        HostState.calls.clear();
        tap(v, R.id.tv_custom_service);
        assertEquals("请先登录", HostState.last("showLoginDialogWithText").args[0]);
        HostApp.login(BUYER);
        tap(v, R.id.tv_buy);
        JSONObject popup = new JSONObject((String) HostState.last("showPopupWebView").args[0]);
        // Once logged in, buy opens a popup web view on the shelf URL with the product seq and
        // sku.
        assertEquals(OnePieceUrls.SHELF_DETAIL_URL + "PS1/S1", popup.getString("actUrl"));
        tap(v, R.id.tv_custom_service);
        // Chat opens a personal chat with the seller's uid.
        assertEquals(SELLER, HostState.last("toPersonalChat").args[0]);
        HostApp.login(SELLER);
        tap(v, R.id.tv_custom_service);
        // Logged in as the seller, chat is refused with a toast.
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        tap(open("S3"), R.id.tv_custom_service);
        // A product whose owner is 0 has nobody to chat with.
        assertEquals(host.getString(R.string.no_anchor_to_chat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharePerPlatform() {
        product("S1", 3, 100, "file:///a.png");
        product("S2", 3, 100);
        View v = open("S1");
        ShareApi api = CoreApiManager.getInstance().getApi(ShareApi.class);
        String text = "【Tea】【¥19.05】快来抢购吧";
        String title = "给你推荐超值好货";
        // Each row holds the platform name, expected title, text and platform number; Moments uses
        // the text as its title, and Weibo has an empty title and a topic prefix on the text.
        String[][] expected = {{"Wechat", title, text, "0"}, {"WechatMoments", text, text, "1"},
                {"QQ", title, text, "2"}, {"QZone", title, text, "3"}, {"SinaWeibo", "", "#一件百货#" + text, "4"}};
        for (String[] e : expected) {
            tap(v, R.id.tv_share);
            // The parameters picked for each platform are compared with the title, text, platform
            // number and first picture.
            Map<String, Object> sp = api.pick(new BasePlatform(e[0])).getParams();
            assertEquals(e[0], Arrays.asList(e[1], e[2], Integer.valueOf(e[3]), "file:///a.png"),
                    Arrays.asList(sp.get("title"), sp.get("text"), sp.get("platform"), sp.get("imageUrl")));
        }
        HostApp.login(SELLER);
        tap(open("S2"), R.id.tv_share);
        ShareRequest own = (ShareRequest) HostState.last("showShare").args[0];
        // A seller sharing an own product without pictures gets a different title and a default
        // image.
        assertEquals("给你推荐我的超值好货 https://cdn.example/346x314@3x.png", own.title + " " + own.imageUrl);
        tap(open(""), R.id.tv_share);
        // The empty sku makes the share parameters invalid, which shows as a toast.
        assertEquals("分享参数错误，请重试", ShadowToast.getTextOfLatestToast());
        // Without sequences the link takes the product's own.
        ProductShareHelper.shareProduct(host, product("S5", 3, 100), null, null, "live7");
        assertTrue(((ShareRequest) HostState.last("showShare").args[0]).url.endsWith("?productSeq=PS5&skuSeq=S5&from=yy&param=live7"));
    }
}
