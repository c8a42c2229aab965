/*
 * A channel-screen widget with a product button, a badge showing the anchor's product count and a
 * fading popup for a featured product. On creation and on each anchor change it asks ProductCore
 * for the current anchor's recommended product and product count. Results arrive as CoreEvent
 * callbacks and are applied only when their owner equals the current anchor uid. A recommendation
 * shows the popup for 10 s and an introduce broadcast for 30 s, and hidePopupTask on the handler
 * then clears currentProduct and fades the popup out. Tapping the button opens the shelf list in a
 * popup web view; tapping the popup opens the detail view for currentProduct.
 */
package com.yy.mobile.plugin.onepiece.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.OnePieceUrls;
import com.yy.mobile.plugin.onepiece.PriceFormatter;
import com.yy.mobile.plugin.onepiece.product.IProductClient;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.product.ProductInfo;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.chatemotion.uicore.IChatEmotionClient;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.basechannel.IChannelLinkClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.IHiidoStatisticCore;

import org.json.JSONObject;

public class ProductComponent extends Component implements View.OnClickListener {

    private View rootView;
    private RelativeLayout popupLayout;
    private ImageView productButton;
    private ImageView productCover;
    private TextView productName;
    private TextView intPrice;
    private TextView pointPrice;
    private TextView productNum;
    private ProductInfo currentProduct;

