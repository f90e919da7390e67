package com.obsatro.online.sdk.common.internal

/**
 * Only holds the local Database and adds no behaviour of its own.
 */
class BrandDataSource(
    val localDataSource: Database,
)
