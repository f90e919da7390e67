// Stand-in for Adyen checkout's card component view (com.adyen.checkout.card, not served): called members only.
package com.adyen.checkout.card;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card form: empty until a component is attached to it, then the card number, expiry date
 * (MM/YY), security code and holder name. A test environment takes card data unencrypted as
 * "test_" followed by the value, which is what this form hands on in place of encrypted fields.
 */
public class CardView extends LinearLayout {
    private EditText number;
    private EditText expiry;
    private EditText securityCode;
    private EditText holderName;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the card form's fields (the drop-in attaches its card component). */
    public void attach() {
        if (number != null) return;
        number = field("adyenCardNumberEt", "Card number", InputType.TYPE_CLASS_NUMBER);
        expiry = field("adyenExpiryDateEt", "Expiry date (MM/YY)", InputType.TYPE_CLASS_DATETIME);
        securityCode = field("adyenSecurityCodeEt", "Security code", InputType.TYPE_CLASS_NUMBER);
        holderName = field("adyenHolderNameEt", "Name on card", InputType.TYPE_CLASS_TEXT);
    }

    private EditText field(String idName, String hint, int inputType) {
        EditText editText = new EditText(getContext());
        editText.setId(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
        editText.setHint(hint);
        editText.setInputType(inputType);
        addView(editText);
        return editText;
    }

    /** The card as a payment method of type "scheme", or null while a field is missing. */
    public JSONObject getPaymentMethod() {
        String[] monthYear = expiry.getText().toString().trim().split("/");
        if (number.length() == 0 || securityCode.length() == 0 || monthYear.length != 2) return null;
        try {
            return new JSONObject()
                    .put("type", "scheme")
                    .put("encryptedCardNumber", "test_" + number.getText().toString().replace(" ", ""))
                    .put("encryptedExpiryMonth", "test_" + monthYear[0].trim())
                    .put("encryptedExpiryYear", "test_20" + monthYear[1].trim())
                    .put("encryptedSecurityCode", "test_" + securityCode.getText())
                    .put("holderName", holderName.getText().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
