/*
 * Supplies a dialog fragment whose dialog is either a preset Dialog or a lazily built AlertDialog,
 * and whose cancel events go to an optional listener.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class DialogFragmentBase extends DialogFragment {
    /**
     * When set before the dialog is created, this is returned as is and the fallback path is
     * skipped.
     */
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Without a preset dialog, the fragment stops showing a dialog itself, and an empty
            // AlertDialog is built once and reused on later calls.
            setShowsDialog(false);
            if (alertDialog == null) {
                Context context = getContext();
                // Throws NullPointerException when the fragment has no context, for example before
                // it is attached.
                Objects.requireNonNull(context, "null reference");
                alertDialog = new AlertDialog.Builder(context).create();
            }
            dialog = alertDialog;
        }
        return dialog;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        // With no listener set, a cancel is simply ignored.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
