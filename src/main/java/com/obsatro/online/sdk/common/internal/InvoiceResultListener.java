/*
 * Receives activity results for the invoice summary fragment and acts according to the mode given
 * at construction. Mode 0 hides the rating layout when the result's field a is -1, the value of
 * Activity.RESULT_OK. Any other mode takes the URI from the result's intent and writes the host's
 * Base64-decoded invoice buffer to it through the content resolver, showing a generic error toast
 * when opening or writing fails. It then hides the progress bar whatever the outcome.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.tallerio.api.model.responses.InvoiceDocumentResponse;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public final class InvoiceResultListener implements h7 {

    /**
     * 0 handles the rating result; any other value handles the document-save result.
     */
    public final int mode;
    public final ChargerSummaryGireveFragment host;


    @Override
    public final void b(Object object) {
        switch (mode) {
            case 0: {
                ChargerSummaryGireveFragment host = this.host;
                g7 activityResult = (g7) object;
                int flag = ChargerSummaryGireveFragment.DEFAULT_VALUE;
                dl2.h(host, "this$0");
                // Any other result code leaves the rating layout as it is.
                if (activityResult.a == -1) {
                    InvoiceFragmentBinding invoiceFragmentBinding = host.binding;
                    dl2.e(invoiceFragmentBinding);
                    View view = invoiceFragmentBinding.contentRateLl;
                    dl2.g(view, "binding.contentRateLl");
                    view.setVisibility(8);
                }
                break;
            }
            default: {
                ChargerSummaryGireveFragment host = this.host;
                g7 activityResult = (g7) object;
                int flag = ChargerSummaryGireveFragment.DEFAULT_VALUE;
                dl2.h(host, "this$0");
                OutputStream outputStream = null;
                // A document that cannot be opened skips the write, says so and hides the progress bar
                saveDocument:
                if (activityResult.a == -1) {
                    // A missing intent, URI or invoice skips the write without any message and
                    // goes straight to hiding the progress bar.
                    Intent intent = activityResult.b;
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            InvoiceDocumentResponse invoiceDocumentResponse = host.invoice;
                            if (invoiceDocumentResponse != null) {
                                Context context = host.getContext();
                                // Flag 0 is Base64.DEFAULT; the buffer is decoded before the
                                // output stream is opened.
                                byte[] bArr = Base64.decode(invoiceDocumentResponse.getBuffer(), 0);
                                if (context != null) {
                                    try {
                                        ContentResolver contentResolver = context.getContentResolver();
                                        if (contentResolver != null) {
                                            outputStream = contentResolver.openOutputStream(uri);
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        // The message text is looked up by the key
                                        // "generic_errorMessage" in the fragment's context.
                                        Analytics.INSTANCE.showToast(host.requireActivity(), BundleUtils.getLocalizedString(context, "generic_errorMessage", null));
                                        break saveDocument;
                                    }
                                }

                                // Writes go through a buffer, so the bytes reach the document only
                                // when close() in the finally block flushes it.
                                OutputStream outputStream1 = new BufferedOutputStream(outputStream);
                                try {
                                    outputStream1.write(bArr);
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                    // A write failure still falls through to the finally block, so
                                    // the stream is closed on both success and failure.
                                    Analytics.INSTANCE.showToast(host.requireActivity(), BundleUtils.getLocalizedString(context, "generic_errorMessage", null));
                                } finally {
                                    try {
                                        outputStream1.close();
                                    } catch (IOException e3) {
                                        e3.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached after a successful write, a failed open, a failed write, a non-OK result
                // or missing data alike, so the progress bar never stays visible after this
                // callback.
                InvoiceFragmentBinding invoiceFragmentBinding1 = host.binding;
                dl2.e(invoiceFragmentBinding1);
                View view1 = invoiceFragmentBinding1.progressBar;
                dl2.g(view1, "binding.progressBar");
                view1.setVisibility(8);
                break;
            }
        }
    }

    public InvoiceResultListener(ChargerSummaryGireveFragment chargerSummaryGireveFragment, int i) {
        this.mode = i;
        this.host = chargerSummaryGireveFragment;
    }
}
