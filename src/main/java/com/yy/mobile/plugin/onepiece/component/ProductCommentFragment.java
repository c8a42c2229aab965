/*
 * Fetches one comment for a product and shows it with the product's total comment count. onCreate
 * reads the product sequence from the arguments. onCreateView inflates the layout, binds views
 * through initViews and submits the request. commentCallback then parses the JSON into commentInfo
 * and totalComments. fillData fills the views, and showPictures adds up to four thumbnails. The
 * root view stays hidden until a comment is parsed, and tapping it opens a web page of evaluations
 * for that product.
 */
package com.yy.mobile.plugin.onepiece.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.plugin.onepiece.OnePieceUrls;
import com.yy.mobile.plugin.onepiece.order.bean.ProductCommentInfo;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.utils.TimeUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.ICoreManagerBase;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.utils.CommonParamUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCommentFragment extends BaseLinkFragment {

    private ImageView buyerHead;
    private TextView customName;
    private TextView sellTime;
    private ImageView productPhoto;
    private TextView productName;
    private TextView priceBig;
    private TextView priceSmall;
    private TextView commentContent;
    private TextView expressFee;
    private RelativeLayout orderInfoLayout;
    private LinearLayout picContainer;
    private TextView rateText;
    private View rootView;
    private String productSeq;
    private ProductCommentInfo commentInfo;
    private int totalComments;
    private static final String TAG = "ProductCommentFragment";

    /**
     * Stores productSeq in the fragment arguments under the same key that onCreate reads back, so
     * the value survives fragment recreation.
     */
    public static ProductCommentFragment newInstance(String productSeq) {
        Bundle args = new Bundle();
        args.putString("PRODUCT_SEQ_BUNDLE_UID", productSeq);
        ProductCommentFragment fragment = new ProductCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments productSeq stays null. With arguments but no such key it becomes
            // the empty string.
            productSeq = getArguments().getString("PRODUCT_SEQ_BUNDLE_UID", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.shop_pager_comment, container, false);
        // Hidden until fillData finds a comment, so a failed, unsuccessful or empty response
        // leaves nothing on screen.
        rootView.setVisibility(View.GONE);
        // The views must be bound before the response arrives, because the callback's fillData
        // writes to them.
        initViews();
        RequestParam params = CommonParamUtil.createDefaultParams();
        params.put("productSeq", productSeq);
        params.put("evaluate", "500");
        params.put("pageNum", "1");
        // Only the first comment is requested. The header count comes separately from the
        // response's data.total.
        params.put("pageSize", "1");
        RequestManager.getInstance().submitStringQueryRequest(OnePieceUrls.PRODUCT_COMMENT_LIST_URL, params, commentCallback, errorCallback);

        return rootView;
    }

    private ResponseListener<String> commentCallback = new ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            DebugLog.info(TAG, "COMMENT_REQ onResponse:" + response);
            // A parse failure, including a missing data object (getJSONObject throws), is logged
            // and fillData is skipped, so the root stays hidden. A response with success false is
            // ignored silently.
            try {
                JSONObject root = new JSONObject(response);
                boolean success = root.optBoolean("success", false);
                if (success) {
                    JSONObject data = root.getJSONObject("data");
                    // totalComments is set even when the list is empty; a missing total becomes 0.
                    totalComments = data.optInt("total", 0);
                    JSONArray commentArr = data.optJSONArray("commentVoList");
                    // An absent or empty commentVoList leaves commentInfo unchanged (null on the
                    // first load), so fillData then hides the root.
                    if (commentArr != null && commentArr.length() > 0) {
                        JSONObject comment = commentArr.getJSONObject(0);
                        commentInfo = ProductCommentInfo.fromJson(comment.toString());
                    }
                    fillData();
                }
            } catch (Exception e) {
                DebugLog.error(TAG, "COMMENT_REQ parseComment error:" + e);
            }
        }
    };
    /**
     * Request errors only reach this listener, so the root stays hidden.
     */
    private ResponseErrorListener errorCallback = new ResponseErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {

        }
    };

    private void initViews() {
        picContainer = rootView.findViewById(R.id.ll_comment_pic);
        rateText = rootView.findViewById(R.id.tv_order_rate);
        buyerHead = rootView.findViewById(R.id.comment_buyer_head);
        customName = rootView.findViewById(R.id.tv_comment_custom_name);
        sellTime = rootView.findViewById(R.id.tv_comment_sell_time);
        // A tap sends a statistic event, then opens the evaluation list web view with productSeq
        // appended directly to the URL.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                        .sendEventStatistic(LoginUtil.getUid(), "53401", "0016");
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toOnePieceJSSupportedWebView(getActivity(), OnePieceUrls.EVALUATION_PRODUCT_LIST_URL + productSeq);
            }
        });
        productPhoto = rootView.findViewById(R.id.iv_product_photo);
        productName = rootView.findViewById(R.id.tv_product_name);
        priceBig = rootView.findViewById(R.id.tv_price_big);
        priceSmall = rootView.findViewById(R.id.tv_price_small);
        expressFee = rootView.findViewById(R.id.tv_express_fee);
        commentContent = rootView.findViewById(R.id.tv_comment_content);
        orderInfoLayout = rootView.findViewById(R.id.rl_order_info);
        orderInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Uses commentInfo and totalComments set by commentCallback. Any exception, such as a null
     * buyerInfo or order, is logged after the root is already visible, so views filled before the
     * failure keep their content.
     */
    private void fillData() {
        if (commentInfo == null) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            try {
                rateText.setText("商品评价（" + totalComments + ")");
                Glide.with(this).load(commentInfo.buyerInfo.avator).centerCrop().into(buyerHead);
                // A null nickname makes the StringBuffer constructor throw, which the catch below
                // logs. For example, "abcd" becomes "***d", and a one-character name is left as it
                // is.
                StringBuffer sb = new StringBuffer(commentInfo.buyerInfo.nickname);
                // Mask every character of the buyer's name except the last one
                for (int i = 0; i < sb.length() - 1; i++) {
                    sb.setCharAt(i, '*');
                }
                customName.setText(sb);
                SimpleDateFormat sdf = TimeUtils.getSimpleDateFormat("yyyy/MM/dd");
                // createTime is passed to Date, so it is treated as milliseconds since the epoch.
                sellTime.setText(sdf.format(new Date(commentInfo.createTime)));
                commentContent.setText(commentInfo.content);
                Double yuan = centsToYuan(commentInfo.order.orderAmount);
                String bigPrice;
                String smallPrice;

                // Splits the Double's text at the dot. For example, 1250 cents gives 12.5, so
                // bigPrice is "12" and smallPrice is ".50" after padding. 1200 cents gives 12.0,
                // which pads to ".00".
                String[] prices = yuan.toString().split("\\.");
                if (prices.length >= 2) {
                    bigPrice = prices[0];
                    if (prices[1].length() < 2) {
                        int padCount = 2 - prices[1].length();
                        for (int i = 0; i < padCount; i++) {
                            prices[1] = prices[1] + "0";
                        }
                    }
                    smallPrice = "." + prices[1];
                } else {
                    bigPrice = yuan.toString();
                    smallPrice = "";
                }

                showPictures(commentInfo.imgs);
            } catch (Exception e) {
                DebugLog.error(TAG, "fillDataTews error:" + e);
            }
        }
    }

    /**
     * Divides by 100.0 so fractional cents are kept: 1999 becomes 19.99.
     */
    public Double centsToYuan(long cent) {
        return cent / 100.0;
    }

    /**
     * Always formats two decimals with at least one integer digit: 5 cents gives "0.05" and 1200
     * gives "12.00".
     */
    public String formatPrice(long cent) {
        return new DecimalFormat("#0.00").format(cent / 100.0);
    }

    /**
     * For each URL, adds a 60dp square thumbnail with a 10dp left margin, and returns on reaching
     * index 4, so at most four are added. Views are appended to picContainer and never removed, so
     * repeated calls accumulate thumbnails.
     */
    public void showPictures(List<String> list) {
        if (list != null && list.size() > 0) {
            int maxPicNum = 4;
            for (int i = 0; i < list.size(); i++) {
                if (i != maxPicNum) {
                    String url = list.get(i);
                    ImageView view = new ImageView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ResolutionUtils.convertDpToPixel(60.0f, getContext()), (int) ResolutionUtils.convertDpToPixel(60.0f, getContext()));
                    layoutParams.leftMargin = (int) ResolutionUtils.convertDpToPixel(10.0f, getContext());
                    Glide.with(this).load(url).centerCrop().into(view);
                    picContainer.addView(view, layoutParams);
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commentCallback = null;
        errorCallback = null;
    }
}
