package com.adyen.threeds2;

/**
 * Stand-in for the Adyen 3DS2 SDK's device warning (not served). Only what the app uses.
 */
public interface Warning {

    enum Severity {
        LOW,
        MEDIUM,
        HIGH
    }
}
