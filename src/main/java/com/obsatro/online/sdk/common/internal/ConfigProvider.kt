/*
 * A ServiceProvider and ServiceScope that also hands out its Store.
 */
package com.obsatro.online.sdk.common.internal

interface ConfigProvider : ServiceProvider, ServiceScope {
    fun getStore(): Store
}
