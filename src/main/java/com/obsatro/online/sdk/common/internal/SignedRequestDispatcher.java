/*
 * Turns each handle it is invoked with into a SignedRequest bound to the stored private key,
 * certificate, encoder, resolver and cache policy. The request is wrapped with TaskHandle.wrap and
 * added to the queue for later processing.
 */
package com.obsatro.online.sdk.common.internal;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.concurrent.BlockingQueue;

public final class SignedRequestDispatcher implements Invokable {
    public final BlockingQueue queue;
    public final PrivateKey privateKey;
    public final RequestEncoder encoder;
    public final ContentSource resolver;
    public final CachePolicy provider;
    public final X509Certificate certificate;

    public SignedRequestDispatcher(
            final BlockingQueue queue, 
            final PrivateKey privateKey,
            final RequestEncoder encoder,
            final ContentSource resolver,
            final CachePolicy provider,
            final X509Certificate certificate
    ) {
        this.queue = queue;
        this.privateKey = privateKey;
        this.encoder = encoder;
        this.resolver = resolver;
        this.provider = provider;
        this.certificate = certificate;
    }
    
    @Override
    public void invoke(Object handle) {
        // The handle must be a TaskHandle. BlockingQueue.add throws IllegalStateException on a
        // full bounded queue instead of waiting.
        queue.add(TaskHandle.wrap(new SignedRequest((TaskHandle) handle, privateKey, encoder, resolver, provider, certificate)));
    }
}
