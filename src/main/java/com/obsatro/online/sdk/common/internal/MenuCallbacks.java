/*
 * Callbacks for an options menu. Implementers must create the menu and handle item selection,
 * while preparing and closing default to doing nothing.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuCallbacks {

    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    default void onPrepareMenu(Menu menu) {}

    boolean onMenuItemSelected(MenuItem menuItem);

    default void onMenuClosed(Menu menu) {}
}
