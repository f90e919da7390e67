package com.obsatro.online.sdk.common.internal

/** An item that ToStringMapper shows by its toString text. */
interface DisplayItem
