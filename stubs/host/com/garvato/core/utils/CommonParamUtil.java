package com.garvato.core.utils;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestParam;

/** Stand-in (host app): the parameters the host adds to each of its HTTP requests. */
public final class CommonParamUtil {
    private CommonParamUtil() {
    }

    /** A new parameter set holding the logged-in uid ("uid", 0 when nobody is logged in). */
    public static RequestParam createDefaultParams() {
        RequestParam params = new RequestParam();
        params.put("uid", String.valueOf(LoginUtil.getUid()));
        return params;
    }
}
