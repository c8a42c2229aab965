/*
 * Shows a seller's shop as a full-screen popup dialog. The top part holds the seller's profile,
 * fan count, subscribe button, shop statistics and seller level, plus a live-channel card when the
 * seller is live. Below it sits a three-tab pager of products, reviews and recent orders. onCreate
 * fixes the seller uid, and onCreateView binds the views and sends asynchronous queries to the
 * core services. The @CoreEvent handlers below receive the replies, drop most whose uid is not the
 * shown seller, and write the results into the views. Header and pager share one ScrollableLayout:
 * each tab change hands it the new page's scrollable child, and its scroll position drives the
 * title bar's fade-in.
 */
package com.yy.mobile.plugin.onepiece.component;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.dialog.ServiceDialogManager;
import com.yy.mobile.plugin.onepiece.order.OrderService;
import com.yy.mobile.plugin.onepiece.order.bean.AddressInfo;
import com.yy.mobile.plugin.onepiece.order.bean.CustomerInfo;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.widget.ScrollableLayout;
import com.yy.mobile.plugin.onepiece.widget.ScrollableHelper;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.ListUtils;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.artist.IArtistCore;
import com.garvato.core.mobilelive.ILivePluginCore;
import com.garvato.core.onepiece.IOrderClient;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.IProfileCore;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the contact, subscribe and quality-seller views; onClick
 * tells them apart by view id.
 */
public class ShopPagerPopupComponent extends PopupComponent implements View.OnClickListener {
    /**
     * Argument key read in onCreate; showForAnchor writes the uid under it.
     */
    public static final String ANCHOR_UID_BUNDLE_KEY = "ANCHORUID_BUNDLE_ID";
    /**
     * Inflated in onCreateView; every later findViewById, including the one in setFansCount,
     * searches under it, so those calls need onCreateView to have run first.
     */
    private View rootView;

    // 头部信息
    private SimpleTitleBar titleBar;
    private TextView introductionView; // 个人签名
    private TextView nameText; // 呢称
    private CircleImageView avatarView; // 头像

    // 直播信息
    private LinearLayout livingHeadLayout;
    private RelativeLayout livingLayout;
    private ImageView livePhotoView;
    private TextView livingNameText;
    private TextView audienceNumText;

    // 底部操作信息
    private TextView subscribeText;
    private LinearLayout subscribeLayout;
    private LinearLayout contactLayout;

    // 数据信息
    private TextView categoryText;
    private TextView monthCountText;
    private TextView goodRateText;

    private LinearLayout bottomLayout;
    private View qualityShopView;
    private TextView certifiedText;

    // 用于切换的头部的布局
    private View headLayout;

