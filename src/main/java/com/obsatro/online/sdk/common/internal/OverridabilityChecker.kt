/*
 * Compares two descriptors and returns a code. It gives 4 unless both are lc4 with equal names;
 * among those, 1 when UserResolver counts both as fields, 4 when neither, and 3 when exactly one.
 */
package com.obsatro.online.sdk.common.internal

class OverridabilityChecker : lj1 {

    override fun b(
        superDescriptor: o00,
        subDescriptor: o00,
        descriptor: od0?
    ): Int {

        if (subDescriptor is lc4 &&
            superDescriptor is lc4) {

            if (subDescriptor.getName() !=
                superDescriptor.getName()) {
                return 4
            }

            if (UserResolver.isField(subDescriptor) &&
                UserResolver.isField(superDescriptor)) {
                return 1
            }

            if (!UserResolver.isField(subDescriptor) &&
                !UserResolver.isField(superDescriptor)) {
                return 4
            }

            return 3
        }

        return 4
    }

    /**
     * Always 3, whatever descriptors are later compared.
     */
    override fun a(): Int = 3
}
