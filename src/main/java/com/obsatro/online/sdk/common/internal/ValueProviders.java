/*
 * Supplies a Glide DataRewinder factory whose rewinders just return the object they were built
 * with, alongside a per-instance map that the constructor leaves empty.
 */
package com.obsatro.online.sdk.common.internal;

import com.bumptech.glide.load.data.DataRewinder;

import java.util.HashMap;

public final class ValueProviders
{
    public ValueProviders()
    {
        entries = new HashMap();

    }

    public final HashMap entries;
    public static final DataRewinder.Factory<Object>   DEFAULT_FACTORY;
    static
    {
        DEFAULT_FACTORY = new DataRewinder.Factory<Object>()
        {
            @Override
            public final Class<Object> getDataClass()
            {
                // No data class is reported; every call throws.
                throw new UnsupportedOperationException("Not implemented");
            }

            @Override
            public final DataRewinder<Object> build(Object data)
            {
                // Each call wraps data in a new ConstantProvider; null data is stored as is.
                return new ConstantProvider(data);
            }
        };
    }

    /**
     * Returns the value it was created with; releasing it does nothing.
     */
    public static final class ConstantProvider implements DataRewinder<Object>
        {

        @Override
        public final Object rewindAndGet()
        {
            // No state changes between calls, so every rewind returns the same object.
            return this.value;
        }

        @Override
        public final void cleanup()
        {
        }

        public final Object value;

        public ConstantProvider(Object value)
        {
            this.value = value;
        }
    }
}
