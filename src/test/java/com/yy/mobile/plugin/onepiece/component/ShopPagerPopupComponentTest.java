/*
 * Robolectric tests that drive the seller shop popup end to end against an in-process ShopServer
 * and the HostApp test doubles. setUp seeds a seller with a store and a host-side profile, logs in
 * a buyer, starts the plug-in and builds a FragmentActivity. Each test then adds products, orders,
 * lives or comments to the server before it opens the popup, because the popup reads that data as
 * it loads. Helpers open the popup, read text from views, find a child page by type, read a page's
 * status text and read the model Glide was given. Calls into the host are checked through
 * HostState's record of calls.
 */
package com.yy.mobile.plugin.onepiece.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.host.HostApp;
import com.yy.mobile.host.HostState;
import com.yy.mobile.liveapi.webview.WebViewFragment;
import com.yy.mobile.plugin.onepiece.OnePiecePlugin;
import com.yy.mobile.plugin.onepiece.OnePieceUrls;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.TestHost;
import com.yy.mobile.plugin.onepiece.activity.ProductDetailActivity;
import com.yy.mobile.plugin.onepiece.dialog.ServiceDialogManager;
import com.yy.mobile.plugin.onepiece.order.bean.SellerLevelInfo;
import com.yy.mobile.plugin.onepiece.product.ProductInfo;
import com.yy.mobile.server.ShopServer;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.SimpleTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ShopPagerPopupComponentTest {
    /**
     * Uid of the shop owner; every product made by product() belongs to it.
     */
    private static final long SELLER = 100;
    /**
     * Uid of the logged-in viewer; its nickname is the one later shown masked in the order and
     * comment lists.
     */
    private static final long BUYER = 7;
    private ShopServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // The popup fetches whatever is added to the returned server, so the seller's user row and
        // store are added here, before any test opens the popup.
        server = TestHost.startHost();
        server.addUser(SELLER, 1001, "小店主", "好货不贵", "");
        server.addUser(BUYER, 1007, "alice", "", "");
        // openStore sets the store's category and returns an object whose applauseRate becomes the
        // good-rate text in the header.
        server.openStore(SELLER, "服饰").applauseRate = "98%";
        UserInfo user = new UserInfo();
        user.nickName = "小店主";
        user.iconUrl_100_100 = "file:///avatar.png";
        // This host-side user record, not the server's user row, supplies the nickname and avatar
        // URL that the header shows.
        HostApp.users.put(SELLER, user);
        HostApp.login(BUYER);
        OnePiecePlugin.start();
        // setup() takes the activity through create, start and resume, so the popup can be shown
        // on its fragment manager.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private ProductInfo product(String sku, String name, long price) {
        ProductInfo p = new ProductInfo();
        p.skuSeq = sku;
        p.productSeq = "P" + sku;
        p.productName = name;
        p.productPrice = price;
        p.ownerId = SELLER;
        p.pic.add("file:///" + sku + ".png");
        return server.addProduct(p);
    }

    /**
     * Opens the popup for an explicit seller uid rather than the current mic anchor, then idles so
     * its pages have loaded before the test reads them.
     */
    private ShopPagerPopupComponent open(long seller) {
        ShopPagerPopupComponent shop = new ShopPagerPopupComponent();
        shop.showForAnchor(seller, activity.getSupportFragmentManager());
        TestHost.idle();
        return shop;
    }

    /**
     * findViewById returns null for an id that is not under root, and the getText call then throws
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsSellerAndFadesTitleInOnScroll() throws Exception {
        // A level with a title makes the certified badge visible with that text and a left
        // drawable.
        server.sellerLevels.put(SELLER, new SellerLevelInfo(SELLER, 1, "gold", "金牌卖家"));
        HostApp.profiles.put(SELLER, new EntUserInfo(SELLER, 1));
        HostApp.fans.put(SELLER, 321);
        product("s1", "T恤", 1999);
        // One paid order gives the month count of 1 checked below.
        server.payOrder(server.createOrder(SELLER, BUYER, "s1", "1").orderSeq);

        HostApp.joinChannel(1, 2);
        HostApp.setMicAnchor(SELLER); // opened as the notice's seller check does: for the current anchor
        // Plain show is used instead of showForAnchor, so the seller uid comes from the mic anchor
        // set just above.
        ShopPagerPopupComponent shop = new ShopPagerPopupComponent();
        shop.show(activity.getSupportFragmentManager(), null);
        TestHost.idle();
        View root = shop.getView();
        assertEquals("小店主", text(root, R.id.tv_name));
        // The avatar URL comes from HostApp.users, not from the server's user row.
        assertEquals("file:///avatar.png", loaded(root.findViewById(R.id.iv_avatar)));
        SimpleTitleBar titleBar = root.findViewById(R.id.title_bar);
        assertEquals("小店主", titleBar.getCenterTitleTextView().getText().toString());
        assertEquals("好货不贵", text(root, R.id.tv_introduction));
        assertEquals("服饰", text(root, R.id.tv_category));
        assertEquals("1", text(root, R.id.tv_month_count));
        assertEquals("98%", text(root, R.id.tv_good_rate));
        TextView level = root.findViewById(R.id.tv_certified);
        assertEquals("金牌卖家", level.getText().toString());
        assertEquals(View.VISIBLE, level.getVisibility());
        assertNotNull(level.getCompoundDrawables()[0]);
        assertEquals("321", text(root, R.id.tv_fans_count));
        // The bottom bar with follow and contact is visible because the viewer is not the seller.
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_bottom).getVisibility());

        // The user drags the page up: once the head is under the title bar, the title fades in.
        assertEquals(0f, titleBar.getCenterTitleTextView().getAlpha(), 0f);
        View scroll = root.findViewById(604963120);
        // A drag from y 1000 to y 0 scrolls the page far enough that the header is under the title
        // bar. The title text alpha then reaches 1f and the bar background alpha reaches 255.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 1000, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 0, 0));
        assertEquals(1f, titleBar.getCenterTitleTextView().getAlpha(), 0f);
        assertEquals(255, titleBar.getBackground().getAlpha());
    }

    @Test
    public void liveCardShowsLiveAndJoinsItsChannel() throws Exception {
        ShopServer.Live live = new ShopServer.Live();
        live.topSid = 55;
        live.subSid = 56;
        live.title = "新品直播";
        live.cover = "file:///cover.png";
        // 12345 viewers should appear as "1.2w": the count divided by ten thousand, shown with one
        // decimal.
        live.audience = 12345;
        server.lives.put(SELLER, live);

        ShopPagerPopupComponent shop = open(SELLER);
        View root = shop.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_living_head).getVisibility());
        assertEquals("新品直播", text(root, R.id.tv_living_name));
        assertEquals("1.2w", text(root, R.id.tv_audience_num));
        assertEquals("file:///cover.png", loaded(root.findViewById(R.id.iv_live_photo)));

        // Tapping the live card dismisses the popup and asks the host to join the live's top and
        // sub channels, 55 and 56.
        root.findViewById(R.id.layout_living).performClick();
        TestHost.idle();
        assertFalse(shop.isAdded());
        Object[] join = HostState.last("joinChannel").args;
        // Arguments 1 and 2 of the recorded joinChannel call are the channel ids; argument 0 is
        // not checked.
        assertEquals(Arrays.asList(55L, 56L), Arrays.asList(join[1], join[2]));
    }

    @Test
    public void followStartsFromServerConfirmsUnfollowAndNeedsLogin() {
        // The popup reads the follow state from the host's subscription set when it opens.
        HostApp.subscriptions.add(SELLER);
        View root = open(SELLER).getView();
        assertEquals("已关注", text(root, R.id.tv_subscribe));

        root.findViewById(R.id.layout_subscribe).performClick();
        // Unfollowing asks for confirmation first, and only the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", text(root, R.id.tv_subscribe));
        assertFalse(HostApp.subscriptions.contains(SELLER));

        // Following again needs no dialog and succeeds at once.
        root.findViewById(R.id.layout_subscribe).performClick();
        TestHost.idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", text(root, R.id.tv_subscribe));

        root.findViewById(R.id.layout_contact).performClick();
        // Contact opens a personal chat, with the seller uid as the first argument.
        assertEquals(SELLER, HostState.last("toPersonalChat").args[0]);

        HostApp.logout();
        // The call log is cleared, so it holds only the calls made by the next two taps. The
        // string compare then proves that each tap asked for login and did nothing else.
        HostState.calls.clear();
        root.findViewById(R.id.layout_subscribe).performClick();
        root.findViewById(R.id.layout_contact).performClick();
        assertEquals("[toLogin(true, false), toLogin(true, false)]", HostState.calls.toString());
    }

    @Test
    public void productsTabPagesToTheEndAndOpensDetail() throws Exception {
        // 32 products are more than one page of 30, so reaching the end of the list triggers one
        // more load, of 2.
        for (int i = 1; i <= 32; i++) {
            product("s" + i, "商品" + i, 1999);
        }
        RecyclerView list = open(SELLER).getView().findViewById(R.id.recyclerView);
        assertEquals(30, list.getAdapter().getItemCount());
        View item = list.getChildAt(0);
        assertEquals("商品1", text(item, R.id.tvName));
        // 1999 hundredths split into the integer part 19 and the decimal part 99.
        assertEquals("19", text(item, R.id.integer));
        assertEquals("99", text(item, R.id.dec));
        assertEquals("file:///s1.png", loaded(item.findViewById(R.id.ivCover)));
        item.findViewById(R.id.vclickview).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Ps1", detail.getStringExtra("PRODUCT_SEQ_BUNDLE_ID"));
        assertEquals("s1", detail.getStringExtra("SKU_SEQ_BUNDLE_ID"));

        // Scrolling past the end loads the next page, which adds the last 2 products.
        list.scrollBy(0, 100000);
        TestHost.idle();
        assertEquals(32, list.getAdapter().getItemCount());
        Thread.sleep(1100); // the list loads at most once a second
        // Another end-of-list scroll with nothing left shows the all-loaded toast instead of
        // adding items.
        list.scrollBy(0, 100000);
        TestHost.idle();
        assertEquals("数据已加载完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentTransactionsShowTenMaskedOrdersElseNewShop() throws Exception {
        product("s1", "T恤", 1999);
        // There are twelve orders, but the list stops at ten. "alice" is masked as "****e": one
        // star for each hidden character, with the last character kept.
        for (int i = 0; i < 12; i++) {
            server.createOrder(SELLER, BUYER, "s1", "1");
        }
        // Store 200 exists but has no orders, while seller 300 has no store at all. Both cases
        // fall back to the same new-shop text.
        server.openStore(200, "书");
        ShopPagerPopupComponent shop = open(SELLER);
        RecyclerView list = (RecyclerView) page(shop, RecentOrdersFragment.class).getRecyclerView();
        assertEquals(10, list.getAdapter().getItemCount());
        View item = list.getChildAt(0);
        assertEquals("****e", text(item, R.id.tv_custom_name));
        assertEquals("T恤", text(item, R.id.tv_product_name));
        assertEquals("file:///s1.png", loaded(item.findViewById(R.id.iv_product_photo)));
        shop.dismiss();

        for (long seller : new long[]{200, 300}) { // no orders; no store (the server fails)
            shop = open(seller);
            assertEquals("这是一家新店，还没有交易记录\n期待你成为第一位买家", status(page(shop, RecentOrdersFragment.class)));
            shop.dismiss();
        }
    }

    @Test
    public void commentsTabAndSellerCommentSummary() {
        ShopPagerPopupComponent shop = open(SELLER);
        // The comments page is a host web view built from the evaluation list URL followed by the
        // seller uid.
        assertEquals(OnePieceUrls.EVALUATION_LIST_URL + SELLER, HostState.last("createWebViewFragment").args[0]);
        // The web page's view is disabled right after the popup opens.
        assertFalse(page(shop, WebViewFragment.class).getView().isEnabled());

        ProductInfo p = product("s1", "T恤", 1950);
        p.expressFee = 500;
        // Two comments are added, so the summary title counts 2; the summary body shows the second
        // comment.
        server.addComment(server.createOrder(SELLER, BUYER, "s1", "1").orderSeq, 5, "不错");
        ShopServer.Comment c = server.addComment(server.createOrder(SELLER, BUYER, "s1", "1").orderSeq, 5, "很好",
                "file:///1.png", "file:///2.png", "file:///3.png", "file:///4.png", "file:///5.png");
        // A fixed creation time makes the year/month/day text predictable, with the month and day
        // zero-padded.
        c.createTime = new GregorianCalendar(2024, 0, 15).getTimeInMillis();
        ShopPagerCommentFragment summary = ShopPagerCommentFragment.newInstance(SELLER);
        TestHost.show(summary);
        View root = summary.getView();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals("商品评价（2)", text(root, R.id.tv_order_rate));
        assertEquals("很好", text(root, R.id.tv_comment_content));
        assertEquals("****e", text(root, R.id.tv_comment_custom_name));
        assertEquals("2024/01/15", text(root, R.id.tv_comment_sell_time));
        assertEquals("T恤", text(root, R.id.tv_product_name));
        // The price of 1950 plus the express fee of 500 gives 2450, shown as 24 and .50. The fee
        // on its own appears as 5.00 inside the bracket.
        assertEquals("24", text(root, R.id.tv_price_big));
        assertEquals(".50", text(root, R.id.tv_price_small));
        assertEquals("(含邮费¥5.00)", text(root, R.id.tv_express_fee));
        // Five pictures were attached, but only four thumbnails are laid out.
        assertEquals(4, ((ViewGroup) root.findViewById(R.id.ll_comment_pic)).getChildCount());

        server.openStore(200, "书");
        ShopPagerCommentFragment none = ShopPagerCommentFragment.newInstance(200);
        TestHost.show(none);
        // A store with no comments hides the whole summary view.
        assertEquals(View.GONE, none.getView().getVisibility());
    }

    @Test
    public void qualitySellerDialogExplainsAndOpensDisputeRules() {
        open(SELLER).getView().findViewById(R.id.rl_quality).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.wv_quality_seller);
        // The dialog's web view loads the quality seller explanation, and the ok button opens the
        // dispute rules in the host's JS web view.
        assertEquals("https://web.example/clause/quality-seller-explain.html", shadowOf(page).getLastLoadedUrl());
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals("https://webpage.example/s/clause/app/dispute-rule.html", HostState.last("toJSSupportedWebView").args[0]);
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shoppingNoticeDialogButtonsAgreementAndClause() {
        final StringBuilder heard = new StringBuilder();
        DialogLinkManager.OkCancelDialogListener listener = new DialogLinkManager.OkCancelDialogListener() {
            @Override
            public void onOk() {
                heard.append("ok ");
            }

            @Override
            public void onCancel() {
                heard.append("cancel ");
            }
        };
        ServiceDialogManager manager = new ServiceDialogManager(activity);
        manager.showShoppingNoticeDialog(listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView ok = dialog.findViewById(R.id.ok_button);
        CheckBox agree = dialog.findViewById(R.id.second_message);
        // The checkbox starts in the state that enables ok: one tap greys ok out, and a second tap
        // brings back its orange.
        agree.performClick();
        assertEquals(0xFF9E9E9E, ok.getCurrentTextColor()); // black_disable
        agree.performClick();
        assertEquals(0xFFFF8300, ok.getCurrentTextColor());

        TextView clause = dialog.findViewById(R.id.tv_message2);
        Spanned text = (Spanned) clause.getText();
        // Clicking the first clickable span in the second message opens the user agreement page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(clause);
        assertEquals("https://web.example/clause/user-agreement.html", HostState.last("toJSSupportedWebView").args[0]);

        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        // The dialog is shown again after the cancel, so the listener hears cancel and then ok, in
        // that order.
        manager.showShoppingNoticeDialog(listener);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cancel ok ", heard.toString());
    }

    @Test
    public void ownShopVisitorsEmptyShopAndNoSeller() {
        product("s1", "T恤", 1999);
        // The seller views its own shop: the bottom bar is hidden, but the fan count and the
        // one-product list still show.
        HostApp.profiles.put(SELLER, new EntUserInfo(SELLER, 0));
        HostApp.fans.put(SELLER, 9);
        HostApp.login(SELLER);
        ShopPagerPopupComponent shop = open(SELLER);
        assertEquals(View.GONE, shop.getView().findViewById(R.id.layout_bottom).getVisibility());
        assertEquals("9", text(shop.getView(), R.id.tv_fans_count));
        assertEquals(1, ((RecyclerView) page(shop, ProductListFragment.class).getRecyclerView()).getAdapter().getItemCount());
        shop.dismiss();

        HostApp.login(BUYER);
        server.openStore(200, "书");
        shop = open(200);
        // A store without products shows the empty-shelf text in the product page.
        assertEquals("店家还没有上架商品", status(page(shop, ProductListFragment.class)));
        shop.dismiss();
        // A seller uid of 0 also hides the bottom bar.
        assertEquals(View.GONE, open(0).getView().findViewById(R.id.layout_bottom).getVisibility());
    }

    /**
     * Returns the first child fragment of the popup that is an instance of type. If none is
     * attached, it throws AssertionError naming the type, so a missing page fails the test.
     */
    private static <T> T page(ShopPagerPopupComponent shop, Class<T> type) {
        for (Fragment f : shop.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /** The fragment's no-data text (the host's status view, last child of its root). */
    private static String status(Fragment page) {
        ViewGroup root = (ViewGroup) page.getView();
        // The last child must be a TextView; any other view there throws ClassCastException.
        return ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString();
    }

    /** What Glide was asked to load into the image view. */
    private static Object loaded(View image) throws Exception {
        // The view's tag must hold a Glide GenericRequest; its private model field holds what
        // load() was given and is read by reflection.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(image.getTag());
    }
}
