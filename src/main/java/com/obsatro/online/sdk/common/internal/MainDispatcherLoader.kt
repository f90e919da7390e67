package com.obsatro.online.sdk.common.internal

import java.util.ServiceLoader

/**
 * The dispatcher is created once, on first access to this object.
 */
internal object MainDispatcherLoader {
    @JvmField
    val dispatcher: MainDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainDispatcher {
        systemProp("kotlinx.coroutines.fast.service.loader", true)
        val factories = ServiceLoader.load(
            MainDispatcherFactory::class.java,
            MainDispatcherFactory::class.java.classLoader
        ).iterator().asSequence().toList()
        // The factory with the highest loadPriority wins.
        val factory = factories.maxByOrNull { it.loadPriority }
        var mainDispatcher: MainDispatcher? = null
        if (factory != null) {
            try {
                mainDispatcher = factory.createDispatcher()
            } catch (e: Throwable) {
                factory.hintOnError()
            }
        }
        return mainDispatcher
            ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
    }
}
