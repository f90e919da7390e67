package com.adyen.threeds2.internal;

import com.adyen.threeds2.Warning;

/**
 * Stand-in for the Adyen 3DS2 SDK's warning entry (not served): id, message and severity.
 */
public final class j implements Warning {
    public final String a;
    public final String b;
    public final Warning.Severity c;

    public j(String id, String message, Warning.Severity severity) {
        this.a = id;
        this.b = message;
        this.c = severity;
    }
}
