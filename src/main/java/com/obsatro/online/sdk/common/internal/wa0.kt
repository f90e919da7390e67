package com.obsatro.online.sdk.common.internal

/**
 * Fetches the invoice document of a session (getInvoiceDocument).
 */
class wa0(private val repository: ChargingSessionRepository, private val invoiceId: String) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.getInvoiceDocument(invoiceId)
}
