/*
 * Predicate that returns true for a member element that is not hidden and is accessible from the
 * stored access context; hidden elements give false.
 */
package com.obsatro.online.sdk.common.internal;

public final class ElementFilter implements SingleArgFunction {
    public final AccessContext filter;

    @Override
    public final Object invoke(Object obj) {
        VisibleElement element = (MemberElement)obj;
        boolean visible = !VisibilityUtils.isHidden(element.getVisibility());
        return visible ? VisibilityUtils.isAccessible(element, this.filter) : visible;
    }

    public ElementFilter(AccessContext filter) {
        this.filter = filter;
    }
}
