/*
 * Builds one MessageInfoFactory that tries GeneratedMessageInfoFactory.instance first and then a
 * DescriptorMessageInfoFactory found by reflection. If that class cannot be loaded or called,
 * emptyFactory takes its place. CombinedFactory asks its factories in array order, so the
 * generated factory wins whenever both support a type.
 */
package com.obsatro.online.sdk.common.internal;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class ProtoSchemaRegistry {
    /**
     * Supports no type, so CombinedFactory never reaches its messageInfoFor. A direct call throws
     * IllegalStateException.
     */
    public static final MessageInfoFactory emptyFactory = new MessageInfoFactory() {
        @Override
        public final MessageInfo messageInfoFor(Class<?> cls) {
            throw new IllegalStateException("This should never be called.");
        }

        @Override
        public final boolean isSupported(Class<?> cls) {
            return false;
        }
    };
    public final MessageInfoFactory factory;

    // Delegates to the first factory that supports the message type
    public static final class CombinedFactory implements MessageInfoFactory {
        public MessageInfoFactory[] factories;

        public CombinedFactory(MessageInfoFactory... messageInfoFactories) {
            this.factories = messageInfoFactories;
        }

        @Override
        public final boolean isSupported(Class<?> cls) {
            for (MessageInfoFactory messageInfoFactory : this.factories) {
                if (messageInfoFactory.isSupported(cls)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Scans in the same order as isSupported, so a type reported as supported resolves through
         * that same factory.
         */
        @Override
        public final MessageInfo messageInfoFor(Class<?> cls) {
            for (MessageInfoFactory messageInfoFactory : this.factories) {
                if (messageInfoFactory.isSupported(cls)) {
                    return messageInfoFactory.messageInfoFor(cls);
                }
            }
            // Reached only when no factory supports cls, which includes the case of an empty
            // array.
            throw new UnsupportedOperationException(new StringBuilder("No factory is available for message type: ").append(cls.getName()).toString());
        }
    }

    public ProtoSchemaRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        CombinedFactory combined = new CombinedFactory(GeneratedMessageInfoFactory.instance, getDescriptorMessageInfoFactory());
        Charset charset = ProtoInternal.DEFAULT_CHARSET;
        this.factory = combined;
    }

    private static MessageInfoFactory getDescriptorMessageInfoFactory() {
        try {
            // Any failure is caught and yields emptyFactory: a missing class or getInstance
            // method, an exception from the call, or a result that is not a MessageInfoFactory.
            return (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke((Object) null, new Object[0]);
        } catch (Exception e) {
            return emptyFactory;
        }
    }
}
