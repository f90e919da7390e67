package com.obsatro.online.sdk.common.internal

/**
 * Repository over the app's API client (wallet, payment methods, contracts, EVs).
 */
class WalletRepository(@JvmField val a: ApiClient) : BillingProfileRepository(a)
