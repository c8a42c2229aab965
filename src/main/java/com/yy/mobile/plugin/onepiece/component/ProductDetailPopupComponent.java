/*
 * Shows one product's detail as a full-screen popup dialog. The product sequence, SKU sequence and
 * extend parameter arrive in the argument bundle built by the show helpers and are read in
 * onCreate. View setup then asks the product core for the detail. The answer comes back later
 * through onQueryProductDetailRsp, which fills price, stock, refund policy and cover pages. When
 * the product has an owner, that handler also fires queries about the owner, and the other
 * CoreEvent handlers fill the shop block from their answers. productDetail is the state these
 * handlers and the click actions share; until it is set, the shop, chat and fan-count paths do
 * nothing or only show a toast.
 */
package com.yy.mobile.plugin.onepiece.component;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.OnePieceUrls;
import com.yy.mobile.plugin.onepiece.ProductShareHelper;
import com.yy.mobile.plugin.onepiece.PriceFormatter;
import com.yy.mobile.plugin.onepiece.PopupWebViewUtils;
import com.yy.mobile.plugin.onepiece.activity.ProductDetailActivity;
import com.yy.mobile.plugin.onepiece.order.OrderService;
import com.yy.mobile.plugin.onepiece.order.bean.AddressInfo;
import com.yy.mobile.plugin.onepiece.order.bean.CustomerInfo;
import com.yy.mobile.plugin.onepiece.product.IProductClient;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.product.ProductInfo;
import com.yy.mobile.plugin.onepiece.widget.ShopPageScrollView;
import com.yy.mobile.plugin.onepiece.widget.ShopScrollListener;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.DimenUtil;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.util.valid.ValidUtil;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.artist.IArtistCore;
import com.garvato.core.mobilelive.ILivePluginCore;
import com.garvato.core.onepiece.IOrderClient;
import com.garvato.core.profile.IProfileCore;
import com.garvato.core.statistic.IHiidoStatisticCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the shop, customer-service, share and buy text views, telling
 * them apart by view id in onClick.
 */
public class ProductDetailPopupComponent extends BasePopupComponent implements View.OnClickListener {

    /**
     * These argument keys are written by showWithSku and showWithExtend and read back in onCreate,
     * where a missing key falls back to an empty string.
     */
    public static final String KEY_PRODUCT_SEQ = "PRODUCT_SEQ_BUNDLE_ID";
    public static final String KEY_SKU_SEQ = "SKU_SEQ_BUNDLE_ID";
    public static final String KEY_EXTEND_PARAM = "EXTEND_PARAM_BUNDLE_ID";

    /**
     * Copied from the arguments in onCreate, which runs before onCreateView. This ordering means
     * productSeq is ready for the comment fragment and skuSeq for the detail query.
     */
    private String productSeq;
    private String skuSeq;
    private String extendParam;
    private long extraId;

    private SimpleTitleBar titleBar;
    private TextView intPriceText;
    private TextView decPriceText;
    private TextView expressFeeText;
    private TextView stockText;
    private TextView describeText;
    private TextView customServiceText;
    private TextView shopText;
    private TextView shareText;
    private TextView buyText;
    private ShopPageScrollView scrollView;
    private ViewPager coverPager;
    private RadioGroup coverIndicatorGroup;
    private TextView refundText;
    private TextView productNameText;

    private TextView shopNameText;
    private TextView shopLevelText;
    private TextView shopTypeText;
    private TextView saleCountText;
    private TextView fansCountText;
    private TextView goodRateText;
    private ImageView shopHeadImage;
    private View shopInfoLayout;
    private View liveStatusLayout;
    private ImageView audioStreamImage;
    private TextView liveStatusText;

    /**
     * Set only by onQueryProductDetailRsp, and only when the response's skuSeq equals skuSeq. It
     * stays null before that, and the click handlers and the shop and fan-count callbacks read it.
     */
    private ProductInfo productDetail;
    /**
     * Inflated layout root. bindViews and bindShopViews look up every view from it, so it must be
     * assigned before either runs.
     */
    private View rootView;

