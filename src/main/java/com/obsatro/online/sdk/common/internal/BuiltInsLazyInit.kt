/*
 * Builds a JvmBuiltInsCustomizer on demand from one JvmBuiltIns instance and the storage manager.
 */
package com.obsatro.online.sdk.common.internal

class BuiltInsLazyInit(val builtIns: JvmBuiltIns, val storageManager: StorageManager): Function0<JvmBuiltInsCustomizer> {
    override operator fun invoke(): JvmBuiltInsCustomizer = JvmBuiltInsCustomizer(builtIns.builtInsModule, storageManager, JvmBuiltinsProvider(builtIns))
}
