/*
 * Lists the two search modes, POSTAL_CODE and NONE.
 */
package com.obsatro.online.sdk.common.internal

enum class SearchMode{POSTAL_CODE,NONE}
