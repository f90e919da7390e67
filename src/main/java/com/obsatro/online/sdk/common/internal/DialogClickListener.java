package com.obsatro.online.sdk.common.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final QrCodeDialogFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                QrCodeDialogFragment fragment = this.fragment;
                int defaultValue = QrCodeDialogFragment.DEFAULT_VALUE;
                dl2.h(fragment, "");
                fragment.dismiss();
                return;
            }
            default: {
                QrCodeDialogFragment fragment = this.fragment;
                int defaultValue = QrCodeDialogFragment.DEFAULT_VALUE;
                dl2.h(fragment, "");
                Uri qrCodeUri = fragment.qrCodeUri;
                if (qrCodeUri != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.addFlags(1);
                    Context activity = fragment.getActivity();
                    ContentResolver contentResolver;
                    String type;
                    if (activity != null && (contentResolver = activity.getContentResolver()) != null) {
                        type = contentResolver.getType(qrCodeUri);
                    } else {
                        type = null;
                    }
                    intent.setDataAndType(qrCodeUri, type);
                    intent.putExtra("android.intent.extra.STREAM", qrCodeUri);
                    Context context = fragment.getContext();
                    final KeyValueStore dataBase = fragment.dataBaseTranslation;
                    if (dataBase == null) {
                        dl2.o("dataBaseTranslation");
                        throw null;
                    }
                    fragment.startActivity(Intent.createChooser(intent, ViewBindings2.getTranslatedString(context, "general_chooseAnApp", dataBase)));
                }
                return;
            }
        }
    }

    public DialogClickListener(QrCodeDialogFragment fragment, int id) {
        this.action = id;
        this.fragment = fragment;
    }
}
