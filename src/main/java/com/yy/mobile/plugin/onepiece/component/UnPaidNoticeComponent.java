/*
 * Drives a live-channel overlay that shows the viewer's pending-order notice with a countdown, a
 * queued ticker of other viewers' purchases, the anchor's seller-level badge and topic images
 * placed over the layout. Core events from order, product and channel clients call the annotated
 * handlers. onOrderInfoNotify chooses between hidden, countdown and plain-count views, and
 * broadcast events feed paidItemList, which hideBroadcastRunnable drains one entry per display
 * cycle. Opening the order popup turns the notice off through setNoticeEnabled(false), and a
 * dismiss event carrying the matching dismissTag turns it back on. onCreateView must run before
 * the view-touching handlers, since they use the views it binds.
 */
package com.yy.mobile.plugin.onepiece.component;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.onepiece.OnePieceUrls;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.dialog.ServiceDialogManager;
import com.yy.mobile.plugin.onepiece.order.OrderProtocol;
import com.yy.mobile.plugin.onepiece.order.OrderService;
import com.yy.mobile.plugin.onepiece.order.bean.PaidOrderItem;
import com.yy.mobile.plugin.onepiece.order.bean.PaidType;
import com.yy.mobile.plugin.onepiece.order.bean.Topic;
import com.yy.mobile.plugin.onepiece.product.IProductClient;
import com.yy.mobile.plugin.onepiece.product.ProductCore;
import com.yy.mobile.plugin.onepiece.svc.SvcCoreImpl;
import com.yy.mobile.plugin.onepiece.widget.LeftRoundProgressView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.DisplayUtil;
import com.yy.mobile.util.ParseUtil;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreEvent;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.basechannel.IChannelLinkClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.onepiece.IOrderClient;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.liveapi.plugincenter.ProductDisplayApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * 未支付订单提示
 */
public class UnPaidNoticeComponent extends Component implements View.OnClickListener {
    private String logTag = "UnPaidNoticeComponent";
    private TextView unpaidCountText;
    private TextView unpaidLabelText;
    private RelativeLayout unpaidLayout;
    private RelativeLayout unpaidNoticeLayout;
    private TextView certifiedText;
    public TextView broadcastTextView;
    public TextView broadcastTitleText;
    public TranslateAnimation slideAnimation;
    /**
     * Formats remaining milliseconds as a date offset and keeps only minutes and seconds, so
     * 185000 becomes "03:05".
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    public ServiceDialogManager popupManager;//弹框管理

    /**
     * False while the popup opened by showActivityPopup is up; onOrderInfoNotify still records the
     * count but returns before touching any view.
     */
    private boolean noticeEnabled = true;
    /**
     * Timestamp string handed to the popup; only a dismiss event carrying this same string
     * re-enables the notice.
     */
    private String dismissTag;

    private TextView orderPaidNickText;//昵称

    private TextView relayTimeText;//时间
    public LeftRoundProgressView countdownProgressView;//圆形倒计时

    private RelativeLayout twoSecondLayout;
    private TextView twoSecondRelayTimeText;

    private RelativeLayout broadcastLayout;
    private ImageView starImage;
    private TextView unpaidTipText;

    /**
     * FIFO queue of ticker entries; the head is the one currently shown, and hideBroadcastRunnable
     * removes it when its display time ends.
     */
    private List<PaidOrderItem> paidItemList;

    /**
     * Last count seen by onOrderInfoNotify, kept even while the notice is disabled so
     * showActivityPopup can choose the list or detail URL.
     */
    private int pendingOrderCount = 0;

    private RelativeLayout productLayout;
    private ImageView topicImage;
    /**
     * Image views added at runtime by addTopicImage, tracked so leaveCurrentChannel can remove
     * them from the root view.
     */
    private List<ImageView> topicImages = new ArrayList<ImageView>();

    private View rootView;

