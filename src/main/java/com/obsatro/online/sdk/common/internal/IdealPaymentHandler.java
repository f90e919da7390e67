/*
 * Issuer-list payment component for the "ideal" type. It creates an IdealPaymentMethod as the
 * payment method and turns issuer input into output that carries only the chosen issuer.
 */
package com.obsatro.online.sdk.common.internal;

import com.adyen.checkout.components.model.payments.request.IdealPaymentMethod;
import com.adyen.checkout.components.model.payments.request.IssuerListPaymentMethod;

public final class IdealPaymentHandler extends IssuerListComponentBase {
    /**
     * Shared provider built from this class, used to create instances of the component.
     */
    public static final IssuerListProvider PROVIDER = new IssuerListProvider<>(IdealPaymentHandler.class);
    /**
     * The only payment type this handler reports.
     */
    public static final String[] SUPPORTED_TYPES = new String[]{ "ideal" };

    public IdealPaymentHandler(StateHandle stateHandle, PaymentDelegate delegate, IdealConfiguration configuration) {
        super(stateHandle, delegate, configuration);
    }

    @Override
    public final String[] getTypes() {
        return SUPPORTED_TYPES;
    }

    @Override
    public final IssuerListPaymentMethod createPaymentMethod() {
        return new IdealPaymentMethod();
    }

    @Override
    public final IssuerOutput createRequest(IssuerInput request) {
        // Only the issuer field is carried over; the rest of the input is dropped.
        return new IssuerOutput(request.issuer);
    }

}
