package com.yy.mobile.ui.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yy.mobile.image.ImageConfig;

/** Stand-in (host app): loads a user's portrait into an image view. */
public final class FaceHelperFactory {
    public enum FaceType {
        FriendFace
    }

    private FaceHelperFactory() {
    }

    /** Loads the portrait at url, or shows the default picture when there is none. */
    public static void loadFace(String url, int faceIndex, FaceType type, ImageView view, ImageConfig config, int defaultResId) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultResId);
        } else {
            Glide.with(view.getContext()).load(url).placeholder(defaultResId).error(defaultResId).into(view);
        }
    }
}
