/*
 * Wraps strings longer than one character as "L<p>;", so "abc" becomes "Labc;"; one-character or
 * empty strings pass through unchanged.
 */
package com.obsatro.online.sdk.common.internal

object ClassDescriptorMapper : Function1<String, String> {
    override fun invoke(p: String) : String =
        if (p.length > 1) "L$p;" else p
}
