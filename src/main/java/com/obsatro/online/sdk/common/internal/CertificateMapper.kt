/*
 * Contract for turning one X509Certificate into another; implementations may return null instead
 * of a certificate.
 */
package com.obsatro.online.sdk.common.internal

import java.security.cert.X509Certificate

interface CertificateMapper {
    fun map(certificate: X509Certificate): X509Certificate?
}
