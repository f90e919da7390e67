package com.obsatro.online.sdk.common.internal

import com.google.gson.annotations.SerializedName

/**
 * Body of ApiService's request of the same name: the contract and the roaming network to activate
 * on it (as a contract's network names it).
 */
class ActiveNetworksRequest(
    @SerializedName("contractId") val contractId: String?,
    @SerializedName("network") val network: String?
)
