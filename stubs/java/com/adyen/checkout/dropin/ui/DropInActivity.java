// Stand-in for Adyen checkout's drop-in screen (com.adyen.checkout.dropin, not served): called members only.
// It shows the card component's form for the card method on offer and hands the card to the merchant's
// service (DropInService); it processes no payment itself. It ends with the service's result, or cancelled.
package com.adyen.checkout.dropin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.dropin.service.DropInService;
import com.adyen.checkout.dropin.service.DropInServiceResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment drop-in: hands a payment result back to the screen that started it.
 */
public class DropInActivity extends AppCompatActivity {
    public static final String RESULT_KEY = "payment_result";
    public static final String ERROR_REASON_KEY = "error_reason";
    public static final String EXTRA_SERVICE = "drop_in_service";
    public static final String EXTRA_CARD = "drop_in_card";
    public static final String EXTRA_CURRENCY = "drop_in_currency";
    public static final String EXTRA_VALUE = "drop_in_value";

    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (!intent.getBooleanExtra(EXTRA_CARD, false)) {
            terminateWithError("No payment method to show");
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        CardView cardView = new CardView(this);
        cardView.attach();
        content.addView(cardView);
        Button pay = new Button(this);
        pay.setId(getResources().getIdentifier("adyenPayBt", "id", getPackageName()));
        pay.setText("Pay");
        pay.setOnClickListener(v -> pay(cardView));
        content.addView(pay);
        setContentView(content);
    }

    /** The card and the amount go to the merchant's service, off the main thread. */
    private void pay(CardView cardView) {
        JSONObject paymentMethod = cardView.getPaymentMethod();
        if (paymentMethod == null || loading) return;
        JSONObject data = new JSONObject();
        try {
            data.put("paymentMethod", paymentMethod).put("storePaymentMethod", true);
            if (getIntent().hasExtra(EXTRA_VALUE)) {
                data.put("amount", new JSONObject()
                        .put("currency", getIntent().getStringExtra(EXTRA_CURRENCY))
                        .put("value", String.valueOf(getIntent().getLongExtra(EXTRA_VALUE, 0))));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setLoading(true);
        DropInService service = DropInService.create(this, getIntent().getStringExtra(EXTRA_SERVICE));
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            DropInServiceResult result = service.makePaymentsCall(data);
            main.post(() -> onResult(result));
        }).start();
    }

    private void onResult(DropInServiceResult result) {
        setLoading(false);
        if (result instanceof DropInServiceResult.Finished) {
            sendResult(result.content);
        } else if (result instanceof DropInServiceResult.Error) {
            Toast.makeText(this, result.content, Toast.LENGTH_LONG).show();
        } else {
            // No further step (3-D Secure, a redirect) can be taken here.
            terminateWithError(result.content);
        }
    }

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
