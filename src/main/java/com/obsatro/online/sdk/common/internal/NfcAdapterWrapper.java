/*
 * Exposes an NfcAdapter as an NfcSource by keeping it in a final field.
 */
package com.obsatro.online.sdk.common.internal;

import android.nfc.NfcAdapter;

public final class NfcAdapterWrapper implements NfcSource {

  public final NfcAdapter adapter;

  public NfcAdapterWrapper(NfcAdapter adapter) {
    this.adapter = adapter;
  }
}
