package com.obsatro.online.sdk.common.internal;

import android.view.View;

/**
 * The views of the map's menu (item_map_menu), as MapFragment binds them (type 11): b and d the
 * menu's root, c the assistance entry, e the right-menu button, f the QR button, g the sessions
 * button, h the sessions counter.
 */
public final class MapMenuBinding {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public MapMenuBinding(View root, View assistance, View root2, View rightMenu, View qrCode,
                          View sessions, View totalSessions, int type) {
        this.a = type;
        this.b = root;
        this.c = assistance;
        this.d = root2;
        this.e = rightMenu;
        this.f = qrCode;
        this.g = sessions;
        this.h = totalSessions;
    }
}
