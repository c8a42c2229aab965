package com.yy.mobile.share;

/** Stand-in (host app): lets a plug-in adjust what is shared once a platform is picked; true stops the share. */
public interface BaseShareContentCustomizeCallback {
    boolean onShare(BasePlatform platform, BasePlatform.ShareParams params);
}
