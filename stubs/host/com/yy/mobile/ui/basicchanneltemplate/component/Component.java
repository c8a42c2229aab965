package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

/** Stand-in (host app): a part of the channel screen, a fragment that is a core client while created. */
public class Component extends BaseLinkFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The dialogs this component shows; none unless a component has its own. */
    public DialogLinkManager getLinkDialogManager() {
        return null;
    }

    /** Main-looper handler; what is still pending is dropped when the component is destroyed. */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
