/*
 * Shows a seller's latest comment as a summary card that stays hidden until a comment arrives.
 * onCreateView inflates a hidden layout, binds its views and submits a query for a single comment.
 * commentListener parses the reply, stores the total count and the first comment, and calls
 * fillData. fillData shows the card and fills the buyer, product, price and picture views. Tapping
 * the card opens the seller's evaluation list page, which newWebViewFragment can instead show
 * inside a web view fragment.
 */
package com.yy.mobile.plugin.onepiece.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.liveapi.webview.WebViewEventListener;
import com.yy.mobile.plugin.onepiece.OnePieceUrls;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.order.bean.CommentInfo;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.utils.TimeUtils;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.utils.CommonParamUtil;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopPagerCommentFragment extends BaseLinkFragment{

    private static final String TAG = "ShopPagerCommentFragment";

    private View rootView;
    private LinearLayout commentPicContainer;
    private TextView rateText;
    private ImageView buyerHead;
    private TextView customName;
    private TextView sellTime;
    private ImageView productPhoto;
    private TextView productName;
    /**
     * priceBig gets the integer part of the yuan price and priceSmall the dot-led two-digit
     * fraction, both set in fillData.
     */
    private TextView priceBig;
    private TextView priceSmall;
    private TextView expressFee;
    private TextView commentContent;

    /**
     * Total comment count from the reply's data.total, shown in the heading; 0 when the field is
     * absent.
     */
    private int totalComments = 0;
    /**
     * First comment of the reply; it stays null when the list is empty or missing, and null makes
     * fillData keep the card hidden.
     */
    private CommentInfo commentInfo;

    private long sellerUid;

    private ResponseListener<String> commentListener =  new ResponseListener<String>(){
        @Override
        public void onResponse(String response) {
            DebugLog.info(TAG, "COMMENT_REQ onResponse:" + response);
            try{
                JSONObject object = new JSONObject(response);
                // A reply without success true is ignored and the card stays hidden; a missing
                // data object makes getJSONObject throw, and the catch below logs it.
                if(object.optBoolean("success", false)){
                    JSONObject data = object.getJSONObject("data");
                    totalComments = data.optInt("total", 0);
                    JSONArray commentArray = data.optJSONArray("commentVoList");
                    if(commentArray != null && commentArray.length() > 0){
                        // Only element 0 is parsed, which fits the pageSize of 1 in the request.
                        commentInfo = CommentInfo.fromJson(commentArray.getJSONObject(0).toString());
                    }
                    // Called for every successful reply, even one with no comments, so fillData
                    // decides visibility.
                    fillData();
                }
            }catch (Exception e){
                DebugLog.error(TAG, "COMMENT_REQ parseComment error:" + e);
            }
        }
    };

    private ResponseErrorListener errorListener = new ResponseErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            // Only logged; the card stays hidden.
            DebugLog.error(TAG, "COMMENT_REQ onErrorResponse:" + error);
        }
    };


    public static ShopPagerCommentFragment newInstance(long sellerUid) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SELLER_UID, sellerUid);
        ShopPagerCommentFragment fragment = new ShopPagerCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String KEY_SELLER_UID = "shop_pager_bundle_uid";

    /**
     * Builds a web view fragment for the evaluation list, with the seller uid appended to the URL
     * as text. Pull-to-refresh is turned off at creation and again in onPageFinished each time a
     * page finishes loading.
     */
    public static BaseLinkFragment newWebViewFragment(long sellerUid){
        WebViewFragmentApi webViewFragmentApi = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
        final BaseLinkFragment webViewFragment = webViewFragmentApi.createWebViewFragment(OnePieceUrls.EVALUATION_LIST_URL +  sellerUid);
        webViewFragmentApi.getWebViewFragmentMethod(webViewFragment).setEnablePullRefresh(false);
        webViewFragmentApi.getWebViewFragmentMethod(webViewFragment).setWebViewEventLister(new WebViewEventListener() {
            @Override
            public void onPageFinished(WebView webview, String url) {
                WebViewFragmentApi webViewFragmentApi = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
                webViewFragmentApi.getWebViewFragmentMethod(webViewFragment).setEnablePullRefresh(false);
            }
        });
        return  webViewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            sellerUid = getArguments().getLong(KEY_SELLER_UID, 0);
        }else{
            // Without arguments the uid falls back to getCurrentSid() of the core API.
            sellerUid = ICoreManagerBase.getCoreApi().getCurrentSid();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.shop_pager_comment,  container,false);
        // Hidden until fillData finds a comment, so a failed or empty query shows nothing.
        rootView.setVisibility(View.GONE);
        initViews();
        RequestParam params = CommonParamUtil.createDefaultParams();
        params.put("sellerId",String.valueOf(sellerUid));
        params.put("evaluate","500");
        params.put("pageNum","1");
        params.put("pageSize","1");
        // Sent on each onCreateView, so a recreated view queries again; the reply goes to
        // commentListener or errorListener.
        RequestManager.getInstance().submitStringQueryRequest(OnePieceUrls.SELLER_COMMENT_LIST_URL, params, commentListener, errorListener);
        return rootView;
    }

    private void initViews(){
        commentPicContainer = rootView.findViewById(R.id.ll_comment_pic);
        rateText = rootView.findViewById(R.id.tv_order_rate);
        buyerHead = rootView.findViewById(R.id.comment_buyer_head);
        customName = rootView.findViewById(R.id.tv_comment_custom_name);
        sellTime = rootView.findViewById(R.id.tv_comment_sell_time);
        // The whole card is the click target and opens the same evaluation list URL that
        // newWebViewFragment loads.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toOnePieceJSSupportedWebView(getActivity(),
                        OnePieceUrls.EVALUATION_LIST_URL +  sellerUid);
            }
        });
        productPhoto = rootView.findViewById(R.id.iv_product_photo);
        productName = rootView.findViewById(R.id.tv_product_name);
        priceBig = rootView.findViewById(R.id.tv_price_big);
        priceSmall = rootView.findViewById(R.id.tv_price_small);
        expressFee = rootView.findViewById(R.id.tv_express_fee);
        commentContent = rootView.findViewById(R.id.tv_comment_content);
    }


    private void fillData(){
        if(commentInfo == null){
            rootView.setVisibility(View.GONE);
        }else{
            rootView.setVisibility(View.VISIBLE);
            // Any exception here, such as a null buyerInfo, nickname or order, is logged. The card
            // is then left visible with only the fields filled so far.
            try{
                rateText.setText("商品评价（" + totalComments + ")");
                Glide.with(this).load(commentInfo.buyerInfo.avator).centerCrop().into(buyerHead);
                // 买家昵称只保留最后一个字符
                StringBuffer customNameChars = new StringBuffer(commentInfo.buyerInfo.nickname);
                // Every character except the last becomes '*': "abcd" shows as "***d", and a
                // one-character or empty name is shown unchanged.
                for(int i = 0; i < customNameChars.length() - 1; i++){
                    customNameChars.setCharAt(i, '*');
                }
                customName.setText(customNameChars);
                // createTime is taken by Date as epoch milliseconds.
                sellTime.setText(TimeUtils.getSimpleDateFormat("yyyy/MM/dd").format(new Date(commentInfo.createTime)));
                Glide.with(this).load(commentInfo.order.orderPic).centerCrop().into(productPhoto);
                productName.setText(commentInfo.order.orderName);
                commentContent.setText(commentInfo.content);
                Double originPrice = toYuan(commentInfo.order.orderAmount);
                // Splits the yuan value at the dot into an integer part and a two-digit fraction.
                // 12345 cents gives 123.45, so "123" and ".45"; 1230 gives 12.3, whose fraction is
                // padded to ".30"; 1200 gives 12.0, padded to ".00".
                String[] strs = originPrice.toString().split("\\.");
                String big = null;
                String small = null;
                if(strs.length >= 2){
                    big = strs[0];
                    if(strs[1].length() < 2){
                        int zeroCount = 2 - strs[1].length();
                        for(int i = 0; i < zeroCount; i++){
                            strs[1] = strs[1] + "0";
                        }

                    }
                    small = "." + strs[1];
                }else{
                    big = originPrice.toString();
                    small = ".00";
                }
                priceBig.setText(big);
                priceSmall.setText(small);
                expressFee.setText("(含邮费¥" + formatFee(commentInfo.order.expressFee) + ")");

                addPictures(commentInfo.imgs);
            }catch (Exception e){
                DebugLog.error(TAG, "fillDataTews error:" + e);
            }

        }
    }



    /**
     * Converts cents to yuan by dividing by 100.0; 250 gives 2.5.
     */
    public Double toYuan(long priceInCent){
        return priceInCent / 100.0;
    }

    /**
     * Always two decimals and at least one integer digit: 500 cents gives "5.00", 1234 gives
     * "12.34" and 5 gives "0.05".
     */
    public String formatFee(long priceInCent){
        return new DecimalFormat("#0.00").format(priceInCent / 100.0);
    }

    /**
     * Appends to commentPicContainer one 60 dp square ImageView per URL, each with a 10 dp left
     * margin. The i != 4 check ends the loop after index 3, and a null or empty list adds nothing.
     */
    public void addPictures(List<String> picUrls){
        if(picUrls != null && picUrls.size() > 0){
            // 最多展示4张图片
            for(int i = 0; i < picUrls.size() && i != 4; i++){
                String url = picUrls.get(i);
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DimenConverter.dip2px(60, getContext()),
                        (int) DimenConverter.dip2px(60, getContext()));
                params.leftMargin = (int) DimenConverter.dip2px(10, getContext());
                Glide.with(this).load(url).centerCrop().into(imageView);
                commentPicContainer.addView(imageView, params);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the fragment's own references to both listeners once the base class teardown has
        // run.
        commentListener = null;
        errorListener = null;
    }
}
