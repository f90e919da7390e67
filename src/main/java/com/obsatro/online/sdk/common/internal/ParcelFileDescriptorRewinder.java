/*
 * Glide rewinder that lets a ParcelFileDescriptor be read again from the start: rewindAndGet seeks
 * the descriptor back to offset 0 and returns that same descriptor. The nested Factory gives Glide
 * one rewinder per descriptor, which keeps the descriptor in a Holder.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;

/** Allows multiple reads from the same {@link ParcelFileDescriptor}. */
public final class ParcelFileDescriptorRewinder implements DataRewinder<ParcelFileDescriptor> {

    public static final class Factory implements DataRewinder.Factory {

        @Override
        public final Class<ParcelFileDescriptor> getDataClass() {
            // Tells Glide which data type this factory's rewinders accept.
            return ParcelFileDescriptor.class;
        }

        @Override
        public final DataRewinder build(Object data) {
            // Data that isn't a ParcelFileDescriptor throws ClassCastException here.
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) data;
            return new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }
    }

    public final Holder holder;

    public ParcelFileDescriptorRewinder(ParcelFileDescriptor parcelFileDescriptor) {
        this.holder = new Holder(parcelFileDescriptor);
    }

    @Override
    public final ParcelFileDescriptor rewindAndGet() {
        Holder localHolder = holder;

        try {
            // Moves the file offset back to 0 so the next read starts at the first byte; the
            // offset lseek returns is ignored.
            Os.lseek(localHolder.descriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            // The errno failure is wrapped in an IOException and rethrown unchecked, so callers of
            // rewindAndGet receive it as an IOException.
            throw ParcelFileDescriptorRewinder.<RuntimeException>sneakyThrow(new IOException(e));
        }

        // Returns the same descriptor object rather than a copy, so earlier holders of it also see
        // the rewound position.
        return localHolder.descriptor;
    }

    @Override
    public final void cleanup() {
        // Nothing to release.
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the checked
        // exception, and after erasure the original Throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw, although the method never
        // returns.
        throw (T) thrown;
    }

    public static final class Holder {
        public final ParcelFileDescriptor descriptor;

        public Holder(ParcelFileDescriptor descriptor) {
            this.descriptor = descriptor;
        }
    }
}