    @Override
    public DialogLinkManager getLinkDialogManager() {
        // Lazily created and null while the fragment has no activity.
        return getPopupManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_unpaid_notice, container, false);
        unpaidCountText = rootView.findViewById(R.id.tv_unpaid_count);
        unpaidLabelText = rootView.findViewById(R.id.tv1);
        relayTimeText = rootView.findViewById(R.id.tv_relay_time);
        unpaidLayout = rootView.findViewById(R.id.rl_unpaid);
        // The three click targets registered here all go through onClick, which branches on the
        // view id.
        unpaidLayout.setOnClickListener(this);
        certifiedText = rootView.findViewById(R.id.tv_certified);
        certifiedText.setOnClickListener(this);
        unpaidNoticeLayout = rootView.findViewById(R.id.ll_unpaid);
        orderPaidNickText = rootView.findViewById(R.id.tv_order_paid_nick);
        broadcastTextView = rootView.findViewById(R.id.tv_text2);
        broadcastTitleText = rootView.findViewById(R.id.tv_text1);

        countdownProgressView = rootView.findViewById(R.id.roundProgressBar4);
        twoSecondLayout = rootView.findViewById(R.id.tv_2second_layout);
        twoSecondRelayTimeText = rootView.findViewById(R.id.tv_2second_relay_time);
        twoSecondLayout.setOnClickListener(this);
        broadcastLayout = rootView.findViewById(R.id.rl_unpaid_layout);
        starImage = rootView.findViewById(R.id.rl_xing);
        unpaidTipText = rootView.findViewById(R.id.tv_unpaid1);
        // Created together with unpaidNoticeLayout, so the broadcast handlers' null check on that
        // layout also keeps them off this list before the view exists.
        paidItemList = new ArrayList<PaidOrderItem>();
        productLayout = rootView.findViewById(R.id.rl_product);
        topicImage = rootView.findViewById(R.id.iv_topic);


        // The product child fragment is attached only when the display API reports product
        // display.
        if (CoreApiManager.getInstance().getApi(ProductDisplayApi.class).hasProductDisplay()){
            getChildFragmentManager().beginTransaction().replace(R.id.rl_product, new ProductComponent()).commitAllowingStateLoss();
        }

        // Pending-order info is requested only for logged-in users.
        if (LoginUtil.isLogin()){
            SvcCoreImpl.getInstance().sendProtocol(new OrderProtocol.MobileOrderForPayReq());
        }

