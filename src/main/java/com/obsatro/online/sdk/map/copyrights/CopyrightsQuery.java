package com.obsatro.online.sdk.map.copyrights;

import androidx.annotation.Keep;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

import java.io.Serializable;

@Keep
public class CopyrightsQuery extends BaseRequestQuery implements Serializable {

    private static final long serialVersionUID = -274014693368286218L;

    private long nativeHandle;
    /**
     * Scope handed to the native constructor; toString also prints it for the verbose log in
     * showCopyrights.
     */
    private CopyrightsContext context;
    @Keep
    private boolean noText;

    static {
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-android");
    }

    public CopyrightsQuery(CopyrightsContext context, boolean noText) {
        this.nativeHandle = 0L;
        this.context = context;
        this.noText = noText;
    }


    private static native long nativeConstruct(CopyrightsContext context);

    private static native void nativeDestruct(long nativeHandle);

    private static native void nativeWithNoText(long nativeHandle, boolean noText);

    @Override
    public long prepare() {
        // Each call builds a new native query, and dispose() frees only the latest handle.
        // Without the native library (a JVM host), its stand-in hands out the handle.
        if (!NativeMapViewImpl.LIBRARY_LOADED) {
            // This branch never passes context or noText on; only a handle is produced.
            return nativeHandle = StandInCopyrightsNatives.construct();
        }
        nativeHandle = nativeConstruct(context);
        // Must follow nativeConstruct, because the flag is set on the handle that call returns.
        nativeWithNoText(nativeHandle, noText);
        return nativeHandle;
    }

    @Override
    public void dispose() {
        if (!NativeMapViewImpl.LIBRARY_LOADED) {
            StandInCopyrightsNatives.destruct(nativeHandle);
            return;
        }
        // Frees whatever handle the latest prepare stored; before any prepare this is still the
        // initial 0.
        nativeDestruct(nativeHandle);
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public boolean isAutoDisposable() {
        return false;
    }

    @Override
    public String toString() {
        return "CopyrightsQuery{" +
                "nativeHandle=" + nativeHandle +
                ", context=" + context +
                ", noText=" + noText +
                '}';
    }
}
