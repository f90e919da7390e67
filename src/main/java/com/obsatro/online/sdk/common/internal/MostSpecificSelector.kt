/*
 * Identity selector on member descriptors: it returns its argument unchanged wherever a
 * descriptor-mapping function is expected.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.Lambda as FunctionBase

object MostSpecificSelector : FunctionBase<MemberDescriptor>(1), (MemberDescriptor) -> MemberDescriptor {
    override fun invoke(descriptor: MemberDescriptor): MemberDescriptor = descriptor
}
