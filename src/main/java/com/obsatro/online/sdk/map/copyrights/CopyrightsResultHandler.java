package com.obsatro.online.sdk.map.copyrights;

import com.obsatro.online.sdk.common.internal.dn0;

public final class CopyrightsResultHandler implements dn0 {

    public final int kind;
    public final CopyrightsExtension extension;

    public CopyrightsResultHandler(CopyrightsExtension extension, int kind) {
        this.kind = kind;
        this.extension = extension;
    }

    @Override
    public final void accept(Object obj) {
        // The kind decides the cast, so pairing a kind with the wrong callback throws
        // ClassCastException.
        switch (kind) {
            case 0:
                extension.onCaptionLoaded((CaptionResponse) obj);
                break;
            case 1:
                extension.showDialog((CopyrightsResponse) obj);
                break;
            default:
                extension.onCopyrightsError((Throwable) obj);
                break;
        }
    }
}
