/*
 * Empty marker interface with no members, usable only as a type.
 */
package com.obsatro.online.sdk.common.internal

interface Marker12