    /**
     * A single shared instance, so removeCallbacks in scheduleHide can cancel the pending hide
     * before posting a new one.
     */
    private Runnable hidePopupTask = new Runnable() {
        public void run() {
            hidePopup();
        }
    };
    /**
     * Set to true by an introduce broadcast and to false by a recommendation response. It decides
     * which statistic event a tap on the popup sends.
     */
    private boolean fromBroadcast = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.component_product, container, false);
        productButton = rootView.findViewById(R.id.bt_product);
        productButton.setOnClickListener(this);
        popupLayout = rootView.findViewById(R.id.rl_popup);
        popupLayout.setOnClickListener(this);
        productNum = rootView.findViewById(R.id.tv_product_num);
        productCover = rootView.findViewById(R.id.riv_product_cover);
        productName = rootView.findViewById(R.id.tv_product_name);
        intPrice = rootView.findViewById(R.id.tv_int_price);
        pointPrice = rootView.findViewById(R.id.tv_point_price);
        refreshProductState();
        return rootView;
    }

    /**
     * Queries only when the anchor uid is positive, so 0 or below requests nothing. The shown
     * result handlers, onQueryRecommendRsp and onQueryProductNumRsp, check the same uid.
     */
    private void refreshProductState() {
        if (ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid() > 0) {
            ICoreManagerBase.getCore(ProductCore.class).queryProductRecommend(ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid());
            ICoreManagerBase.getCore(ProductCore.class).queryProductNum(ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bt_product) {
            // Refreshes the badge count on every tap; unlike refreshProductState, this call does
            // not check the uid first.
            ICoreManagerBase.getCore(ProductCore.class).queryProductNum(ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid());
            showActivityPopup();
            ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                    .sendEventStatistic(LoginUtil.getUid(), "53401", "0006");
        } else if (v.getId() == R.id.rl_popup) {
            if (fromBroadcast) {
                ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                        .sendEventStatistic(LoginUtil.getUid(), "53401", "0008");
            } else {
                ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                        .sendEventStatistic(LoginUtil.getUid(), "53401", "0007");
            }
            // hidePopup clears currentProduct before its fade starts, so a tap during the fade-out
            // sends only the statistic.
            if (currentProduct != null) {
                ProductDetailPopupComponent detailPopupComponent = new ProductDetailPopupComponent();
                detailPopupComponent.showWithSku(getChildFragmentManager(), currentProduct.productSeq, currentProduct.skuSeq);
            }
        }
    }

    @CoreEvent(coreClientClass = IProductClient.class)
    public void onQueryRecommendRsp(int code, String desc, ProductInfo product) {
        // Requires code 0, a positive owner, and an owner equal to the current anchor, so a late
        // response for a previous anchor is dropped.
        if (code == 0 && product != null && product.ownerId > 0 && product.ownerId
                == ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid()) {
            bindProduct(product);
            showPopup();
            scheduleHide(10000);
            fromBroadcast = false;
        }
    }

    /**
     * Returns without change for null or for another anchor's product, leaving currentProduct and
     * the popup views as they were.
     */
    private void bindProduct(ProductInfo product) {
        if (product == null) {
            return;
        }
        if (product.ownerId != ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid()) {
            return;
        }
        currentProduct = product;
        // Only the first picture is loaded. A product without pictures keeps whatever cover the
        // view already shows.
        if (product.pic != null && product.pic.size() > 0) {
            Glide.with(getActivity()).load(product.pic.get(0))
                    .centerCrop().placeholder(604111168)
                    .error(604111168)
                    .into(productCover);
        }
        productName.setText(product.productName);
        // PriceFormatter splits productPrice into two parts shown in separate text views.
        intPrice.setText(PriceFormatter.getYuanPart(product.productPrice));
        pointPrice.setText(PriceFormatter.getCentPart(product.productPrice));
    }

    private void showPopup() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(1000);
        popupLayout.setVisibility(View.VISIBLE);
        popupLayout.startAnimation(animation);
    }

    /**
     * Removing first makes the latest call win. For example, a broadcast's 30000 ms hide replaces
     * a recommendation's pending 10000 ms hide instead of running alongside it.
     */
    private void scheduleHide(int delay) {
        getHandler().removeCallbacks(hidePopupTask);
        getHandler().postDelayed(hidePopupTask, delay);
    }

    /**
     * Clears currentProduct even when nothing is shown. The view becomes GONE only when the 1000
     * ms fade ends, and no animation runs if the popup is already hidden.
     */
    private void hidePopup() {
        currentProduct = null;
        if (popupLayout != null && popupLayout.getVisibility() == View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    popupLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            popupLayout.startAnimation(animation);
        }
    }

    @CoreEvent(coreClientClass = IProductClient.class)
    public void onQueryProductNumRsp(int code, String desc, long num, long ownerId) {
        if (ownerId == ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid()) {
            updateProductNum(num);
        }
    }

    /**
     * Badge rules: 1 to 100 show the number itself, so 100 shows "100". 101 and above show "99+".
     * Zero or a negative count hides the badge.
     */
    private void updateProductNum(long num) {
        if (num > 0 && num <= 100) {
            productNum.setText(num + "");
            productNum.setVisibility(View.VISIBLE);
        } else if (num > 100) {
            productNum.setText("99+");
            productNum.setVisibility(View.VISIBLE);
        } else {
            productNum.setVisibility(View.GONE);
        }
    }

    private void showActivityPopup() {
        try {
            // Portrait popup height as a fraction of the screen, derived from the screen's aspect ratio
            double percent = 1.1133333333333333 * ResolutionUtils.getScreenWidth(getContext()) / ResolutionUtils.getScreenHeight(getContext());
            JSONObject object = new JSONObject();
            // actId is the button's resource id written as text.
            object.put("actId", String.valueOf(R.id.bt_product));
            object.put("actUrl", OnePieceUrls.SHELF_LIST_URL);
            JSONObject port = new JSONObject();
            port.put("x", 0);
            // On a 1080x1920 screen percent is about 0.626, so y is about 0.374 and the popup
            // spans full width down to the bottom edge.
            port.put("y", 1.0 - percent);
            port.put("width", 1);
            port.put("height", percent);
            object.put("portrait", port);
            // The landscape rectangle is all zeros.
            JSONObject land = new JSONObject();
            land.put("x", 0);
            land.put("y", 0);
            land.put("width", 0);
            land.put("height", 0);
            object.put("landscape", land);
            object.put("WEB_VIEW_PULL", false);
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).showPopupWebView(getActivity(), object.toString(), getActivity().getSupportFragmentManager());

        } catch (Throwable th) {
            DebugLog.error("ProductComponent", "showActivityPopup error:" + th);
        }
    }

    /**
     * Hides the whole component while the emotion panel is open and shows it again when the panel
     * closes. Events before the view exists are ignored.
     */
    @CoreEvent(coreClientClass = IChatEmotionClient.class)
    public void onChatInputSwitch(boolean emotionShow) {
        if (rootView != null) {
            if (emotionShow) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    @CoreEvent(coreClientClass = IProductClient.class)
    public void onIntroduceProductBroadCast(ProductInfo product) {
        if (product != null && product.ownerId == ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid()) {
            fromBroadcast = true;
            // When productSeq and skuSeq both match the shown product, only the hide is pushed to
            // 30 s, with no rebinding or repeated fade-in. Otherwise the new product is bound and
            // faded in.
            if (currentProduct != null && currentProduct.productSeq.equals(product.productSeq)
                    && currentProduct.skuSeq.equals(product.skuSeq)) {
                scheduleHide(30000);
            } else {
                bindProduct(product);
                showPopup();
                scheduleHide(30000);
            }
        }
    }

    @CoreEvent(coreClientClass = IChannelLinkClient.class)
    public void leaveCurrentChannel(ChannelInfo channelInfo) {
        // Leaving the channel clears currentProduct and fades the popup out.
        hidePopup();
    }

    @CoreEvent(coreClientClass = IProductClient.class)
    public void onCurrentChannelAnchorUidChange(long anchorUid) {
        // Re-queries the recommendation and count for the new anchor. A popup already shown is
        // left to its scheduled hide.
        refreshProductState();
    }
}
