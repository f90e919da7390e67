package com.obsatro.online.sdk.common.internal

/** A part the app component hands to the components it builds (the app's database). */
interface Dependency
