/*
 * Pager adapter that hands the fragment manager and int to its base class and keeps a reference to
 * its owning PagerOwner.
 */
package com.obsatro.online.sdk.common.internal;

public final class PagerFragmentAdapter extends BasePagerAdapter {
    public final PagerOwner parentComponent;

    public PagerFragmentAdapter(PagerOwner owner, PagerFragmentManager fragmentManager, int i) {
        super(fragmentManager, i);
        this.parentComponent = owner;
    }
}
