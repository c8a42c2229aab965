package com.yy.mobile.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.yy.mobile.host.HostState;

import java.util.HashMap;

/**
 * Stand-in (host app): the share panel. showShare records the request and opens the panel; a run then
 * picks a platform (pick) or the copy button (copyLink), as a user would.
 */
public class ShareApi {
    public static final int ACTION_SHARE = 1;

    private ShareRequest request;
    private BaseShareContentCustomizeCallback customizeCallback;
    private BasePlatformActionListener actionListener;

    public String getWechatName() {
        return "Wechat";
    }

    public String getWechatMomentsName() {
        return "WechatMoments";
    }

    public String getSinaWeiboName() {
        return "SinaWeibo";
    }

    public void showShare(Activity activity, ShareRequest request, BaseShareContentCustomizeCallback customizeCallback,
                          BasePlatformActionListener actionListener) {
        HostState.record("showShare", request);
        this.request = request;
        this.customizeCallback = customizeCallback;
        this.actionListener = actionListener;
    }

    /**
     * The user picks a platform in the open panel: the request's content is handed to the customize
     * callback, then (unless it returns true) shared, recorded as share(platformName, params) and reported
     * to the action listener. The panel closes. Returns the params shared, or null when nothing was.
     */
    public BasePlatform.ShareParams pick(BasePlatform platform) {
        if (request == null) {
            throw new IllegalStateException("no share panel open");
        }
        BasePlatform.ShareParams params = new BasePlatform.ShareParams();
        params.setTitle(request.title);
        params.setText(request.text);
        params.setImageUrl(request.imageUrl);
        params.getParams().put("url", request.url);
        request = null;
        if (customizeCallback != null && customizeCallback.onShare(platform, params)) {
            return null;
        }
        HostState.record("share", platform.getName(), params);
        if (actionListener != null) {
            actionListener.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
        }
        return params;
    }

    /** The user presses the panel's copy button: the plug-in's copy text goes to the clipboard and is returned. */
    public String copyLink() {
        if (request == null || request.copyClickListener == null) {
            return null;
        }
        String text = request.copyClickListener.makeCopyText();
        ClipboardManager clipboard = (ClipboardManager) request.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
        HostState.record("copyLink", text);
        return text;
    }
}
