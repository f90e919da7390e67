// Stand-in for Adyen checkout's drop-in service (com.adyen.checkout.dropin, not served): called members only.
package com.adyen.checkout.dropin.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

/**
 * The merchant's side of the drop-in: the drop-in hands it the payment component's data and it
 * answers with the payment's outcome. Its calls block, so the drop-in makes them off the main
 * thread.
 */
public abstract class DropInService extends Service {

    /** The payment call for the component's data (card, amount). */
    public abstract DropInServiceResult makePaymentsCall(JSONObject paymentComponentJson);

    /** The follow-up call once an action (3-D Secure, a redirect) is done. */
    public abstract DropInServiceResult makeDetailsCall(JSONObject actionComponentJson);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The service the drop-in was configured with, created in the app's context and started, as
     * the system would when the drop-in binds to it.
     */
    public static DropInService create(Context context, String className) {
        try {
            DropInService service = (DropInService) Class.forName(className).getDeclaredConstructor().newInstance();
            service.attachBaseContext(context.getApplicationContext());
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
