/*
 * Shows two notice dialogs using the dialog and builder inherited from DialogLinkManager. Each
 * method first checks that the activity is still valid, dismisses any dialog already showing, then
 * creates and shows a new one and installs its layout on the window. The shopping notice cannot be
 * cancelled, gates OK behind a checkbox and has a tappable agreement link in its text. The
 * quality-seller dialog can be cancelled and shows an explanation page in a WebView.
 */
package com.yy.mobile.plugin.onepiece.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.log.DebugLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

/**
 * Describe: 限制类dialog展示管理类
 */

public class ServiceDialogManager extends DialogLinkManager {

    public ServiceDialogManager(Context context) {
        super(context);
    }

    public void showShoppingNoticeDialog(final OkCancelDialogListener okCancelListener) {
        if (!isActivityValid()) {
            DebugLog.info(this, "showShoppingNoticeDialog ActivityInvalid....");
            return;
        }
        // mDialog is read before it is replaced, so it must already be set; because the field is
        // reused, only one dialog from this manager stays on screen.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = mBuilder.create();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The layout is put on the window only after show(), and every findViewById below relies
        // on it.
        final Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_shopping_notice);
        final TextView okButton = window.findViewById(R.id.ok_button);
        TextView cancelButton = window.findViewById(R.id.cancel_button);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; with a null listener, the tap
                // neither dismisses nor calls back.
                if (okCancelListener != null) {
                    mDialog.dismiss();
                    okCancelListener.onOk();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCancelListener != null) {
                    mDialog.dismiss();
                    okCancelListener.onCancel();
                }
            }
        });
        CheckBox checkBox = window.findViewById(R.id.second_message);
        // OK's clickability and colour follow the checkbox; until the box first changes, they stay
        // as the layout defines them.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                okButton.setClickable(isChecked);
                if (isChecked) {
                    okButton.setTextColor(mContextRef.get().getResources().getColor(R.color.dialog_styles_right_text_color));
                } else {
                    okButton.setTextColor(mContextRef.get().getResources().getColor(R.color.black_disable));
                }
            }
        });

        TextView clauseView = window.findViewById(R.id.tv_message2);
        SpannableString string = new SpannableString(mContextRef.get().getResources().getString(R.string.have_know_shopping_rules));
        // Characters 7 to 16 of the string resource (end index 17 is exclusive) are coloured and
        // made clickable, so the resource text must be at least 17 characters long or setSpan
        // throws.
        string.setSpan(new ForegroundColorSpan(mContextRef.get().getResources().getColor(R.color.color_login_find_pwd)), 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The cast requires the context given to the constructor to be an Activity.
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) mContextRef.get(), "https://web.example/clause/user-agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link colour and removes the underline that ClickableSpan draws by
                // default.
                ds.setColor(mContextRef.get().getResources().getColor(R.color.color_login_find_pwd));
                ds.setUnderlineText(false);
            }
        }, 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clauseView.setText(string);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        clauseView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showQualitySellerDialog(final OkDialogListener okListener) {
        if (!isActivityValid()) {
            DebugLog.info(this, "showQualitySellerDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = mBuilder.create();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        final Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_quality_seller);
        WebView webView = window.findViewById(R.id.wv_quality_seller);
        // A wide viewport with overview mode fits the page to the dialog width, and JavaScript is
        // enabled for the loaded page.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://web.example/clause/quality-seller-explain.html");
        // dismissButton (R.id.cancel_button) only dismisses. rulesButton (R.id.ok_button) calls
        // onOk without dismissing.
        TextView dismissButton = window.findViewById(R.id.cancel_button);
        TextView rulesButton = window.findViewById(R.id.ok_button);
        rulesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okListener.onOk();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
