/*
 * Replaces ConfigProvider keys with their stored projection, turning a star projection into an
 * out-projection of its type; other keys yield null.
 */
package com.obsatro.online.sdk.common.internal

class ProjectionTypeMapper : TypeSubstitution() {

    override fun get(key: KotlinType): TypeProjection? {
        return (key as? ConfigProvider)
            ?.let {
                if (it.getStore().isStarProjection) {
                    TypeProjectionImpl(Variance.OUT_VARIANCE, it.getStore().type)
                } else {
                    it.getStore()
                }
            }
    }
}
