/*
 * Holds routing request settings: an optional endpoint, a required apiKey, an optional application
 * id and version, and apiVersion and sdkVersion, which init fixes to constants for every instance.
 * equals, hashCode and toString all cover the same six fields, so two configs are equal only when
 * every field matches, and equal configs hash alike.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.jvm.internal.Intrinsics

class RoutingConfig(
    val endpoint: String?,
    val apiKey: String,
    val applicationId: String?,
    val applicationVersion: String?
) {
    val apiVersion: String
    val sdkVersion: String

    /**
     * These two fields are not constructor parameters, so callers cannot set them and they never
     * differ between instances.
     */
    init {
        apiVersion = "1"
        sdkVersion = "2.4.807"
    }

    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("RoutingConfig(endpoint=").append(endpoint).append(", apiVersion=").append(apiVersion)
            .append(", apiKey=").append(apiKey)
            .append(", sdkVersion=").append(sdkVersion)
            .append(", applicationId=").append(applicationId).append(", applicationVersion=")
            .append(applicationVersion).append(")")
        return builder.toString()
    }

    public override fun equals(other: Any?): Boolean {
        // The same instance returns true at once; otherwise fields are compared in order and the
        // first mismatch returns false.
        if (this !== other) {
            if (other !is RoutingConfig) {
                return false
            } else {
                val config = other
                // areEqual treats two nulls as equal, so two configs without an endpoint match on
                // this field.
                if (!Intrinsics.areEqual(this.endpoint, config.endpoint)) {
                    return false
                } else if (!Intrinsics.areEqual(this.apiVersion, config.apiVersion)) {
                    return false
                } else if (!Intrinsics.areEqual(this.apiKey, config.apiKey)) {
                    return false
                } else if (!Intrinsics.areEqual(this.sdkVersion, config.sdkVersion)) {
                    return false
                } else if (!Intrinsics.areEqual(this.applicationId, config.applicationId)) {
                    return false
                } else if (!Intrinsics.areEqual(this.applicationVersion, config.applicationVersion)) {
                    return false
                } else {
                    return true
                }
            }
        } else {
            return true
        }
    }

    public override fun hashCode(): Int {
        // A null field adds 0. With a null endpoint the first step gives 0 and the next gives
        // "1".hashCode() = 49, then each later field is added to the running value times 31, with
        // Int overflow wrapping silently.
        var result = if (this.endpoint == null) 0 else this.endpoint.hashCode()
        result = result * 31 + this.apiVersion.hashCode()
        result = result * 31 + this.apiKey.hashCode()
        result = result * 31 + this.sdkVersion.hashCode()
        result = result * 31 + (if (this.applicationId == null) 0 else
            this.applicationId.hashCode())
        result = result * 31 + (if (this.applicationVersion == null) 0 else
            this.applicationVersion.hashCode())
        return result
    }
}
