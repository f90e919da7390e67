package com.obsatro.online.sdk.common.internal

/**
 * Injected into SearchLocationFragment, which calls none of its members.
 */
class SessionHelper
