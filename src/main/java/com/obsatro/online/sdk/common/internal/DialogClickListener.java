/*
 * One click listener that serves several screens, with action choosing the branch. Action 0
 * dismisses a QR code dialog, action 2 closes the wallet top-up screen, and any other value shares
 * the QR code image through a chooser. The fragment is cast to the screen that action expects, so
 * the pair given to the constructor must match, or the cast throws ClassCastException.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. Any value other than 0 and 2 takes the share branch.
     */
    public final int action;
    public final Fragment fragment;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                QrCodeDialogFragment fragment = (QrCodeDialogFragment) this.fragment;
                int defaultValue = QrCodeDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "");
                fragment.dismiss();
                return;
            }
            case 2: {
                // The MB WAY screen's answer dialog: its OK closes the screen.
                ((WalletTopUpMbwayFragment) this.fragment).close();
                return;
            }
            default: {
                QrCodeDialogFragment fragment = (QrCodeDialogFragment) this.fragment;
                int defaultValue = QrCodeDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "");
                Uri qrCodeUri = fragment.qrCodeUri;
                // With no QR code URI the click does nothing.
                if (qrCodeUri != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.addFlags(1);
                    Context activity = fragment.getActivity();
                    ContentResolver contentResolver;
                    String type;
                    // The MIME type is looked up through the activity's content resolver. If the
                    // fragment has no activity, the type stays null and setDataAndType receives a
                    // null type.
                    if (activity != null && (contentResolver = activity.getContentResolver()) != null) {
                        type = contentResolver.getType(qrCodeUri);
                    } else {
                        type = null;
                    }
                    intent.setDataAndType(qrCodeUri, type);
                    // The URI is sent both as the intent data and as the STREAM extra, which is
                    // where ACTION_SEND receivers read an attached item.
                    intent.putExtra("android.intent.extra.STREAM", qrCodeUri);
                    Context context = fragment.getContext();
                    final GenericKeyValueDao dataBase = fragment.dataBaseTranslation;
                    // An unset translation DAO raises Kotlin's uninitialized-property exception.
                    // The throw null after it is never reached and only marks the branch as
                    // ending.
                    if (dataBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataBaseTranslation");
                        throw null;
                    }
                    // The chooser title is the translation of "general_chooseAnApp", looked up
                    // with the fragment's context.
                    fragment.startActivity(Intent.createChooser(intent, BundleUtils.getTranslation(context, "general_chooseAnApp", dataBase)));
                }
                return;
            }
        }
    }

    /**
     * Takes the fragment first and the action id second, and action must fit the fragment's type,
     * as the casts in onClick require.
     */
    public DialogClickListener(Fragment fragment, int id) {
        this.action = id;
        this.fragment = fragment;
    }
}