    /**
     * Inflates the layout and puts a comment fragment for productSeq into fl_comment. It then
     * binds views, which also starts the detail query. commitAllowingStateLoss lets the
     * transaction go through even after state has been saved.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.popup_product_detail, container, false);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_comment, ProductCommentFragment.newInstance(productSeq)).commitAllowingStateLoss();
        // Must come after the inflate, because bindViews reads rootView.
        bindViews();
        return rootView;
    }

    /**
     * Looks up the main views and wires the back button, the scroll fade and the click listeners.
     * It then queries the detail for skuSeq. If skuSeq is empty, only a toast is shown and nothing
     * else gets filled. Shop views are bound last.
     */
    public void bindViews() {
        intPriceText = rootView.findViewById(R.id.tv_int_price);
        decPriceText = rootView.findViewById(R.id.tv_dec_price);
        expressFeeText = rootView.findViewById(R.id.tv_express_fee);
        stockText = rootView.findViewById(R.id.tv_store_num);
        describeText = rootView.findViewById(R.id.tv_product_describe);
        titleBar = rootView.findViewById(R.id.stb_product_detail);
        customServiceText = rootView.findViewById(R.id.tv_custom_service);
        shopText = rootView.findViewById(R.id.tv_shop);
        shareText = rootView.findViewById(R.id.tv_share);
        buyText = rootView.findViewById(R.id.tv_buy);
        refundText = rootView.findViewById(R.id.tv_refund);
        productNameText = rootView.findViewById(R.id.tv_product_name);
        // Back closes the hosting ProductDetailActivity when the component is shown inside it;
        // otherwise it only dismisses the popup.
        titleBar.setLeftButton(R.drawable.ic_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ProductDetailActivity) {
                    getActivity().finish();
                } else {
                    dismissPopup();
                }
            }
        });
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        scrollView = rootView.findViewById(R.id.scroll_view);
        // Fades the title bar from transparent to white over the first 375dp of scroll, and shows
        // the title once the view has scrolled at all.
        scrollView.setOnScrollListener(new ShopScrollListener() {
            @Override
            public void onScrollChanged(int l, int y, int oldl, int oldy) {
                // Between 0 and 375dp, alpha grows linearly with y. For example, if 375dp is
                // 1000px and y is 500, then alpha = 127500 / 1000 = 127, which is hex 7f, giving
                // #7fffffff (half-transparent white). A single hex digit gets a leading 0 so the
                // string stays an 8-digit ARGB colour that parseColor accepts.
                if (y < DimenUtil.dpToPx(375.0F, getContext()) && y > 0 ) {
                    titleBar.setTitlte("商品详情");
                    int alpha = (int) (y * 255 / DimenUtil.dpToPx(375.0F, getContext()));
                    String alphaHex = Integer.toHexString(alpha);
                    String color = "#"  + (alphaHex.length() > 1 ? alphaHex : "0" + alphaHex) + "ffffff";
                    DebugLog.debug("parseColor", "color:" + color + " y:" + y);
                    titleBar.setBackgroundColor(Color.parseColor(color));
                } else if (y >= DimenUtil.dpToPx(375.0F, getContext())){
                    titleBar.setTitlte("商品详情");

                    titleBar.setBackgroundColor(getResources().getColor(R.color.color_white));
                } else {
                    titleBar.setTitlte("");
                    titleBar.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                }
            }
        });
        coverIndicatorGroup = rootView.findViewById(R.id.rg_cover);
        coverPager = rootView.findViewById(R.id.vp_cover);
        // All four views share this class's onClick, which branches on the view id.
        shopText.setOnClickListener(this);
        customServiceText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        buyText.setOnClickListener(this);
        // The detail query needs a non-empty skuSeq; its answer is handled by
        // onQueryProductDetailRsp.
        if (!TextUtils.isEmpty(skuSeq)) {
            ICoreManagerBase.getCore(ProductCore.class).queryProductDetailWithParam(skuSeq, extendParam);
        } else {
            showToast("数据异常");
        }
        bindShopViews();
    }

    /**
     * Looks up the shop block views that the shop, seller-level, fan-count and live-status
     * handlers fill in later.
     */
    private void bindShopViews() {
        shopNameText = rootView.findViewById(R.id.tv_shop_name);
        shopTypeText = rootView.findViewById(R.id.tv_shop_type);
        shopLevelText = (TextView) rootView. findViewById(R.id.tv_shop_level);
        saleCountText = (TextView) rootView. findViewById(R.id.tv_sale_count);
        fansCountText = (TextView) rootView. findViewById(R.id.tv_fans_count);
        goodRateText = (TextView) rootView. findViewById(R.id.tv_shop_good_rate);
        shopHeadImage = rootView.findViewById(R.id.iv_head);
        shopInfoLayout = rootView.findViewById(R.id.ll_shop_info);
        liveStatusLayout = rootView.findViewById(R.id.liveStatusLayout);
        audioStreamImage = rootView.findViewById(R.id.iv_audio_stream);
        liveStatusText = rootView.findViewById(R.id.liveStatus);
    }

    /**
     * Applies a light, no-title full-screen theme and reads the three argument strings, each
     * defaulting to empty. With no arguments at all, the fields keep their null default.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
        if (getArguments() != null) {
            productSeq = getArguments().getString(KEY_PRODUCT_SEQ, "");
            skuSeq = getArguments().getString(KEY_SKU_SEQ, "");
            extendParam = getArguments().getString(KEY_EXTEND_PARAM, "");
        }
    }

    /**
     * Builds a full-screen dialog that cancels on an outside touch, has a transparent window
     * background and does not dim what lies behind it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(2047344642); // 添加动画
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // 设置宽高
        return dialog;
    }

    /**
     * Each branch first sends a statistics event with the user id and a per-button code, then
     * acts. Shop needs a loaded detail with a positive owner id. Customer service goes through
     * startChatWithAnchor. Buy needs a login and a non-empty skuSeq.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_shop) {
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "53401", "0013");
            if (productDetail != null && productDetail.ownerId > 0) {
                // Opens the owner's shop popup. A tap before the detail arrives sends only the
                // statistics event.
                new ShopPagerPopupComponent().showForAnchor(productDetail.ownerId, getFragmentManager());
            }
        } else if(v.getId() == R.id.tv_custom_service) {
            startChatWithAnchor();
        } else if(v.getId() == R.id.tv_share) {

            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "53401", "0014");
            // productDetail is passed even when the detail has not arrived yet and is still null.
            ProductShareHelper.shareProduct(getActivity(), productDetail, productSeq, skuSeq, extendParam);
        } else if(v.getId() == R.id.tv_buy) {
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "53401", "0015");
            // A logged-out user gets a login dialog instead of the purchase page, but only if the
            // base fragment API is registered; otherwise the tap has no visible effect.
            if (!isLoggedIn()) {
                if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText(getActivity(), "请先登录");
                }
            } else {
                if (!TextUtils.isEmpty(skuSeq)) {
                    // The purchase URL is the shelf detail base URL followed by productSeq, a
                    // slash and skuSeq, opened in a popup web view.
                    String url = OnePieceUrls.SHELF_DETAIL_URL + productSeq + "/" + skuSeq;
                    PopupWebViewUtils.showPopup(getActivity(), url, 0.8466666666666667);
                }
            }
        }
    }

    /**
     * Sends the customer-service statistics event, then requires a login. It also needs a loaded
     * detail with a positive owner id and an owner who is not the current user. Only then does it
     * open a private chat with the owner. Chatting with yourself shows a toast, and a missing
     * owner shows the no-anchor toast.
     */
    private void startChatWithAnchor() {
        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "53401", "0012");
        if (!isLoggedIn()) {
            if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText(getActivity(), "请先登录");
            }
        } else {
            if (productDetail != null && productDetail.ownerId > 0) {
                if (productDetail.ownerId == LoginUtil.getUid()) {
                    showToast("不能和自己聊天");
                } else {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toPersonalChat(getActivity(), productDetail.ownerId);
                }
            } else {
                showToast(R.string.no_anchor_to_chat);
            }
        }
    }

    /**
     * Rebuilds the dot row under the cover pager and keeps the checked dot in step with the page.
     * Each list item gets one radio button, 6dp square with a 6dp right margin and no button
     * drawable. An empty list returns before the group is cleared, so any earlier dots stay.
     */
    void setupIndicator(final RadioGroup radioGroup, ViewPager viewPager, final List list) {
        if (list.size() == 0){
            return;
        }
        int radioButtonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F,
                hostContext.getResources().getDisplayMetrics());
        radioGroup.removeAllViews();
        for (int i = 0; i < list.size(); i++){
            RadioButton radioButton = new RadioButton(hostContext);
            // Disabled so a tap cannot check a dot; only the pager moves the selection.
            radioButton.setEnabled(false);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(radioButtonSize, radioButtonSize);
            layoutParams.setMargins(0, 0 , radioButtonSize, 0);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setButtonDrawable(null);
            radioButton.setBackgroundResource(R.drawable.indicator_item_seletor);
            radioGroup.addView(radioButton);
        }
        ((RadioButton)radioGroup.getChildAt(viewPager.getCurrentItem() % list.size())).setChecked(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same modulo mapping as the initial check, so positions past the end of
                // the list wrap round the dots.
                int selected = position % list.size();
                ((RadioButton)radioGroup.getChildAt(selected)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * With images, shows the pager and hides the no-cover background. With a null or empty list,
     * it makes the pager INVISIBLE (it keeps its space) and shows that background. In the second
     * case a one-item list holding an empty string goes to the adapter, so the indicator still
     * gets exactly one dot.
     */
    private void bindCoverImages(List<String> coverImages) {
        List<String> imageList;
        if (coverImages != null && coverImages.size() > 0) {
            imageList = coverImages;
            coverPager.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_no_cover_bg).setVisibility(View.GONE);
        } else {
            coverPager.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.iv_no_cover_bg).setVisibility(View.VISIBLE);
            imageList = new ArrayList<>();
            imageList.add("");
        }
        CoverPagerAdapter adapter = new CoverPagerAdapter(getActivity());
        adapter.setData(imageList);
        coverPager.setAdapter(adapter);
        setupIndicator(coverIndicatorGroup, coverPager, imageList);
    }

    /**
     * Applies a detail only when it is non-null and its skuSeq equals the requested skuSeq, so a
     * response for another SKU is ignored. rescode and errorMsg are not consulted.
     */
    @CoreEvent(coreClientClass = IProductClient.class)
    public void onQueryProductDetailRsp(int rescode, String errorMsg, ProductInfo productInfo) {
        if (productInfo != null) {
            if (!TextUtils.isEmpty(productInfo.skuSeq) && productInfo.skuSeq.equals(skuSeq)) {
                productDetail = productInfo;
                // PriceFormatter splits the price into a yuan part and a cent part, shown in two
                // separate text views.
                intPriceText.setText(PriceFormatter.getYuanPart(productInfo.productPrice));
                decPriceText.setText(PriceFormatter.getCentPart(productInfo.productPrice));
                // The fee is divided by 100.0, so 1250 prints as ¥12.5 and 1200 as ¥12.0.
                expressFeeText.setText("邮费：¥" + (productInfo.expressFee / 100.0));
                stockText.setText("库存:" + productInfo.stock);
                describeText.setText(TextUtils.isEmpty(productInfo.productDesc) ? "店家太懒了,暂无商品介绍" : productInfo.productDesc);
                productNameText.setText(productInfo.productName);
                bindCoverImages(productInfo.pic);
                // Refund policy codes 100, 200 and 300 select the 7-day, 2-day and no-return
                // label, with matching colour and left icon. Any other code hides the label.
                if (productInfo.refundPolicy == 100) {
                    refundText.setText("7天退货");
                    refundText.setTextColor(getResources().getColor(R.color.seven_day_refund));
                    refundText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_seven_day_refund), null, null, null);
                } else if (productInfo.refundPolicy == 200) {
                    refundText.setText("2天退货");
                    refundText.setTextColor(getResources().getColor(R.color.two_day_refund));
                    refundText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_two_day_refund), null, null, null);
                } else if (productInfo.refundPolicy == 300) {
                    refundText.setText("不退货");
                    refundText.setTextColor(getResources().getColor(R.color.no_refund));
                    refundText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_no_refund), null, null, null);
                } else {
                    refundText.setVisibility(View.GONE);
                }
                // A stock of zero or below disables the buy button and shows the out-of-stock
                // text; otherwise buying is re-enabled.
                if (productInfo.stock <= 0) {
                    buyText.setText("暂时没货");
                    buyText.setEnabled(false);
                } else {
                    buyText.setText("立即购买");
                    buyText.setEnabled(true);
                }
                // With a non-zero owner id, five follow-up queries about the owner start.
                // productDetail is already set at this point, so the shop and fan-count handlers
                // can read its ownerId.
                if (productInfo.ownerId != 0) {
                    ICoreManagerBase.getCore(OrderService.class).queryShopInfo(productInfo.ownerId);
                    ICoreManagerBase.getCore(OrderService.class).queryAnchorLivingInfo(productInfo.ownerId);
                    ICoreManagerBase.getCore(ProductCore.class).querySellerLevel(productInfo.ownerId);
                    ICoreManagerBase.getCore(IProfileCore.class).requestProfile(productInfo.ownerId);
                    ICoreManagerBase.getCore(IArtistCore.class).requestArtistInfo(productInfo.ownerId);
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onQueryShopInfo(int resCode, String category, AddressInfo addressInfo, CustomerInfo customerInfo, long expressFee, Map<String, String> map) {
        // Only resCode 1 fills the shop block. The shop-type label stays hidden unless a non-empty
        // category arrives.
        if (resCode == 1) {
            shopInfoLayout.setVisibility(View.VISIBLE);
            if (!ValidUtil.isEmpty(category)) {
                shopTypeText.setText(category);
                shopTypeText.setVisibility(View.VISIBLE);
            }
            // Name and avatar come from customerInfo; Glide loads the avatar centre-cropped into
            // the head image.
            shopNameText.setText(customerInfo.nickname);
            Glide.with(getContext()).load(customerInfo.avator).centerCrop().into(shopHeadImage);

            // The sales count and good-rate are set only when their keys are present; otherwise
            // the layout's own text is left in place.
            if (map.containsKey("lastThirtyDaysPaidOrderNum")) {
                saleCountText.setText(map.get("lastThirtyDaysPaidOrderNum"));
            }
            if (map.containsKey("applauseRate")) {
                goodRateText.setText(map.get("applauseRate"));
            }

            // The shop query is only sent after productDetail is set, and this listener reads its
            // ownerId when tapped.
            shopInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShopPagerPopupComponent().showForAnchor(productDetail.ownerId, getFragmentManager());
                }
            });
        }
    }

    @CoreEvent(coreClientClass = IArtistClient.class)
    public void onUserFansNumRsp(int code, long anchorUid, int fansNum) {
        // The fan count is applied only when the code is 0 and the uid matches this product's
        // owner. A count that comes before the product detail is dropped.
        if (code == 0 && productDetail != null && anchorUid == productDetail.ownerId){
            fansCountText.setText(String.valueOf(fansNum));
        }
    }

    /**
     * When res is 0, makes the live-status block a shortcut into the room identified by topSid and
     * subSid. If living is also true, it shows the block in the live style. When not living, the
     * listener is still attached but the block's visibility is left as the layout set it.
     */
    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onGetAnchorLivingInfo(int res, Boolean living, long anchorId, String anchorAvatar, String nickname, final long topSid, final long subSid, String channelName, String livingCover, int userCount) {
        if (res == 0) {
            liveStatusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof ProductDetailActivity) {
                        getActivity().finish();
                    } else {
                        dismissPopup();
                    }
                    // The popup or activity is closed first, then the room is entered with
                    // topSid and subSid passed as strings.
                    ILivePluginCore livePluginCore = ICoreManagerBase.getCore(ILivePluginCore.class);
                    if(livePluginCore != null) {
                        livePluginCore.getLivePluginApi().enterLiveRoom(getActivity(), String.valueOf(topSid), String.valueOf(subSid),
                                "onepiece", null);
                    }
                }
            });
            if (living) {
                liveStatusLayout.setVisibility(View.VISIBLE);
                liveStatusLayout.setBackgroundResource(R.drawable.btn_yellow_person_page_selector);
                audioStreamImage.setVisibility(View.VISIBLE);
                liveStatusText.setText("直播中");
                // The arrow goes to the right of the text. setCompoundDrawables uses the
                // drawable's bounds as given, unlike the WithIntrinsicBounds variant used
                // elsewhere, so the bounds are set to the minimum size first.
                Drawable drawable= getResources().getDrawable(R.drawable.page_icon_live_arrow_living);
            // 如果不设置，不会显示图片
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            liveStatusText.setCompoundDrawables(null, null, drawable, null);
            liveStatusText.setPadding(((int) DimenUtil.dpToPx(6.0F, getContext())), 0, 0, 0);
            // Next, the audio icon's drawable is cast to AnimationDrawable and started, so
            // iv_audio_stream must hold an animation drawable.
            liveStatusText.setTextColor(Color.BLACK);
            ((AnimationDrawable) audioStreamImage.getDrawable()).start();
        }
    }
    }

    /**
     * Shows the seller level name, with the certification icon on the left when certified. An
     * uncertified seller gets no icon, and the label is hidden if the name is also null or empty.
     * A certified seller with an empty name still shows the icon alone. The null check covers a
     * call that arrives before bindShopViews has run.
     */
    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onQuerySellerLevelRsp(boolean isYYOfficialCertify, String sellerLeveName) {
        DebugLog.debug("ShopPagerPopupComponent", "onQuerySellerLevelRsp isOfficial:"
                + isYYOfficialCertify + " sellerLeveName:" + sellerLeveName);
        if (shopLevelText != null) {
            shopLevelText.setVisibility(View.VISIBLE);
            shopLevelText.setText(sellerLeveName);

            if (isYYOfficialCertify) {
                shopLevelText.setCompoundDrawablesWithIntrinsicBounds(
                        getContext().getResources().getDrawable(R.drawable.ic_qy), null,null, null);
            } else {
                shopLevelText.setCompoundDrawables(null, null, null, null);
                if (sellerLeveName == null || sellerLeveName.length() <= 0) {
                    shopLevelText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Packs productSeq and skuSeq into the argument bundle that onCreate reads. It hands the
     * fragment manager to prepareShow before showWithBundle. No extend parameter is set, so
     * onCreate defaults it to empty.
     */
    public void  showWithSku(FragmentManager fragmentManager, String productSeq, String skuSeq) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PRODUCT_SEQ, productSeq);
        bundle.putString(KEY_SKU_SEQ, skuSeq);
        prepareShow(fragmentManager);
        showWithBundle(bundle);
    }

    /**
     * Same as showWithSku, plus the extend parameter, which later goes with the detail query and
     * with sharing.
     */
    public void  showWithExtend(FragmentManager fragmentManager, String productSeq, String skuSeq, String extendParam) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PRODUCT_SEQ, productSeq);
        bundle.putString(KEY_SKU_SEQ, skuSeq);
        bundle.putString(KEY_EXTEND_PARAM, extendParam);
        prepareShow(fragmentManager);
        showWithBundle(bundle);
    }
}
