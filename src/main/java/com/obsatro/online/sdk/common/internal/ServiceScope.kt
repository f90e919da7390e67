/*
 * Interface that adds nothing to BaseScope, serving as a distinct subtype of it.
 */
package com.obsatro.online.sdk.common.internal

interface ServiceScope :
    BaseScope