    /**
     * Holds the header and the pager; it scrolls the header away and then passes scrolling to
     * whichever child setScrollableChild last received.
     */
    private ScrollableLayout scrollableLayout;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ShopPagerAdapter pagerAdapter;
    /**
     * Seller uid whose shop is shown; the event handlers compare incoming uids against it, and a
     * value of zero or less hides the bottom bar and skips the user, profile and order queries.
     */
    private long anchorUid;
    /**
     * Mirrors the last state applied by updateSubscribeState; a subscribe tap subscribes when
     * false and asks for unsubscribe confirmation when true.
     */
    private boolean subscribed = false;
    private boolean loaded = false;
    private RelativeLayout qualityLayout;
    /**
     * Created lazily by getDisputeDialog and dropped in onDestroy.
     */
    public ServiceDialogManager disputeDialog;
    /**
     * Resolves the seller uid before any view exists: an explicit argument wins, otherwise the
     * current anchor uid kept by ProductCore is used, so a popup shown without arguments follows
     * whichever anchor ProductCore currently tracks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 604700734);
        if (getArguments() != null && getArguments().containsKey(ANCHOR_UID_BUNDLE_KEY)) {
            anchorUid = getArguments().getLong(ANCHOR_UID_BUNDLE_KEY);
        } else {
            anchorUid = ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_shop_pager_popup, container, false);

        introductionView = rootView.findViewById(R.id.tv_introduction);

        nameText = rootView.findViewById(R.id.tv_name);
        avatarView = rootView.findViewById(R.id.iv_avatar);

        livingHeadLayout = rootView.findViewById(R.id.layout_living_head);
        livingLayout = rootView.findViewById(R.id.layout_living);
        livePhotoView = rootView.findViewById(R.id.iv_live_photo);
        livingNameText = rootView.findViewById(R.id.tv_living_name);
        audienceNumText = rootView.findViewById(R.id.tv_audience_num);

        subscribeText = rootView.findViewById(R.id.tv_subscribe);
        subscribeLayout = rootView.findViewById(R.id.layout_subscribe);
        contactLayout = rootView.findViewById(R.id.layout_contact);

        categoryText = rootView.findViewById(R.id.tv_category);
        monthCountText = rootView.findViewById(R.id.tv_month_count);
        goodRateText = rootView.findViewById(R.id.tv_good_rate);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        qualityShopView = rootView.findViewById(R.id.tv_quality_shop);
        certifiedText = rootView.findViewById(R.id.tv_certified);

        // Taps on these three views all arrive in onClick of this class.
        contactLayout.setOnClickListener(this);
        subscribeLayout.setOnClickListener(this);
        qualityLayout = rootView.findViewById(R.id.rl_quality);
        qualityLayout.setOnClickListener(this);
        // Per-seller queries run only for a positive uid; each reply arrives later in one of the
        // @CoreEvent handlers below.
        if (anchorUid > 0) {
            // A seller viewing their own shop gets no subscribe or contact actions.
            if (LoginUtil.getUid() == anchorUid) {
                bottomLayout.setVisibility(View.GONE);
            }

            // The answer comes back in onRequestDetailUserInfo.
            ICoreManagerBase.getCore(IUserCore.class).requestDetailUserInfo(anchorUid, false);

            // A cached profile lets the fan count be queried at once; without one, requestProfile
            // is sent and onRequestProfile issues the fan query when the profile arrives. userType
            // 1 selects the anchor path of requestFollowInfo.
            EntUserInfo entUserInfo = ICoreManagerBase.getCore(IProfileCore.class).getEntUserInfo(anchorUid);
            // Shop info, live status and subscribe state replies go to onQueryShopInfo,
            // onGetAnchorLivingInfo and onQueryHasSubscribed.
            ICoreManagerBase.getCore(OrderService.class).queryShopInfo(anchorUid);
            ICoreManagerBase.getCore(OrderService.class).queryAnchorLivingInfo(anchorUid);
            ICoreManagerBase.getCore(OrderService.class).queryHasSubscribed(anchorUid);
            if (entUserInfo == null) {
                ICoreManagerBase.getCore(IProfileCore.class).requestProfile(anchorUid);
            } else {
                requestFollowInfo(anchorUid, entUserInfo.userType == 1);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // Runs even when anchorUid is not positive; its reply lands in onQuerySellerLevelRsp,
        // which does not check the uid.
        ICoreManagerBase.getCore(ProductCore.class).queryCacheSellerLevel(anchorUid);

        // initTitleBar reads nameText, so it must run after the views above are bound, and
        // titleBar must exist before any scroll callback set up in initContent fires.
        initTitleBar();
        initContent();

        return rootView;
    }

    /**
     * The title bar starts fully transparent, both title text and background, and the scroll
     * listener in initContent raises both together. The first title is whatever nameText holds at
     * this point; onRequestDetailUserInfo replaces it with the nickname.
     */
    private void initTitleBar() {
        titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setLeftImageButton(R.drawable.ico_back_shop_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        titleBar.setCenterTitle(nameText.getText().toString(), Color.parseColor("#FFFFFFFF"));
        titleBar.setBackgroundResource(R.drawable.bg_shop_page_slided);
        titleBar.getCenterTitleTextView().setAlpha(0f);
        // Alpha is applied to the background drawable, so the background resource must be set
        // before this.
        titleBar.getBackground().setAlpha(0);
    }

    /**
     * Builds the three pages and wires the pager, tab strip and ScrollableLayout together.
     */
    private void initContent() {
        headLayout = rootView.findViewById(R.id.layout_head);
        scrollableLayout = rootView.findViewById(604963120);
        scrollableLayout.setStickyTopMargin(getResources().getDimensionPixelSize(604438867));
        tabStrip = rootView.findViewById(R.id.slideTab);
        viewPager = rootView.findViewById(R.id.viewPager);
        pagerAdapter = new ShopPagerAdapter(getChildFragmentManager());
        // Insertion order fixes the positions: 0 products, 1 reviews, 2 recent orders.
        // getScrollableChild and onPageSelected rely on these positions.
        pagerAdapter.setItems(new ArrayList<PageItem>() {{
            // The product and order fragments serve as their own scrollable child.
            ProductListFragment productList = ProductListFragment.newInstance(anchorUid);
            add(new PageItem("店铺商品", productList, productList));

            final BaseLinkFragment commentFragment = ShopPagerCommentFragment.newWebViewFragment(anchorUid);
            // The review page is a web view fragment, so its scrollable child looks up, through
            // WebViewFragmentApi, the web view held by that fragment whenever the helper asks for
            // it.
            add(new PageItem("店铺口碑", commentFragment, new ScrollableHelper.ScrollableChild() {
                @Override
                public View getRecyclerView() {
                    return CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).getWebView(commentFragment);
                }
            }));

            RecentOrdersFragment orderList = RecentOrdersFragment.newInstance(anchorUid);
            add(new PageItem("最新交易", orderList, orderList));
        }});
        viewPager.setAdapter(pagerAdapter);
        // With three pages, an offscreen limit of 2 keeps every page alive from any selected
        // position.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setViewPager(viewPager);

        // The first page is the initial selection, so the helper is pointed at it before any page
        // change event; getScrollableChild falls back to the page list while its cache is empty.
        scrollableLayout.getHelper().setScrollableChild(pagerAdapter.getScrollableChild(0));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the header scrolling tied to the list of the page now shown instead of the
                // previous one.
                scrollableLayout.getHelper().setScrollableChild(pagerAdapter.getScrollableChild(position));
            }
        });

        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Fading starts once the scroll reaches the header height minus the title bar
                // height; below that both stay transparent. Example: header 600 px, title bar 100
                // px, maxY 900: min is 500, at currentY 700 alpha is 200/400 = 0.5 and the
                // background alpha is 127.
                int min = headLayout.getMeasuredHeight() - titleBar.getMeasuredHeight();
                if(currentY >= min) {
                    float alpha = 1f * (currentY - min) / (maxY - min);
                    titleBar.getCenterTitleTextView().setAlpha(alpha);
                    titleBar.getBackground().setAlpha((int) (alpha * 255));
                } else {
                    titleBar.getCenterTitleTextView().setAlpha(0f);
                    titleBar.getBackground().setAlpha(0);
                }
            }
        });

        // For the seller's own shop the bottom bar was hidden in onCreateView, so the scroll
        // area's bottom margin is set to zero to use that space.
        if (LoginUtil.getUid() == anchorUid) {
            ((RelativeLayout.LayoutParams)scrollableLayout.getLayoutParams()).bottomMargin = 0;
        }
    }

    /**
     * Full-screen, transparent window with no dimming behind it, so the popup's own layout
     * supplies the whole look.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(2047344642);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Quality-seller tap shows the rule dialog; confirming opens the dispute rules page in a
        // script-enabled web view.
        if (v.getId() == R.id.rl_quality) {
            getDisputeDialog().showQualitySellerDialog(new DialogLinkManager.OkDialogListener() {
                @Override
                public void onOk() {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), "https://webpage.example/s/clause/app/dispute-rule.html");
                }
            });
        } else if (v.getId() == R.id.layout_subscribe) {
            // Subscribe and contact both require login; when logged out they open the login page
            // instead.
            if (LoginUtil.getLoginState().equals(LoginStateType.Logined)) {
                // The flag is not changed here; it flips only when the subscribe or unsubscribe
                // result event comes back.
                if(!subscribed) {
                    ICoreManagerBase.getCore(ISubscribeCore.class).subscribe(anchorUid);
                } else {
                    new DialogLinkManager(getContext()).
                            showOkCancelDialog(getString(R.string.str_comfirm_unsubscribe), true,
                                    new DialogLinkManager.OkCancelDialogListener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onOk() {
                                            ICoreManagerBase.getCore(ISubscribeCore.class).unSubscribe(anchorUid);
                                        }
                                    });
                }

            } else {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toLogin(getContext(), true, false);
            }
        } else if (v.getId() == R.id.layout_contact) {
            if (LoginUtil.getLoginState().equals(LoginStateType.Logined)) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toPersonalChat(getActivity(),anchorUid);
            } else {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toLogin(getContext(), true, false);
            }
        }

    }
    /**
     * Builds the dialog manager on first use and keeps it; returns null while no activity is
     * attached.
     */
    public ServiceDialogManager getDisputeDialog() {
        if (disputeDialog == null) {
            if (getActivity() != null) {
                disputeDialog = new ServiceDialogManager(getActivity());
            }
        }
        return disputeDialog;
    }

    /**
     * Releases the reference to the activity-bound dialog manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disputeDialog != null) {
            disputeDialog = null;
        }
    }

    /**
     * Reply to requestDetailUserInfo. It fills the name in the header and the title bar, then
     * loads the avatar, choosing between the general icon URL and the 100x100 one based on the
     * fields of userInfo.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean found, CoreError error) {
        if (anchorUid > 0 && anchorUid == uid && userInfo != null) {

            nameText.setText(userInfo.nickName);
            titleBar.setCenterTitle(userInfo.nickName, Color.parseColor("#FFFFFFFF"));

            if (userInfo.iconUrl_100_100.equals("") && userInfo.iconIndex == 0) {
                FaceHelperFactory.loadFace(userInfo.iconUrl, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, avatarView, ImageConfig.defaultConfig(), 604111168);
            } else {
                FaceHelperFactory.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, avatarView, ImageConfig.defaultConfig(), 604111168);
            }
        }
    }

    /**
     * Reply to requestProfile, which is sent only when no cached profile existed; userType 1
     * routes the fan query to the profile core, any other value to the artist core.
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onRequestProfile(EntUserInfo entUserInfo) {
        if (entUserInfo != null && entUserInfo.uid > 0 && entUserInfo.uid == anchorUid) {
            requestFollowInfo(anchorUid, entUserInfo.userType == 1);
        }
    }

    /**
     * Both paths end in setFansCount: the profile core answers through onQueryFansNum, the artist
     * core through onUserFansNumRsp.
     */
    private void requestFollowInfo(long uid, boolean isAnchor) {
        DebugLog.info(this, "requestFollowInfo isAnchor:" + isAnchor + ", uid:" + uid);
        if (isAnchor) {
            ICoreManagerBase.getCore(IProfileCore.class).queryFansNum(uid);
        } else {
            ICoreManagerBase.getCore(IArtistCore.class).queryUserFansNum(uid);
        }
    }

    /**
     * Result 0 means success here; other results leave the count untouched.
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onQueryFansNum(int result, long uid, int fansCount) {
        if (result == 0 && uid == anchorUid) {
            setFansCount(fansCount);
        }
    }

    @CoreEvent(coreClientClass = IArtistClient.class)
    public void onUserFansNumRsp(int result, long uid, int fansCount) {
        if (result == 0 && uid == anchorUid) {
            setFansCount(fansCount);
        }
    }

    /**
     * Reply to queryShopInfo. Unlike the fan and living events, success here is result 1, and the
     * seller is matched by comparing the decimal string of anchorUid with customerInfo.yyUid, e.g.
     * uid 12345 must match the string "12345".
     */
    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onQueryShopInfo(int result, String category, AddressInfo addressInfo, CustomerInfo customerInfo, long expressFee, Map<String,String> extParams) {
        DebugLog.info(this, " onQueryShopInfo category=" + category);
        if (result == 1 && customerInfo != null && String.valueOf(anchorUid).equals(customerInfo.yyUid)) {
            if (introductionView != null && customerInfo != null) {
                introductionView.setText(customerInfo.sign);
            }
            // The category stays hidden unless non-empty; the monthly count and rating are written
            // only when their keys are present, otherwise the views keep their layout text.
            if (categoryText != null && ListUtils.size(category) > 0) {
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText(category);
            }
            if (extParams != null) {
                if (extParams.containsKey("lastThirtyDaysPaidOrderNum") && monthCountText != null) {
                    monthCountText.setText(extParams.get("lastThirtyDaysPaidOrderNum"));
                }
                if (extParams.containsKey("applauseRate") && goodRateText != null) { // 好评率
                    goodRateText.setText(extParams.get("applauseRate"));
                }
            }
        }

    }

    /**
     * Looks the view up on each call instead of keeping a field; requires rootView from
     * onCreateView.
     */
    public void setFansCount(int count) {
        TextView fansCount = rootView.findViewById(R.id.tv_fans_count);
        fansCount.setText("" + count);
    }

    /**
     * Only a successful reply (res 0) is shown; the uid, avatar and nickname in the reply are
     * neither checked nor used.
     */
    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onGetAnchorLivingInfo(int res, Boolean isLiving, long anchorYYUid, String anchorAvatar, String nickname,
                                  long topSid, long subSid, String channelName /*标题*/, String snapShotUrl /*封面图*/, int audienceNum) {
        if (res == 0) {
            showLivingInfo(isLiving, anchorYYUid, topSid, subSid, channelName, snapShotUrl, audienceNum);
        }
    }

    /**
     * Only the live case changes views; a not-live reply leaves them as they are.
     */
    public void showLivingInfo(Boolean isLiving, final long anchorYYUid, final long topSid,
                                final long subSid, String channelName, String snapShotUrl, int audienceNum) {

        if (isLiving) {
            livingHeadLayout.setVisibility(View.VISIBLE);
            livingLayout.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(snapShotUrl).centerCrop().into(livePhotoView);
            livingNameText.setText(channelName);
            audienceNumText.setText(formatCount(audienceNum));
            // Tapping the card closes the popup first, then joins the channel given by topSid and
            // subSid through the live plugin, if that core is available.
            livingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                    if (ICoreManagerBase.getCore(ILivePluginCore.class) != null) {
                        ICoreManagerBase.getCore(ILivePluginCore.class).getLivePluginApi()
                                .joinChannel(
                                        getActivity(),
                                        topSid,
                                        subSid,
                                        "onepiece", "33554514",
                                        new HashMap<String, String>());
                    }
                }
            });
        }

    }

    /**
     * Below 10000 the number is shown as is; from 10000 on it is divided by 10000 and shown with
     * one decimal and a w suffix. Examples: 9999 gives "9999", 15000 gives "1.5w", 123456 gives
     * 12.3456 and then "12.3w".
     */
    public String formatCount(long number) {
        if(number < 10000) {
            return String.valueOf(number);
        }
        return new DecimalFormat("0.0").format(number / 10000f) + "w";
    }


    /**
     * Initial subscribe state, answering queryHasSubscribed from onCreateView.
     */
    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onQueryHasSubscribed(Boolean subscribed, long uid) {
        if (uid == anchorUid) {
            updateSubscribeState(subscribed);
        }
    }

    /**
     * Only a successful unsubscribe changes the state; a failed one shows nothing.
     */
    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onUnSubscribeResult(long uid, boolean succeeded) {
        if(succeeded && uid == anchorUid) {
            updateSubscribeState(false);
            Toast.makeText(getContext(), getContext().getString(R.string.str_unsubscribe_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Success shows a toast and sets the subscribed state; failure shows the server's error text,
     * or a default message when it is empty, and leaves the state as it was.
     */
    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onSubscribeResult(long uid, boolean succeeded, String errInfo) {
        if(uid == anchorUid) {
            if(succeeded) {
                Toast.makeText(getContext(), "关注成功", Toast.LENGTH_SHORT).show();
                updateSubscribeState(true);
            } else {
                Toast.makeText(getContext(), TextUtils.isEmpty(errInfo) ? "关注失败" : errInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Single place that updates the flag and the button together: the text, a grey or dark text
     * colour, and the subscribe icon only while not subscribed.
     */
    public void updateSubscribeState(boolean subscribed) {
        this.subscribed = subscribed;
        subscribeText.setText(subscribed ? "已关注" : "关注");
        subscribeText.setTextColor(subscribed ? Color.parseColor("#a7a7a7") : Color.parseColor("#303030"));
        subscribeText.setCompoundDrawablesWithIntrinsicBounds(subscribed ? null : getView().getContext().getResources().getDrawable(R.drawable.ico_subscribe), null, null, null);
    }
    /**
     * Not filtered by uid, so any seller-level reply delivered while the popup is registered
     * updates the badge. The badge shows the level name; an official seller also gets the icon,
     * while a non-official seller with no name hides the badge.
     */
    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onQuerySellerLevelRsp(boolean isOfficial,String sellerLeveName) {
        DebugLog.info("ShopPagerPopupComponent","onQuerySellerLevelRsp isOfficial:"+isOfficial+" sellerLeveName:"+sellerLeveName);
        if (certifiedText != null) {
            certifiedText.setVisibility(View.VISIBLE);
            certifiedText.setText(sellerLeveName);
            if (isOfficial) {
                certifiedText.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_qy), null, null, null);
            } else {
                certifiedText.setCompoundDrawables(null, null, null, null);
                if (sellerLeveName == null || sellerLeveName.length() <= 0) {
                    certifiedText.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Entry point for showing the popup for a given seller: the uid goes into the arguments that
     * onCreate reads, then the base component shows the popup with the given fragment manager.
     */
    public void showForAnchor(long anchorId, FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UID_BUNDLE_KEY, anchorId);
        setFragmentManager(fragmentManager);
        super.show(args);
    }

    /**
     * Pager adapter over the PageItem list; it also remembers, per position, the scrollable child
     * of each page it has handed out through getItem.
     */
    public class ShopPagerAdapter extends FragmentStatePagerAdapter {

        List<PageItem> pageItems = new ArrayList<>();
        SparseArray<ScrollableHelper.ScrollableChild> scrollableChildren = new SparseArray<>();
        public ShopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Null leaves the current items in place; otherwise the whole list is replaced.
         */
        public void setItems(List<PageItem> items) {
            if(items != null) {
                pageItems.clear();
                pageItems.addAll(items);
            }
        }

        /**
         * Until getItem has cached any child, the answer comes straight from the page list; once
         * at least one is cached, only the cache is read, so a position not yet created returns
         * null.
         */
        public ScrollableHelper.ScrollableChild getScrollableChild(int position) {
            if (scrollableChildren.size() <= 0) {
                PageItem pageItem = pageItems.get(position);
                if (pageItem.scrollableChild != null) {
                    return pageItem.scrollableChild;
                }
            }

            return scrollableChildren.get(position);
        }

        /**
         * Returns the prebuilt fragment for the position and records its scrollable child in the
         * cache read by getScrollableChild.
         */
        @Override
        public Fragment getItem(int position) {
            PageItem pageItem = pageItems.get(position);
            if(pageItem.scrollableChild != null) {
                scrollableChildren.put(position, pageItem.scrollableChild);
            }
            return pageItem.fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageItems.get(position).title;
        }

        @Override
        public int getCount() {
            return pageItems.size();
        }

        // saved page state is intentionally not restored
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    /**
     * Binds a tab title, its page fragment and the view the ScrollableLayout should scroll while
     * that page is selected.
     */
    public class PageItem {
        CharSequence title;
        Fragment fragment;
        ScrollableHelper.ScrollableChild scrollableChild;

        public PageItem(CharSequence title, Fragment fragment, ScrollableHelper.ScrollableChild scrollableChild) {
            this.title = title;
            this.fragment = fragment;
            this.scrollableChild = scrollableChild;
        }
    }
}
