/*
 * Appends one query parameter to a shared Uri.Builder each time apply runs, with the parameter
 * name fixed by the mode chosen at construction.
 */
package com.obsatro.online.sdk.common.internal;

import android.net.Uri;

import com.obsatro.online.sdk.common.func.Block;

public final class QueryParamBlock implements Block {

    public final Uri.Builder builder;

    // Selects which query parameter apply() appends
    public final int mode;

    public QueryParamBlock(Uri.Builder builder, int mode) {
        this.mode = mode;
        this.builder = builder;
    }

    @Override
    public final void apply(Object obj) {
        // Modes 2, 4 and 5 expect an Integer and write its decimal text, so mode 2 with 12 appends
        // zoom=12. The other modes expect a String, and a value of the wrong type throws
        // ClassCastException. Any mode outside 0 to 5, negative ones included, appends view.
        switch (this.mode) {
            case 0:
                this.builder.appendQueryParameter("layer", (String) obj);
                return;
            case 1:
                this.builder.appendQueryParameter("style", (String) obj);
                return;
            case 2:
                this.builder.appendQueryParameter("zoom", String.valueOf((Integer) obj));
                return;
            case 3:
                this.builder.appendQueryParameter("format", (String) obj);
                return;
            case 4:
                this.builder.appendQueryParameter("width", String.valueOf((Integer) obj));
                return;
            case 5:
                this.builder.appendQueryParameter("height", String.valueOf((Integer) obj));
                return;
            default:
                this.builder.appendQueryParameter("view", (String) obj);
                return;
        }
    }
}