        // The seller level is queried for the current anchor on each view creation;
        // onCurrentChannelAnchorUidChange repeats the query when the anchor changes.
        ICoreManagerBase.getCore(ProductCore.class).queryCacheSellerLevel(ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid());
        return rootView;
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onOrderInfoNotify(final int pendingCount, final int remainingMillis) {
        // Stored before the enabled check so the popup URL choice stays current while the notice
        // is hidden.
        pendingOrderCount = pendingCount;
        if (!noticeEnabled) {
            return;
        }
        // View changes are posted to the UI thread whatever thread delivered the event.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped when not resumed; onResume calls this method again with fresh relay
                // values, so the display catches up.
                if (!isResumed()) {
                    return;
                }
                // Under 1s both views hide, from 1s up to 120s the countdown shows, and above that
                // the plain count shows; for example 90000 gives the countdown and 300000 gives
                // the count.
                if (remainingMillis < 1000) {
                    unpaidLayout.setVisibility(View.GONE);
                    twoSecondLayout.setVisibility(View.GONE);
                } else if (remainingMillis < 120 * 1000) {
                    showCountdownNotice(remainingMillis, pendingCount);
                } else {
                    showUnpaidCount(remainingMillis, pendingCount);
                }
            }
        });
    }

    private void showCountdownNotice(int remainingMillis, int pendingCount) {
        //未支付订单提示
        unpaidTipText.setText(pendingCount + "个待支付订单");
        unpaidLayout.setVisibility(View.GONE);
        twoSecondLayout.setVisibility(View.VISIBLE);
        twoSecondRelayTimeText.setText(formatCountdown(remainingMillis));

        // Progress is the elapsed part of the 120s window, so 90000 ms remaining sets 30000.
        countdownProgressView.setProgress(120 * 1000 - remainingMillis);
    }

    private void showUnpaidCount(int remainingMillis, int pendingCount) {
        twoSecondLayout.setVisibility(View.GONE);
        unpaidLayout.setVisibility(View.VISIBLE);
        // Both branches use the same label; any count of 1 or less, including 0, is shown as "1".
        if (pendingCount > 1) {
            unpaidCountText.setText("" + pendingCount);
            unpaidLabelText.setText("个待支付订单");
        } else {
            unpaidCountText.setText("1");
            unpaidLabelText.setText("个待支付订单");
        }

        relayTimeText.setText(timeFormat.format(remainingMillis));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Both notice views are hidden on stop; onResume redraws them from the relay control.
        unpaidLayout.setVisibility(View.GONE);
        twoSecondLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pulls the current count and remaining time from OrderService's relay control and runs
        // them through the normal notify path.
        onOrderInfoNotify(ICoreManagerBase.getCore(OrderService.class).getRelayControl().getRelayCount(), ICoreManagerBase.getCore(OrderService.class).getRelayControl().getRelayTime());
    }

    @Override
    public void onClick(View v) {
        // Both notice layouts open the order popup and log the same statistic event.
        if (v.getId() == R.id.rl_unpaid || v.getId() == R.id.tv_2second_layout) {
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "53401", "0005");
            showActivityPopup();
        } else if (v.getId() == R.id.tv_certified) {
            // The seller query is sent only when an anchor uid above 0 is known.
            if (ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid() > 0) {
                ICoreManagerBase.getCore(OrderService.class).queryIsSeller(ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid(), false);
            } else {
                toast("抱歉，当前没有主播");
            }
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "53401", "0002");
        }
    }

    private void showActivityPopup() {
        try {
            // Nothing opens if a fragment with the tag string used as actId already exists, so
            // repeated clicks do not stack popups.
            if (!(getActivity() != null && getActivity().getSupportFragmentManager() != null && getActivity().getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rl_unpaid)) != null)) {

                int screenHeight = DisplayUtil.getScreenHeight(getContext());
                int screenWidth = DisplayUtil.getScreenWidth(getContext());
                // Portrait popup height as a fraction of screen height, sized to 0.796 of the
                // screen width; on 1080x1920 that is 859.68/1920 ≈ 0.448, so y becomes ≈ 0.552 and
                // the popup fills the bottom part.
                double heightFraction = (0.796 * screenWidth) / screenHeight;
                DebugLog.info(this, "heightweith=" + heightFraction);
                JSONObject popupJson = new JSONObject();
                popupJson.put("actId", String.valueOf(R.id.rl_unpaid));

                //actUrl
                if (pendingOrderCount > 1) {
                    popupJson.put("actUrl", OnePieceUrls.QUICK_ORDER_LIST_URL);
                } else {
                    popupJson.put("actUrl", OnePieceUrls.QUICK_ORDER_DETAIL_URL);
                }

                JSONObject portrait = new JSONObject();
                portrait.put("x", 0);
                portrait.put("y", 1.0 - heightFraction);
                portrait.put("width", 1);
                portrait.put("height", heightFraction);
                popupJson.put("portrait", portrait);

                // In landscape every geometry value is zero.
                JSONObject landscape = new JSONObject();
                landscape.put("x", 0);
                landscape.put("y", 0);
                landscape.put("width", 0);
                landscape.put("height", 0);
                popupJson.put("landscape", landscape);
                popupJson.put("WEB_VIEW_PULL", false);

                // The notice is disabled before the popup opens and stays off until
                // onJsWebViewPopupComponentDismiss receives this same tag.
                dismissTag = String.valueOf(System.currentTimeMillis());
                setNoticeEnabled(false);
                popupJson.put("DISMISS_NOTIFY_TAG", dismissTag);
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).showPopupWebView(getActivity(), popupJson.toString(), getActivity().getSupportFragmentManager());
            }
        } catch (Throwable e) {
            DebugLog.error(logTag, "showActivityPopup error:" + e);
        }
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onOrderPaidBroadcast(String nick) {
        // Every non-empty nick is queued; it is shown at once only when no ticker entry is
        // visible, and otherwise hideBroadcastRunnable shows it later in order.
        if (!TextUtils.isEmpty(nick) && unpaidNoticeLayout != null) {
            // Paid entries use the congratulation style with the star visible.
            paidItemList.add(new PaidOrderItem(PaidType.PAID_TYPE_PAIED, nick));
            if (broadcastLayout.getVisibility() != View.VISIBLE) {// 自己已经有动画了，不显示时再显示
                setBroadcastStyle("恭喜 ", " 购得一件好物！", getResources().getColor(R.color.broad_paid_text_color), R.drawable.bg_order_paid, View.VISIBLE);
                showBroadcast(nick);
            }
        }
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onCreateOrderBroad(long uid, String nick, String isMine) {
        if (!TextUtils.isEmpty(nick) && unpaidNoticeLayout != null) {
            // Paying entries use the "going to buy" style with the star hidden.
            paidItemList.add(new PaidOrderItem(PaidType.PAID_TYPE_PAYING, nick));
            if (broadcastLayout.getVisibility() != View.VISIBLE) {// 自己已经有动画了，不显示时再显示
                setBroadcastStyle("", " 正在去买", getResources().getColor(R.color.broad_paying_text_color), R.drawable.bg_order_paying, View.GONE);
                showBroadcast(nick);
                // The popup opens only when the event's uid is the logged-in user's uid and isMine
                // is "1", and only inside the branch where no ticker entry was already visible.
                if (LoginUtil.isLogin()&& LoginUtil.getUid()>0&& uid == LoginUtil.getUid() && !TextUtils.isEmpty(isMine) && "1".equals(isMine)){
                    showActivityPopup();
                }
            }
        }
    }

    /**
     * One color is applied to the title, description and nick texts, the background goes on the
     * notice layout, and the star visibility is set.
     */
    private void setBroadcastStyle(String title, String desc, int color, int bg, int starVisibility) {
        broadcastTitleText.setText(title);
        broadcastTextView.setText(desc);
        broadcastTitleText.setTextColor(color);
        broadcastTextView.setTextColor(color);
        orderPaidNickText.setTextColor(color);
        unpaidNoticeLayout.setBackgroundResource(bg);
        starImage.setVisibility(starVisibility);
    }

    public ServiceDialogManager getPopupManager() {
        if (popupManager == null && getActivity() != null) {
            popupManager = new ServiceDialogManager(getActivity());
        }
        return popupManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ICoreManagerBase.getCore(OrderService.class).stopRelayTimer();
        // Dropping the manager lets the next getPopupManager call build a fresh one for a new
        // activity.
        if (popupManager != null) {
            popupManager = null;
        }
    }

    private void showBroadcast(String nickName) {
        // Built once and reused: the layout slides in from one full width of itself to the left
        // over 1s.
        if (slideAnimation == null) {

            // 进场
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            slideAnimation.setDuration(1000);// 完成动画的时间
        }
        broadcastLayout.clearAnimation();

        // Every character except the last becomes '*', so "Alice" shows as "****e"; an empty nick
        // has no last character, and the callers pass only non-empty nicks.
        StringBuffer name = new StringBuffer("");
        for (int i = 0; i < nickName.length() - 1; i++) {
            name.append("*");
        }
        name.append(nickName.charAt(nickName.length() - 1));

        orderPaidNickText.setText(name);
        broadcastLayout.setVisibility(View.VISIBLE);
        broadcastLayout.startAnimation(slideAnimation);
        // Any pending hide is cancelled so the 10s timer restarts from this display.
        getHandler().removeCallbacks(hideBroadcastRunnable);
        //10s后自动消失
        getHandler().postDelayed(hideBroadcastRunnable, 10 * 1000);
    }

    /**
     * Hides the current entry and drops the queue head; if more remain, it styles the next by its
     * type and shows it, and showBroadcast reposts this runnable, so the queue drains one entry
     * every 10s.
     */
    private Runnable hideBroadcastRunnable = new Runnable() {
        @Override
        public void run() {
            if (broadcastLayout != null) {
                broadcastLayout.setVisibility(View.GONE);
                if (paidItemList.size() > 0) {
                    paidItemList.remove(0);
                }
                if (paidItemList.size() > 0) {
                    PaidType paidType = paidItemList.get(0).type;
                    if (paidType == PaidType.PAID_TYPE_PAIED) {
                        setBroadcastStyle("恭喜 ", " 购得一件好物！", getResources().getColor(R.color.broad_paid_text_color), R.drawable.bg_order_paid, View.VISIBLE);
                    } else {
                        setBroadcastStyle("", " 正在去买", getResources().getColor(R.color.broad_paying_text_color), R.drawable.bg_order_paying, View.GONE);
                    }
                    showBroadcast(paidItemList.get(0).name);
                }
            }
        }
    };

    /**
     * 格式化显示倒计时
     *
     * @param millis 毫秒
     */
    public String formatCountdown(int millis) {
        // Whole seconds, an apostrophe, the tenths digit, a random digit, then two apostrophes;
        // 65432 gives "65'4", then a digit from 0 to 9, then "''".
        return millis / 1000 + "'" + millis % 1000 / 100 + (new Random().nextInt(10)) + "''";
    }


    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onQueryIsSeller(long uid, boolean isSeller) {
        // Replies for any uid other than the current anchor are ignored, as are replies when no
        // anchor uid above 0 is set; a non-seller gets a toast and a seller opens the shop pager
        // popup.
        if (ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid() > 0 && ICoreManagerBase.getCore(ProductCore.class).getCurrentAnchorUid() == uid) {
            if (!isSeller) {
                toast("抱歉，当前主播不是店家");
            } else {
                ShopPagerPopupComponent component = new ShopPagerPopupComponent();
                component.show(getFragmentManager(), null);
            }
        }
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onJsWebViewPopupComponentDismiss(final String tag) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissals of other popups carry other tags and leave the notice disabled.
                if (!TextUtils.isEmpty(tag)) {
                    if (tag.equals(dismissTag)) {
                        setNoticeEnabled(true);
                    }
                }
            }
        });

    }

    public void setNoticeEnabled(boolean noticeEnabled) {
        // Enabling redraws at once from the relay control; disabling hides both notice views right
        // away.
        if (noticeEnabled) {
            this.noticeEnabled = true;
            onOrderInfoNotify(ICoreManagerBase.getCore(OrderService.class).getRelayControl().getRelayCount(), ICoreManagerBase.getCore(OrderService.class).getRelayControl().getRelayTime());
        } else {
            this.noticeEnabled = false;
            unpaidLayout.setVisibility(View.GONE);
            twoSecondLayout.setVisibility(View.GONE);
        }
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onQuerySellerLevelRsp(boolean isOfficial, String levelName) {
        DebugLog.info(logTag, "onQuerySellerLevelRsp isOfficial:" + isOfficial + " sellerLeveName:" + levelName);
        // Null until onCreateView has run, so responses that arrive earlier are only logged.
        if (certifiedText != null) {
            certifiedText.setVisibility(View.VISIBLE);
            certifiedText.setText(levelName);
            // Official sellers get the badge icon. Others with an empty level text hide the label
            // entirely.
            if (isOfficial) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.selector_best_seller);
                certifiedText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                certifiedText.setCompoundDrawables(null, null, null, null);
                // For non-official sellers, an empty or null level name hides the label.
                if (levelName == null || levelName.length() <= 0) {
                    certifiedText.setVisibility(View.GONE);
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IOrderClient.class)
    public void onQueryChannelTopicResult(List<Topic> topicList) {
        // Each non-null topic gets its own image view; these add up across results until
        // leaveCurrentChannel clears them.
        if(topicList!=null&&topicList.size()>0){
            for(Topic topic:topicList){
                if(topic!=null){
                    addTopicImage(topic);
                }
            }
        }
    }



    @CoreEvent(coreClientClass = IChannelLinkClient.class)
    public void leaveCurrentChannel(ChannelInfo channelInfo) {
        // Clears the fixed topic image and removes every runtime-added topic view, then empties
        // the tracking list.
        if(topicImage!=null){
            topicImage.setImageBitmap(null);
        }
        for (ImageView image : topicImages) {
            ((ViewGroup) rootView).removeView(image);
        }
        topicImages.clear();
    }

    @CoreEvent(coreClientClass = IProductClient.class)
    public void onCurrentChannelAnchorUidChange(long anchorUid) {
        // Refreshes the seller badge for the new anchor.
        ICoreManagerBase.getCore(ProductCore.class).queryCacheSellerLevel(anchorUid);
    }

    private void addTopicImage(final Topic topic){
        // Topics without a thumbnail URL are skipped.
        if(topic!=null&&!TextUtils.isEmpty(topic.thumb)){
            final ImageView topicImageView = new ImageView(getActivity());
            RelativeLayout.LayoutParams imageViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            topicImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViewLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            imageViewLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);


            topicImageView.setLayoutParams(imageViewLp);
            // The view is added at the top-left before the bitmap loads; its real size and margins
            // are set in the load callback.
            RelativeLayout rootLayout = rootView.findViewById(R.id.rootview);
            rootLayout.addView(topicImageView);
            topicImages.add(topicImageView);

            Glide.with(getActivity())
                    .load(topic.thumb)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            setTopicBitmap(bitmap,glideAnimation);
                        }

                        public void setTopicBitmap(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation){
                            if(bitmap!=null){
                                DebugLog.info(logTag,"onResourceReady width:"+bitmap.getWidth()+" height:"+bitmap.getHeight());
                                // The "position" extra holds "left,top" screen fractions. Defaults
                                // are left 0 and top 0.2. On any parse error only leftRate resets,
                                // so "0.5" alone parses left, fails on index 1, and ends with left
                                // 0 and top 0.2.
                                float topRate = 0.2f;
                                float leftRate = 0;//default
                                try {
                                    String position = topic.extend.get("position");
                                    leftRate = ParseUtil.parseFloat(position.split(",")[0]);
                                    topRate = ParseUtil.parseFloat(position.split(",")[1]);
                                }catch (Exception e){
                                    leftRate = 0;
                                }
                                // The displayed size is half the bitmap's pixel size, passed
                                // through pxToDp.
                                int width = (int)DisplayUtil.pxToDp(bitmap.getWidth()/2,getActivity());
                                int height = (int)DisplayUtil.pxToDp(bitmap.getHeight()/2,getActivity());

                                // The image is centered on the fractional point, then pulled back
                                // so its bottom and right edges stay on screen; negative results
                                // become 0 below. Screen height 1920, top 0.2 and height 100 give
                                // 384 - 50 = 334.
                                int top = (int)(DisplayUtil.getScreenHeight(getContext())*topRate) - height/2;
                                top = (top+height<=DisplayUtil.getScreenHeight(getActivity()))?top:(DisplayUtil.getScreenHeight(getActivity())-height);
                                int left = (int)(DisplayUtil.getScreenWidth(getContext())*leftRate) - width/2;
                                left = (left+width<=DisplayUtil.getScreenWidth(getActivity()))?left:(DisplayUtil.getScreenWidth(getActivity())-width);

                                ((RelativeLayout.LayoutParams)topicImageView.getLayoutParams()).topMargin = top<=0?0:top;
                                ((RelativeLayout.LayoutParams)topicImageView.getLayoutParams()).leftMargin = left<=0?0:left;
                                topicImageView.getLayoutParams().width = width;
                                topicImageView.getLayoutParams().height = height;
                                topicImageView.setImageBitmap(bitmap);
                            }
                        }
                    });

            // Tapping a topic image navigates to that topic's action link.
            topicImageView.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).navTo(getActivity(),topic.actionLink);
                }
            });
        }
    }


}
