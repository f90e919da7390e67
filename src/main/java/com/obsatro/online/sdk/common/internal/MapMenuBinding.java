package com.obsatro.online.sdk.common.internal;

import android.view.View;

/**
 * The views of the map's menu (item_map_menu), as MapFragment binds them (type 11): root and
 * bottomRightElements are both the menu's root.
 */
public final class MapMenuBinding {
    public final int type;
    public final Object root;
    public final Object assistanceR;
    public final Object bottomRightElements;
    public final Object rightMenuIv;
    public final Object rqCodeIv;
    public final Object sessionsIv;
    public final Object totalSessionsTv;

    public MapMenuBinding(View root, View assistance, View root2, View rightMenu, View qrCode,
                          View sessions, View totalSessions, int type) {
        this.type = type;
        this.root = root;
        this.assistanceR = assistance;
        this.bottomRightElements = root2;
        this.rightMenuIv = rightMenu;
        this.rqCodeIv = qrCode;
        this.sessionsIv = sessions;
        this.totalSessionsTv = totalSessions;
    }
}
