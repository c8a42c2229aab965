/*
 * Opens a web page in a popup anchored to the bottom of the screen. It describes the popup's
 * layout as JSON and hands that to the navigation bridge API. The portrait rectangle spans the
 * full width, and its height is a fraction of the screen height; the landscape rectangle is all
 * zeros. Any failure, including a null API, is caught and only logged.
 */
package com.yy.mobile.plugin.onepiece;

import android.support.v4.app.FragmentActivity;

import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

import org.json.JSONObject;

public class PopupWebViewUtils {
    private static final String TAG = "PopupWebViewUtils";

    public static final void showPopup(final FragmentActivity activity, final String url, double percentageHeight) {
        try {
            double screenWidth = ScreenUtil.getScreenWidth(activity);
            // The height argument is relative to screen width and is converted to a fraction of
            // screen height: 0.5 on a 1080x1920 screen gives 0.5*1080/1920 = 0.28125.
            double heightFraction = percentageHeight * screenWidth / ScreenUtil.getScreenHeight(activity);
            DebugLog.info(TAG, "heightweith="+heightFraction);
            JSONObject object = new JSONObject();
            object.put("actId", System.currentTimeMillis() + "");
            object.put("actUrl", url);
            JSONObject portrait = new JSONObject();
            portrait.put("x", 0);
            // The top edge is set so the popup ends at the screen bottom: 1.0 - 0.28125 = 0.71875.
            portrait.put("y", 1.0 - heightFraction);
            portrait.put("width", 1);
            portrait.put("height", heightFraction);
            object.put("portrait", portrait);
            JSONObject landscape = new JSONObject();
            landscape.put("x", 0);
            landscape.put("y", 0);
            landscape.put("width", 0);
            landscape.put("height", 0);
            object.put("landscape", landscape);
            object.put("WEB_VIEW_PULL", false);
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).showPopupWebView(activity, object.toString(), activity.getSupportFragmentManager());
        } catch (Throwable t) {
            DebugLog.error(TAG, "showPopup error:" + t);
        }
    }
}
