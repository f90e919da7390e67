package com.obsatro.online.sdk.common.internal

/**
 * Fetches the invoice document of a session (getInvoiceDocument).
 */
class InvoiceDocumentRequest(private val repository: ChargingSessionRepository, private val invoiceId: String) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.getInvoiceDocument(invoiceId)
}
