/*
 * Builds, shows and returns a ConfirmDialog whose left and right labels come from the activity's
 * cancel and confirm strings. Callers pass only the message, an optional title and a listener. The
 * returned dialog is already showing.
 */
package com.ixtero.gplus.widget;

import android.app.Activity;
import android.content.Context;

import com.ixtero.gplus.R;

import java.lang.ref.WeakReference;

public class DialogHelper {


    public static ConfirmDialog showConfirm(Activity activity, String message, ConfirmDialog.ConfirmDialogListener listener) {
        WeakReference weakReference = new WeakReference(activity);
        ConfirmDialog dialog = new ConfirmDialog((Context) weakReference.get());
        dialog.setContent(message);
        // setLeftText also labels the mode-1 cancel text, so the cancel label holds whichever mode
        // is used later.
        dialog.setLeftText(((Activity) weakReference.get()).getResources().getString(R.string.cancel));
        dialog.setRightText(((Activity) weakReference.get()).getResources().getString(R.string.confirm));
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    public static ConfirmDialog showConfirmWithTitle(Activity activity, String title, String message, ConfirmDialog.ConfirmDialogListener listener) {
        WeakReference weakReference = new WeakReference(activity);
        ConfirmDialog dialog = new ConfirmDialog((Context) weakReference.get());
        dialog.setContent(message);
        dialog.setTitleText(title);
        dialog.setLeftText(((Activity) weakReference.get()).getResources().getString(R.string.cancel));
        dialog.setRightText(((Activity) weakReference.get()).getResources().getString(R.string.confirm));
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

}
