package com.obsatro.online.sdk.common.internal

/**
 * Body of ApiService's request of the same name; no caller in this build fills it yet.
 */
class ActiveNetworksRequest
