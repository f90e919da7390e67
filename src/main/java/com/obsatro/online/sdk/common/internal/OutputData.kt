package com.obsatro.online.sdk.common.internal

/**
 * What a payment component derives from its input: the fields with their validation.
 */
interface OutputData
