/*
 * A no-argument action with no result, run by calling execute.
 */
package com.obsatro.online.sdk.common.internal;

public interface Callback {

  void execute();
}
