/*
 * Exposes a symbol resolver and type-system settings; defaultBinding pairs the default type system
 * context with the default preparer.
 */
package com.obsatro.online.sdk.common.internal

public interface TypeCheckerProvider : TypeCheckerSupport {
   public val symbolResolver: SymbolResolver

    public val typeSettings: TypeSystemContext

    public companion object {
        public val defaultBinding: TypeCheckerBinding =
            TypeCheckerBinding(TypeSystemContext.DefaultTypeSystemContext, TypePreparer.DefaultTypePreparer)
    }
}
