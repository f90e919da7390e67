package com.obsatro.online.sdk.common.internal

/**
 * The ClassId of a loaded class: its package, and its name within the package, nested names joined by dots.
 */
internal val Class<*>.classId: ClassId
    get() {
        val packageName = `package`?.name ?: name.substringBeforeLast('.', "")
        val relativeName = if (packageName.isEmpty()) name else name.substring(packageName.length + 1)
        return ClassId(FqName(packageName), FqName(relativeName.replace('$', '.')))
    }
