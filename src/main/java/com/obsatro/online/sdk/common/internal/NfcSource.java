package com.obsatro.online.sdk.common.internal;

/** An NFC adapter as the device code sees it; the wrapper holds the adapter. */
public interface NfcSource {
}
