package com.obsatro.online.sdk.common.internal

/** Identity hash of an object in hex, as debug strings show it. */
internal val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

/** Simple name of an object's runtime class. */
internal val Any.classSimpleName: String
    get() = this::class.java.simpleName
