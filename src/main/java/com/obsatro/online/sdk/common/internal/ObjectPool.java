/*
 * Fixed-capacity stack used as an object pool: accepts pushes an item on top if there is room and
 * reports whether it was kept, and next pops the most recently added item or returns null when
 * empty. poolType 0 skips the identity scan that every other type performs before storing.
 */
package com.obsatro.online.sdk.common.internal;

public class ObjectPool implements ValueFilter {
    public int size;
    public final Object[] items;
    public final int poolType;

    /**
     * Both branches demand a positive size, so a zero or negative maxPoolSize always throws.
     */
    public ObjectPool(int maxPoolSize, int poolType) {
        this.poolType = poolType;
        if (poolType != 1) {
            if (maxPoolSize > 0) {
                items = new Object[maxPoolSize];
                return;
            }
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxPoolSize];
    }

    @Override
    public boolean accepts(Object item) {
        switch (this.poolType)
        {
            case 0:
                int count = this.size;
                Object[] items = this.items;
                // A full pool returns false and does not store the item; with capacity 2, a third
                // push is refused.
                if (count < items.length)
                {
                    items[count] = item;
                    this.size = count + 1;
                    return true;
                }

                return false;

            default:
                // Other pool types reject an item that is already pooled.
                int i = 0;

                while (true)
                {
                    int size = this.size;
                    if (i < size)
                    {
                        // Identity, not equals, is compared, so an equal but distinct object is
                        // still accepted.
                        if (this.items[i] == item)
                        {
                            break;
                        }
                        i++;
                    }
                    else
                    {
                        if (size < this.items.length)
                        {
                            this.items[size] = item;
                            this.size = size + 1;
                            return true;
                        }

                        return false;
                    }
                }

                // A repeated item throws rather than returning false.
                throw new IllegalStateException("Already in the pool!");
        }
    }

    @Override
    public Object next() {
        switch (this.poolType) {
            case 0:
                int i = this.size;
                if (i > 0) {
                    Object[] array0 = this.items;
                    Object instance = array0[i - 1];
                    // The vacated slot is cleared so the pool keeps no reference to an object it
                    // has handed out.
                    array0[i - 1] = null;
                    this.size = i - 1;
                    return instance;
                }
                break;
            default:
                int i2 = this.size;
                if (i2 > 0) {
                    Object[] array = this.items;
                    Object instance = array[i2 - 1];
                    array[i2 - 1] = null;
                    this.size = i2 - 1;
                    return instance;
                }
                break;
        }
        return null;
    }
}
