/*
 * Adapts a java.util.Random to Kotlin's Random; subclasses supply the generator.
 */
package com.obsatro.online.sdk.common.internal

import java.util.Random

abstract class RandomNumberSource : kotlin.random.Random() {
    abstract val random: Random

    final override fun nextInt(): Int = random.nextInt()
}
