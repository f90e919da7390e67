/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.obsatro.online.sdk.common.internal

class SdkSettings
