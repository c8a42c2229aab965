package com.yy.mobile.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvato.core.ICoreManagerBase;
import com.yy.mobile.ui.utils.ToastUtil;

/** Stand-in (host app): the host's base fragment, a core client while created, with a toast and a status view. */
public class BaseLinkFragment extends Fragment {
    private TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ICoreManagerBase.addClient(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        statusView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ICoreManagerBase.removeClient(this);
    }

    public void toast(String text) {
        if (getContext() != null) {
            ToastUtil.showToast(getContext(), text);
        }
    }

    /** Shows the picture and text over the fragment's view (its root must be a layout that can hold one more child). */
    public void showNoData(int drawableId, String text) {
        if (!(getView() instanceof ViewGroup)) {
            return;
        }
        if (statusView == null) {
            statusView = new TextView(getContext());
            statusView.setGravity(Gravity.CENTER);
            ((ViewGroup) getView()).addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        statusView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        statusView.setText(text);
        statusView.setVisibility(View.VISIBLE);
    }

    public void hideStatus() {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }
}
