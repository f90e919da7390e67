// Stand-in for Adyen checkout's drop-in screen (com.adyen.checkout.dropin, not served): called members only.
// No payment is processed here; the screen ends with the result it is handed, or cancelled.
package com.adyen.checkout.dropin.ui;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The payment drop-in: hands a payment result back to the screen that started it.
 */
public class DropInActivity extends AppCompatActivity {
    public static final String RESULT_KEY = "payment_result";
    public static final String ERROR_REASON_KEY = "error_reason";

    private boolean loading;

    /** Ends the drop-in with the given result. */
    public void sendResult(String content) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_KEY, content));
        finish();
    }

    /** Ends the drop-in without a payment, giving the reason. */
    public void terminateWithError(String reason) {
        setResult(RESULT_CANCELED, new Intent().putExtra(ERROR_REASON_KEY, reason));
        finish();
    }

    public void setLoading(boolean showLoading) {
        loading = showLoading;
    }

    public boolean isLoading() {
        return loading;
    }
}
