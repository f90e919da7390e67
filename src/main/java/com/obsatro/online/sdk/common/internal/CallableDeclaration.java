/*
 * Contract for a callable declaration: its original, visibility, extension receiver, kind,
 * overridden declarations, type parameters, suspend flag and return type, plus substitute, which
 * yields a declaration for a given TypeReplacer.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Collection;
import java.util.List;

public interface CallableDeclaration extends HasAnnotations, DeclarationElement {
    CallableDeclaration getOriginal();

    ExtendedListener getVisibility();

    SelectableListener getExtensionReceiverParameter();

    MemberKind getKind();

    /**
     * Narrows the inherited result so overridden declarations are typed as callables.
     */
    @Override
    Collection<? extends CallableDeclaration> getOverriddenDescriptors();

    List<Playable> getTypeParameters();

    boolean isSuspend();

    SelectableListener getReturnType();

    CallableDeclaration substitute(TypeReplacer substitutor);
}
