/*
 * Wraps an AppDatabase instance, exposed publicly as localDataSource.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.room.AppDatabase

class BrandDataSource(
    val localDataSource: AppDatabase,
)
