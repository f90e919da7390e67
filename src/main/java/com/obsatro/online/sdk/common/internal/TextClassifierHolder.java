/*
 * Keeps a TextView and an optional classifier, and resolves the view's text classifier from the
 * system service with a no-op fallback.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import java.util.Objects;

public final class TextClassifierHolder {
    public TextView textView;
    /**
     * Starts null; the constructor never sets it.
     */
    public TextClassifier classifier;

    public TextClassifierHolder(TextView textView) {
        // A null view throws NullPointerException right away.
        Objects.requireNonNull(textView);
        this.textView = textView;
    }

    public static final class TextClassifierResolver {
        public static TextClassifier resolveTextClassifier(TextView textView) {
            TextClassificationManager manager = textView
                    .getContext()
                    .getSystemService(TextClassificationManager.class);

            // getSystemService may return null, for example when the service is unavailable, and
            // then TextClassifier.NO_OP is returned.
            if (manager != null) {
                return manager.getTextClassifier();
            }

            return TextClassifier.NO_OP;
        }
    }
}
