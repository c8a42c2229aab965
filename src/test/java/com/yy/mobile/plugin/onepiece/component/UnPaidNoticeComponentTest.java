/*
 * Robolectric tests for the component that shows, over a live room, the unpaid-order notice, order
 * broadcasts, channel topic images and the anchor's product card. Each test seeds ShopServer and
 * HostApp. open() then adds unpaid orders, starts the plug-in and shows the component, so orders
 * must exist before open, while channel and anchor changes can come after it. TestHost.idle with a
 * duration advances time to drive the countdowns, the broadcast rotation and the card timeouts.
 * Host calls are checked through HostState, and popup requests by parsing the JSON passed to
 * showPopupWebView.
 */
package com.yy.mobile.plugin.onepiece.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.onepiece.IOrderClient;
import com.garvato.liveapi.plugincenter.ProductDisplayApi;
import com.yy.mobile.host.HostApp;
import com.yy.mobile.host.HostState;
import com.yy.mobile.plugin.onepiece.OnePiecePlugin;
import com.yy.mobile.plugin.onepiece.OnePieceUrls;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.TestHost;
import com.yy.mobile.plugin.onepiece.order.bean.SellerLevelInfo;
import com.yy.mobile.plugin.onepiece.order.bean.Topic;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.product.ProductInfo;
import com.yy.mobile.server.ShopServer;
import com.yy.mobile.ylink.bridge.CoreApiManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UnPaidNoticeComponentTest {
    /**
     * Uid of the logged-in viewer; orders with this buyer are counted as its unpaid orders.
     */
    private static final long ME = 7;
    private ShopServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        server = TestHost.startHost();
        server.addUser(ME, 1007, "Alice", "", "");
        HostApp.login(ME);
        // Turns product display on through the bridge API before any component is shown.
        CoreApiManager.getInstance().getApi(ProductDisplayApi.class).setProductDisplay(true);
    }

    /**
     * Each order is due 185500 ms from now. The notice shows this as 03:05, because the 185 whole
     * seconds make 3 minutes and 5 seconds.
     */
    private void open(int unpaidOrders) {
        for (int i = 0; i < unpaidOrders; i++) {
            ShopServer.Order o = new ShopServer.Order();
            o.orderSeq = "O" + i;
            o.buyerUid = ME;
            o.payBy = SystemClock.uptimeMillis() + 185500;
            server.orders.add(o);
        }
        OnePiecePlugin.start();
        // The component is shown after the plug-in starts and after the orders exist, so its first
        // query already sees them.
        activity = TestHost.show(new UnPaidNoticeComponent());
    }

    /**
     * Writes a blank ARGB_8888 bitmap of the given size to a temporary PNG and returns its path,
     * so Glide can decode a real file with known dimensions.
     */
    private static String png(int width, int height) throws Exception {
        File png = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getAbsolutePath();
    }

    private ProductInfo product(long owner, String sku, String name) {
        ProductInfo p = new ProductInfo();
        p.ownerId = owner;
        // The same string serves as the product and SKU sequence, so introduceProduct can name the
        // product by its SKU.
        p.productSeq = p.skuSeq = sku;
        p.productName = name;
        return server.addProduct(p);
    }

    private void products(long owner, int count) {
        for (int i = 0; i < count; i++) {
            // Each SKU is "S" plus the current product count, so repeated calls never reuse one.
            product(owner, "S" + server.products.size(), "");
        }
    }

    /** Lets Glide's worker threads finish until the view holds a drawable of that type. */
    private static Object await(ImageView view, Class<?> type) throws Exception {
        // Polls up to 100 times at 20 ms, about two seconds. It then returns whatever drawable is
        // present, which may still be of another type.
        for (int i = 0; i < 100 && !type.isInstance(view.getDrawable()); i++) {
            Thread.sleep(20);
            TestHost.idle();
        }
        return view.getDrawable();
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The broadcast line is the three text views joined: the lead text, the masked nickname and
     * the trailing text.
     */
    private String broadcast() {
        return text(R.id.tv_text1) + text(R.id.tv_order_paid_nick) + text(R.id.tv_text2);
    }

    private String popup(String key) throws Exception {
        // The first argument of the popup request is a JSON string, and key picks one field from
        // it.
        return new JSONObject((String) HostState.last("showPopupWebView").args[0]).getString(key);
    }

    @Test
    public void unpaidNoticeCountsDownAndRedrawsOnResume() {
        open(2);
        assertEquals(View.VISIBLE, shown(R.id.rl_unpaid));
        assertEquals("2 03:05", text(R.id.tv_unpaid_count) + " " + text(R.id.tv_relay_time));

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and stopping hides the notice; starting and resuming shows it again after an
        // idle.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        assertEquals(View.GONE, shown(R.id.rl_unpaid));
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        TestHost.idle();
        assertEquals(View.VISIBLE, shown(R.id.rl_unpaid));

        // After 66 s about 119.5 s remain. Below two minutes the compact notice replaces the full
        // one and shows seconds followed by an apostrophe.
        TestHost.idle(66000);
        assertEquals(View.GONE, shown(R.id.rl_unpaid));
        assertEquals(View.VISIBLE, shown(R.id.tv_2second_layout));
        assertTrue(text(R.id.tv_2second_relay_time).startsWith("119'"));

        // Another 119.5 s runs the time out, and both notices are hidden.
        TestHost.idle(119500);
        assertEquals(View.GONE, shown(R.id.tv_2second_layout));
        assertEquals(View.GONE, shown(R.id.rl_unpaid));
    }

    @Test
    public void tapOpensQuickOrderPopupAndNoticeWaitsForItsDismiss() throws Exception {
        open(2);
        // Tapping opens the quick-order list popup. The notice stays hidden until a dismiss
        // arrives carrying the tag that popup was given; a dismiss with any other tag is ignored.
        tap(R.id.rl_unpaid);
        assertEquals(OnePieceUrls.QUICK_ORDER_LIST_URL, popup("actUrl"));
        TestHost.idle(1000);
        assertEquals(View.GONE, shown(R.id.rl_unpaid));
        ICoreManagerBase.notifyClients(IOrderClient.class, "onJsWebViewPopupComponentDismiss", "other");
        TestHost.idle(1000);
        assertEquals(View.GONE, shown(R.id.rl_unpaid));
        ICoreManagerBase.notifyClients(IOrderClient.class, "onJsWebViewPopupComponentDismiss", popup("DISMISS_NOTIFY_TAG"));
        TestHost.idle();
        assertEquals(View.VISIBLE, shown(R.id.rl_unpaid));
    }

    @Test
    public void orderBroadcastsSlideInTurnAndOwnOrderOpensPopup() throws Exception {
        server.addUser(8, 1008, "Bob", "", "");
        server.addUser(9, 1009, "Carol", "", "");
        product(5, "", "");
        open(0);
        // Bob's order stays unpaid and Carol's is paid, giving three broadcasts: two going-to-buy
        // lines and then one congratulation, shown in turn 10 s apart.
        server.createOrder(5, 8, "", "2");
        server.payOrder(server.createOrder(5, 9, "", "2").orderSeq);
        TestHost.idle();
        assertEquals(View.VISIBLE, shown(R.id.rl_unpaid_layout));
        assertEquals("**b 正在去买", broadcast());
        assertEquals(View.GONE, shown(R.id.rl_xing));
        TestHost.idle(10000);
        assertEquals("****l 正在去买", broadcast());
        assertEquals(View.GONE, shown(R.id.rl_xing));
        TestHost.idle(10000);
        assertEquals("恭喜 ****l 购得一件好物！", broadcast());
        // The rl_xing view is shown only for the paid broadcast.
        assertEquals(View.VISIBLE, shown(R.id.rl_xing));
        TestHost.idle(10000);
        assertEquals(View.GONE, shown(R.id.rl_unpaid_layout));
        // Orders by other buyers never open a popup.
        assertNull(HostState.last("showPopupWebView"));

        // An order by the viewer is broadcast with the masked name "****e" and also opens the
        // quick-order detail popup.
        server.createOrder(5, ME, "", "1");
        TestHost.idle();
        assertEquals("****e", text(R.id.tv_order_paid_nick));
        assertEquals(OnePieceUrls.QUICK_ORDER_DETAIL_URL, popup("actUrl"));
    }

    @Test
    public void sellerBadgeAndShopEntrance() {
        server.sellerLevels.put(5L, new SellerLevelInfo(5, 1, "L1", "金牌卖家"));
        server.sellerLevels.put(6L, new SellerLevelInfo(6, 0, "", ""));
        server.openStore(5, "");
        open(0);
        TextView badge = activity.findViewById(R.id.tv_certified);
        tap(R.id.tv_certified);
        // With no anchor, a tap on the badge only shows a toast.
        assertEquals("抱歉，当前没有主播", ShadowToast.getTextOfLatestToast());

        HostApp.joinChannel(1, 2);
        HostApp.setMicAnchor(5);
        TestHost.idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("金牌卖家", badge.getText().toString());
        // Seller 5's level has a title, so the badge shows it with a left drawable, and a tap
        // opens the shop popup for that anchor.
        assertNotNull(badge.getCompoundDrawables()[0]);
        tap(R.id.tv_certified);
        TestHost.idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof ShopPagerPopupComponent);

        HostApp.setMicAnchor(6);
        TestHost.idle();
        // Seller 6's level has an empty title, so the badge is hidden, and a tap says the anchor
        // is not a seller.
        assertEquals(View.GONE, badge.getVisibility());
        tap(R.id.tv_certified);
        TestHost.idle();
        assertEquals("抱歉，当前主播不是店家", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelTopicImageIsPlacedLinksAndClearsOnLeave() throws Exception {
        Topic topic = new Topic();
        topic.thumb = png(200, 100);
        topic.actionLink = "https://shop.example/topic/1";
        // The position gives fractions of the screen width and height; "0.5,0.5" centres the
        // image.
        topic.extend.put("position", "0.5,0.5");
        server.channel(1, 2).topics.add(topic);
        open(0);
        HostApp.joinChannel(1, 2);
        TestHost.idle();
        ViewGroup root = activity.findViewById(R.id.rootview);
        ImageView image = (ImageView) root.getChildAt(root.getChildCount() - 1);
        // Waits only for a drawable of any type before the layout params are checked.
        assertNotNull(await(image, Object.class));
        // Half the bitmap's size in dp, centred on the position's point of the screen.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = (int) (100 / dm.density), h = (int) (50 / dm.density);
        // For a 200 by 100 bitmap, the width is 100 pixels divided by density. The margins
        // subtract half of that width and height from the screen centre.
        assertEquals(w + " " + (dm.widthPixels / 2 - w / 2) + " " + (dm.heightPixels / 2 - h / 2),
                lp.width + " " + lp.leftMargin + " " + lp.topMargin);
        image.performClick();
        // Tapping the image navigates to the topic's action link.
        assertEquals(topic.actionLink, HostState.last("navTo").args[0]);

        // Leaving the channel removes the image from its parent.
        HostApp.leaveChannel();
        assertNull(image.getParent());
    }

    @Test
    public void recommendedCardAndShelfCountForCurrentAnchorAndShelfPopup() throws Exception {
        ProductInfo tea = product(5, "T", "Tea");
        tea.isRecommend = true;
        tea.productPrice = 1905;
        tea.pic.add(png(40, 40));
        // Seller 5 gets Tea plus two more products, a shelf of 3, and seller 6 has its own
        // recommended product.
        products(5, 2);
        server.openStore(5, "");
        product(6, "O", "Other").isRecommend = true;
        server.openStore(6, "");
        open(0);
        HostApp.joinChannel(1, 2);
        HostApp.setMicAnchor(5);
        ImageView cover = activity.findViewById(R.id.riv_product_cover);
        // Glide cross-fades from the placeholder to the loaded cover.
        assertTrue(((TransitionDrawable) await(cover, TransitionDrawable.class)).getDrawable(1) instanceof GlideDrawable);
        assertEquals(View.VISIBLE, shown(R.id.rl_popup));
        // The price of 1905 splits into 19 and .05.
        assertEquals("Tea 19 .05 3", text(R.id.tv_product_name) + " " + text(R.id.tv_int_price) + " "
                + text(R.id.tv_point_price) + " " + text(R.id.tv_product_num));
        // Another part of the plug-in asks about seller 6: its replies leave the card alone.
        ICoreManagerBase.getCore(ProductCore.class).queryProductRecommend(6);
        ICoreManagerBase.getCore(ProductCore.class).queryProductNum(6);
        TestHost.idle();
        assertEquals("Tea 3", text(R.id.tv_product_name) + " " + text(R.id.tv_product_num));

        // Tapping the card opens a product detail popup inside the child component at rl_product.
        tap(R.id.rl_popup);
        TestHost.idle();
        Fragment productComponent = activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.rl_product);
        assertTrue(productComponent.getChildFragmentManager().getFragments().get(0) instanceof ProductDetailPopupComponent);
        // 11.5 s later the card has hidden itself.
        TestHost.idle(11500);
        assertEquals(View.GONE, shown(R.id.rl_popup));

        // 98 more products make 101, shown as "99+", while the 100 in the next test show as "100".
        products(5, 98);
        // The shelf button opens the shelf list popup and also refreshes the count.
        tap(R.id.bt_product);
        assertEquals(OnePieceUrls.SHELF_LIST_URL, popup("actUrl"));
        TestHost.idle();
        assertEquals("99+", text(R.id.tv_product_num));
    }

    @Test
    public void introducedProductShowsThirtySecondsAndRepeatRestartsIt() {
        product(5, "T", "Tea");
        // Tea plus 99 others make 100 products, and with no recommended product the card stays
        // hidden.
        products(5, 99);
        server.openStore(5, "");
        open(0);
        HostApp.joinChannel(1, 2);
        HostApp.setMicAnchor(5);
        TestHost.idle();
        assertEquals(View.GONE, shown(R.id.rl_popup));
        assertEquals("100", text(R.id.tv_product_num));

        // Introducing Tea shows its card. A second introduction 20 s later restarts the 30 s
        // timer, so the card is still up 29 s after it and gone by 31.5 s.
        server.introduceProduct("T");
        TestHost.idle();
        assertEquals(View.VISIBLE, shown(R.id.rl_popup));
        assertEquals("Tea", text(R.id.tv_product_name));
        TestHost.idle(20000);
        server.introduceProduct("T");
        TestHost.idle(29000);
        assertEquals(View.VISIBLE, shown(R.id.rl_popup));
        TestHost.idle(2500);
        assertEquals(View.GONE, shown(R.id.rl_popup));

        // Anchor 8 has no store or products here, and the shelf count is hidden.
        HostApp.setMicAnchor(8);
        TestHost.idle();
        assertEquals(View.GONE, shown(R.id.tv_product_num));
    }
}
