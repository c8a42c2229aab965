package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.garvato.core.ICoreManagerBase;

/** Stand-in (host app): a popup on the channel screen, a dialog fragment that is a core client while created. */
public class PopupComponent extends DialogFragment {
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ICoreManagerBase.addClient(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ICoreManagerBase.removeClient(this);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Shows the popup with these arguments in the fragment manager set before. */
    public void show(Bundle args) {
        setArguments(args);
        show(fragmentManager, getClass().getName());
    }
}
