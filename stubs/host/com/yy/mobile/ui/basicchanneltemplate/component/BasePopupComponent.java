package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.host.HostState;
import com.yy.mobile.ui.utils.ToastUtil;

/** Stand-in (host app): a popup with the host's helpers (context, toasts, login state). */
public class BasePopupComponent extends PopupComponent {
    protected Context hostContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    public void prepareShow(FragmentManager fragmentManager) {
        setFragmentManager(fragmentManager);
    }

    public void showWithBundle(Bundle args) {
        show(args);
    }

    public void dismissPopup() {
        dismissAllowingStateLoss();
    }

    public boolean isLoggedIn() {
        return HostState.loggedIn;
    }

    public void showToast(String text) {
        if (getContext() != null) {
            ToastUtil.showToast(getContext(), text);
        }
    }

    public void showToast(int textId) {
        if (getContext() != null) {
            ToastUtil.showToast(getContext(), getString(textId));
        }
    }
}
