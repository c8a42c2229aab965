package com.yy.mobile.share;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in (host app): what a plug-in asks the share panel to share. */
public class ShareRequest {
    public Context context;
    public String title;
    public String text;
    public boolean showText;
    public String url;
    public String titleUrl;
    public String imagePath;
    public String imageUrl;
    public Bitmap imageData;
    public int notificationIcon;
    public BaseCopyClickListener copyClickListener;

    @Override
    public String toString() {
        return "ShareRequest{title=" + title + ", text=" + text + ", url=" + url + ", imageUrl=" + imageUrl + "}";
    }
}
