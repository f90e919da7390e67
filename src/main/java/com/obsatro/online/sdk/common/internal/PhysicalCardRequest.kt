package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Address
import com.tallerio.api.model.Contract
import retrofit2.Response

/**
 * A physical card asked for the contract contractId, sent to the name, phone and address given
 * (the API request's fields, in its order); the answer is the contract with its card requested.
 */
class PhysicalCardRequest(
    private val repository: ContractRepository, private val email: String?, private val contractId: String?,
    private val internationalPrefix: String?, private val mobile: String?, private val name: String?,
    private val address: Address?,
) : AuthBodyErrorRepository<Contract, Contract>() {
    override suspend fun fetchResponse(): Response<Contract> = repository.a.service.requestPhysicalCard(
        com.tallerio.api.model.request.PhysicalCardRequest(email, contractId, internationalPrefix, mobile, name, address)
    )

    override fun mapBody(body: Contract): Contract = body
}
