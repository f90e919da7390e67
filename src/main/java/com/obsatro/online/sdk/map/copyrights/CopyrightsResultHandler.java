package com.obsatro.online.sdk.map.copyrights;

import io.reactivex.rxjava3.functions.Consumer;

public final class CopyrightsResultHandler implements Consumer<Object> {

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
