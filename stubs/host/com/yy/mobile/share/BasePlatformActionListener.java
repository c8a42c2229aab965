package com.yy.mobile.share;

import java.util.HashMap;

/** Stand-in (host app): hears how a share on a platform ended. */
public interface BasePlatformActionListener {
    void onComplete(BasePlatform platform, int action, HashMap<String, Object> result);

    void onError(BasePlatform platform, int action, Throwable t);

    void onCancel(BasePlatform platform, int action);
}
