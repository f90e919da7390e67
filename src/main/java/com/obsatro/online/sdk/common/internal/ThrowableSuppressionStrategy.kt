/*
 * Attaches a suppressed exception to its cause. Throwable.addSuppressed is used except on Android
 * below API 19, which lacks it; there the base strategy handles it.
 */
package com.obsatro.online.sdk.common.internal

open class ThrowableSuppressionStrategy : BaseSuppressionStrategy() {
    final override fun suppress(cause: Throwable, exception: Throwable) {
        val sdkVersion = AndroidSdkVersion.sdkVersion
        if (sdkVersion != null && sdkVersion < 19) {
            super.suppress(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    private object AndroidSdkVersion {
        /**
         * This is null off Android, or when reading SDK_INT fails or gives a non-positive value,
         * so those runtimes take the addSuppressed path.
         */
        val sdkVersion: Int? =
            runCatching {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                    .get(null) as? Int
            }
                .getOrNull()
                ?.takeIf { it > 0 }
    }
}
