/*
 * Supplies a host's certificate chain as X.509 certificates, cleaned by the trust provider's chain
 * cleaner when one is set. Each entry must be an X509Certificate or the cast throws.
 */
package com.obsatro.online.sdk.common.internal

import java.security.cert.Certificate
import java.security.cert.X509Certificate

internal class CertificateChainSupplier(
  private val trustProvider: TrustProvider,
  private val certificates: List<Certificate>,
  private val hostname: String
) : () -> List<X509Certificate> {

  override fun invoke(): List<X509Certificate> {
    val cleaned = trustProvider
      .chainCleaner?.clean(certificates, hostname)
      ?: certificates

    return cleaned.map { it as X509Certificate }
  }
}
