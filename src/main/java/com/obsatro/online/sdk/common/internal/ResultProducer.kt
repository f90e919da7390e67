/*
 * Declares an empty interface whose type parameter E is only consumed.
 */
package com.obsatro.online.sdk.common.internal

interface ResultProducer<in E>
