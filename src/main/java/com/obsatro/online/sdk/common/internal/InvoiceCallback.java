/*
 * Handles results returned to the charger summary screen. Kind 0 hides the rating layout when the
 * result succeeds. Any other kind takes the document location the user picked, decodes the stored
 * invoice from Base64, writes the bytes there through the content resolver and then hides the
 * progress bar. The fragment must still hold its view binding when a result arrives, or the
 * not-null checks throw.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.tallerio.api.model.responses.InvoiceDocumentResponse;
import com.tallerio.gocharge.databinding.FragmentChargerSummaryBinding;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public final class InvoiceCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final ChargerSummaryFragment fragment;

    public InvoiceCallback(ChargerSummaryFragment chargerSummaryFragment, int i) {
        this.kind = i;
        this.fragment = chargerSummaryFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        // Kind is fixed at construction, so each instance handles only one kind of result.
        switch (this.kind) {
            case 0:
                int i2 = ChargerSummaryFragment.DEFAULT_STATE;
                ChargerSummaryFragment chargerSummaryFragment = this.fragment;
                Intrinsics.checkNotNullParameter(chargerSummaryFragment, "this$0");
                // -1 is Activity.RESULT_OK; a cancelled or failed result leaves the layout as it
                // is.
                if (obj.getResultCode() == -1) {
                    FragmentChargerSummaryBinding statsCardViewHolder = chargerSummaryFragment.getBinding();
                    Intrinsics.checkNotNull(statsCardViewHolder);
                    View contentRateLl = statsCardViewHolder.contentRateLl;
                    Intrinsics.checkNotNullExpressionValue(contentRateLl, "binding.contentRateLl");
                    // 8 is View.GONE, so the layout stops taking space as well as stops being
                    // drawn.
                    contentRateLl.setVisibility(8);
                }
                break;
            default:
                ActivityResult activityResult = obj;
                int i3 = ChargerSummaryFragment.DEFAULT_STATE;
                ChargerSummaryFragment chargerSummaryFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(chargerSummaryFragment2, "this$0");
                // Writes the decoded invoice document to the location the user picked.
                writeInvoice:
                if (activityResult.getResultCode() == -1) {
                    // If any piece is missing (the result is not OK, there is no intent, no Uri or
                    // no stored invoice), the write is skipped but the code still reaches the
                    // progress bar step below.
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            InvoiceDocumentResponse invoiceDocumentResponse = chargerSummaryFragment2.getInvoice();
                            if (invoiceDocumentResponse != null) {
                                Context context = chargerSummaryFragment2.getContext();
                                // Flag 0 is Base64.DEFAULT; the whole document is decoded into
                                // memory before any file access.
                                byte[] bytes = Base64.decode(invoiceDocumentResponse.getBuffer(), 0);
                                OutputStream outputStream = null;
                                if (context != null) {
                                    try {
                                        ContentResolver contentResolver = context.getContentResolver();
                                        if (contentResolver != null) {
                                            // The Uri comes from the picker result, so the content
                                            // resolver sends the write to whichever provider owns
                                            // that document.
                                            outputStream = contentResolver.openOutputStream(data);
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        Analytics.INSTANCE.showToast(chargerSummaryFragment2.requireActivity(), BundleUtils.getLocalizedString(context, "generic_errorMessage", null));
                                        // Breaking out of the labeled block skips the write but
                                        // still falls through to hiding the progress bar.
                                        break writeInvoice;
                                    }
                                }
                                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
                                try {
                                    bufferedOutputStream.write(bytes);
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                    Analytics.INSTANCE.showToast(chargerSummaryFragment2.requireActivity(), BundleUtils.getLocalizedString(context, "generic_errorMessage", null));
                                } finally {
                                    try {
                                        bufferedOutputStream.close();
                                    } catch (IOException e3) {
                                        // A failure while closing is only printed, and no toast is
                                        // shown.
                                        e3.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                FragmentChargerSummaryBinding statsCardViewHolder2 = chargerSummaryFragment2.getBinding();
                Intrinsics.checkNotNull(statsCardViewHolder2);
                View progressBar = statsCardViewHolder2.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                // The progress bar is hidden after cancelled picks and failed writes as well as
                // after a successful one.
                progressBar.setVisibility(8);
                break;
        }
    }
}
