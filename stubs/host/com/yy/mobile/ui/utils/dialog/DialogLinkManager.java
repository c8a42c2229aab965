package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yy.mobile.host.HostState;

import java.lang.ref.WeakReference;

/**
 * Stand-in (host app): shows the host's dialogs for an activity, one at a time (mDialog). A run presses a
 * confirm dialog's buttons through the shown AlertDialog (e.g. getButton(BUTTON_POSITIVE).performClick()).
 */
public class DialogLinkManager {
    public interface OkDialogListener {
        void onOk();
    }

    public interface OkCancelDialogListener {
        void onOk();

        void onCancel();
    }

    protected final WeakReference<Context> mContextRef;
    protected final AlertDialog.Builder mBuilder;
    protected AlertDialog mDialog;

    public DialogLinkManager(Context context) {
        mContextRef = new WeakReference<>(context);
        mBuilder = new AlertDialog.Builder(context);
        mDialog = mBuilder.create();
    }

    /** True while the context is an activity that is neither finishing nor destroyed. */
    public boolean isActivityValid() {
        Context context = mContextRef.get();
        return context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }

    /** Shows (and records) a dialog with OK and cancel buttons; cancelling it (back, outside) counts as cancel. */
    public void showOkCancelDialog(CharSequence message, boolean cancelable, final OkCancelDialogListener listener) {
        if (!isActivityValid()) {
            return;
        }
        HostState.record("showOkCancelDialog", message, cancelable);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new AlertDialog.Builder(mContextRef.get())
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOk();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .create();
        mDialog.show();
    }
}
