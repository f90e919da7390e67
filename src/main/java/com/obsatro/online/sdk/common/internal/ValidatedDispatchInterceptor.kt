/*
 * Forwards top-level type conversion to the delegate and passes any non-null result to
 * CapturedTypeWrapper.wrapIfNeeded, with the classifier if it is a TypeParameterSymbol, otherwise
 * null. isEnabled reports the constructor flag.
 */
package com.obsatro.online.sdk.common.internal

internal class ValidatedDispatchInterceptor(
    delegate: TypeSubstitution,
    private val enabled: Boolean,
) : DelegatingTypeEnhancer(delegate) {
    override fun convertTopLevelType(wx: AbstractTypeImpl): TypeProjection? =
        delegate.convertTopLevelType(wx)?.let {
            CapturedTypeWrapper.wrapIfNeeded(it, wx.descriptor.classifier as? TypeParameterSymbol)
        }

    override fun isEnabled(): Boolean = enabled
}
