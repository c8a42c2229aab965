/*
 * Builds a share request for a product and shows the share panel. shareProduct needs either a
 * ProductInfo or both sequence strings, and fills the link, title, text and image from what it
 * has, using fixed fallbacks when productInfo is absent. showSharePanel then adjusts the
 * parameters for each platform as the user picks one, tagging each recognised platform with a
 * numeric index.
 */
package com.yy.mobile.plugin.onepiece;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.onepiece.product.ProductInfo;
import com.yy.mobile.share.BaseCopyClickListener;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.ListUtils;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;

import java.util.HashMap;

public class ProductShareHelper {


    public static void shareProduct(final Activity activity, final ProductInfo productInfo, String productSeq, String skuSeq, final String liveId) {
        // Rejects only when there is no productInfo and either sequence is missing; when
        // productInfo is present, empty sequences are filled in below.
        if (productInfo == null && (TextUtils.isEmpty(productSeq) || TextUtils.isEmpty(skuSeq))) {
            ToastUtil.showToast(activity, "分享参数错误，请重试");
        } else {
            // ownerId must be positive, so a zero owner id never counts as owned even if getUid()
            // returns zero; only then does the title switch to the "my product" wording.
            boolean ownByMe = productInfo != null && productInfo.ownerId > 0 && productInfo.ownerId == LoginUtil.getUid();
            final ShareRequest shareRequest = new ShareRequest();
            final ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
            // Without the share API the call ends after logging, and the user sees no toast.
            if (shareApi == null) {
                DebugLog.error("share", "shareapi is null");
                return;
            }
            // Missing sequences are taken from productInfo, so the link still points to the product.
            if (productInfo != null && TextUtils.isEmpty(productSeq)) {
                productSeq = productInfo.productSeq;
            }
            if (productInfo != null && TextUtils.isEmpty(skuSeq)) {
                skuSeq = productInfo.skuSeq;
            }
            // An empty or null liveId leaves param empty rather than writing "null" into the link.
            final String url = OnePieceUrls.shareUrl + "?productSeq=" + productSeq + "&skuSeq=" + skuSeq + "&from=yy&param=" + (TextUtils.isEmpty(liveId) ? "" : liveId);
            final String title = ownByMe ? "给你推荐我的超值好货" : "给你推荐超值好货";
            final String text;
            if (productInfo != null) {
                // The price is in cents and divided as a double, so 1999 shows as ¥19.99 and 2000
                // as ¥20.0.
                text = "【" + productInfo.productName + "】" + "【¥" + ((double) productInfo.productPrice) / 100 + "】" + "快来抢购吧";
            } else {
                text = "超值捡漏，好货不断，快来淘好货吧！";
            }
            final String imageUrl;
            // The first picture is used as the share image; with no pictures, a fixed hosted image
            // is used instead.
            if (productInfo != null && productInfo.pic != null && productInfo.pic.size() > 0) {
                imageUrl = productInfo.pic.get(0);
            } else {
                imageUrl = "https://cdn.example/346x314@3x.png";
            }
            shareRequest.title = title;
            shareRequest.url = url;
            shareRequest.text = text;
            shareRequest.context = activity;
            shareRequest.showText = true;
            shareRequest.notificationIcon = R.drawable.ic_stat_notify_app;
            //这两个的处理是一致的
            shareRequest.titleUrl = url;
            shareRequest.imagePath = "";
            shareRequest.imageUrl = imageUrl;
            // The copy-link action copies the same share URL.
            shareRequest.copyClickListener = new BaseCopyClickListener() {
                @Override
                public String makeCopyText() {
                    return url;
                }
            };
            // The bundled bitmap is decoded only if the chosen image URL counts as empty, for
            // example when the first picture entry is an empty string.
            if (ListUtils.isEmpty(shareRequest.imageUrl)) {
                shareRequest.imageData = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_one_piece_default_144_144);
            }
            showSharePanel(activity, shareRequest, shareApi, text, title, imageUrl);
        }
    }

    /**
     * Text, title and imageUrl are passed separately because the callback rewrites the share
     * params for each platform after the user picks one.
     */
    private static void showSharePanel(Activity activity, final ShareRequest shareRequest, final ShareApi shareApi, final String text, final String title, final String imageUrl) {
        shareApi.showShare(activity, shareRequest,
                new BaseShareContentCustomizeCallback() {
                    @Override
                    public boolean onShare(BasePlatform platform, BasePlatform.ShareParams sp) {
                        if (null != platform && platform.getName() != null) {
                            String platformName = platform.getName();
                            int index = -1;
                            DebugLog.info(this, "platformName=" + platformName);
                            // Each recognised platform gets its own mix of title and text and an
                            // index stored as "platform": WeChat 0, Moments 1, QQ 2, QZone 3,
                            // Weibo 4. Moments gets the product text as its title, and Weibo gets
                            // an empty title with a hashtag prefix.
                            if (platformName.equals(shareApi.getWechatMomentsName())) {
                                sp.setTitle(text);
                                index = 1;
                            } else if (platformName.equals(shareApi.getSinaWeiboName())) {
                                sp.setTitle("");
                                sp.setText("#一件百货#" + text);
                                index = 4;
                            } else if ("QZone".equals(platformName)) {
                                sp.setText(text);
                                sp.setTitle(title);
                                index = 3;
                            } else if ("QQ".equals(platformName)) {
                                sp.setText(text);
                                sp.setTitle(title);
                                index = 2;
                            } else if (platformName.equals(shareApi.getWechatName())) {
                                sp.setTitle(title);
                                sp.setText(text);
                                index = 0;
                            }
                            HashMap map = sp.getParams();
                            // Platforms not matched above keep index -1, so no "platform" key is
                            // written for them.
                            if (map != null && index >= 0) {
                                map.put("platform", index);
                            }
                        }
                        // The image URL is set for every platform, including unrecognised ones and
                        // a null platform, falling back to the same hosted image that shareProduct
                        // uses.
                        if (!ListUtils.isEmpty(imageUrl)) {
                            sp.setImageUrl(imageUrl);
                        } else {
                            sp.setImageUrl("https://cdn.example/346x314@3x.png");
                        }
                        return false;
                    }
                },
                new BasePlatformActionListener() {
                    @Override
                    public void onComplete(BasePlatform platform, int action, HashMap<String, Object> res) {

                    }

                    @Override
                    public void onError(BasePlatform platform, int action, Throwable t) {
                    }

                    @Override
                    public void onCancel(BasePlatform platform, int action) {

                    }
                });
    }


}
