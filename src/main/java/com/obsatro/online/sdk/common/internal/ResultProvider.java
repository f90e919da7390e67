/*
 * A contract for something that opens and returns a j1 and may fail with an IOException.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.IOException;

public interface ResultProvider {

    j1 open() throws IOException;
}
