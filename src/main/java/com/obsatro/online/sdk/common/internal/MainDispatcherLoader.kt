/*
 * Finds the main coroutine dispatcher once, when the object is first used, through the service
 * loader entries for MainDispatcherFactory. The factory with the highest load priority builds the
 * dispatcher, and a failure either in building it or in finding any factory ends in an
 * IllegalStateException.
 */
package com.obsatro.online.sdk.common.internal

import java.util.ServiceLoader
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

@OptIn(InternalCoroutinesApi::class)
internal object MainDispatcherLoader {
    @JvmField
    val dispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        System.getProperty("kotlinx.coroutines.fast.service.loader")
        val factories = ServiceLoader.load(
            MainDispatcherFactory::class.java,
            MainDispatcherFactory::class.java.classLoader
        ).iterator().asSequence().toList()
        val factory = factories.maxByOrNull { it.loadPriority }
        var mainDispatcher: MainCoroutineDispatcher? = null
        if (factory != null) {
            try {
                // The chosen factory receives the full list of discovered factories.
                mainDispatcher = factory.createDispatcher(factories)
            } catch (e: Throwable) {
                // The original error is kept as the cause, with the factory's optional hint
                // appended after a period.
                throw IllegalStateException("Module with the Main dispatcher had failed to initialize" + (factory.hintOnError()?.let { ". $it" } ?: ""), e)
            }
        }
        // This is null only when no factory was found at all.
        return mainDispatcher
            ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
