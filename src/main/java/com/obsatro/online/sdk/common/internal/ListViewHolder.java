/*
 * Holds a ListView, passing it to the ViewHelper base and keeping it typed in listView.
 */
package com.obsatro.online.sdk.common.internal;

import android.widget.ListView;

public final class ListViewHolder extends ViewHelper {
    public final ListView listView;

    public ListViewHolder(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
