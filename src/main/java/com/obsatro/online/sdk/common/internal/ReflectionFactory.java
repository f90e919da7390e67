/*
 * Hands out Kotlin reflection objects: several methods return their argument unchanged, others
 * wrap a class or classifier in new objects, and h derives a lambda's name from its first generic
 * interface.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.List;

import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;

public class ReflectionFactory {
    public KType d(KType type) {
        yo5 typeImpl = (yo5) type;
        return new yo5(type.g(), type.c(), typeImpl.c, typeImpl.d | 2);
    }

    public String h(vv1 lambda) {
        // Throws if the lambda's class implements no interface, since index 0 must exist.
        String name = lambda.getClass().getGenericInterfaces()[0].toString();
        String prefix = "kotlin.jvm.functions.";
        if (name.startsWith(prefix)) {
            // 21 is the prefix's length, so kotlin.jvm.functions.Function1 becomes Function1.
            name = name.substring(21);
        }
        return name;
    }

    public KType j(KClassifier classifier, List arguments) {
        dl2.h(classifier, "classifier");
        dl2.h(arguments, "arguments");
        return new yo5(classifier, arguments, null, 0);
    }

    public cv2 a(dw1 typeParameter) {
        return typeParameter;
    }
    public nu2 b(Class klass) {
        return new ee0(klass);
    }

    public wu2 c(Class klass, String str) {
        return new h24(klass, str);
    }

    public jv2 e(wk3 lambda) {
        return lambda;
    }

    public sv2 f(pc4 lambda) {
        return lambda;
    }
    public uv2 g(qc4 lambda) {
        return lambda;
    }

    public String i(qy2 type) {
        return h(type);
    }
}
