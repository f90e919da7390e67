package com.obsatro.online.sdk.common.internal

/** A component that hands out a part (Dependency) to the components it builds: the app's database. */
interface DependencyComponent {
    fun dependency(): Dependency?
}
