/*
 * Models a read-only property whose Getter is created from this property on demand and held in a
 * CachedValues.LazySoftValue. invoke, callGetter and getAccessor all reach that same getter
 * through getGetter.
 */
package com.obsatro.online.sdk.common.internal

import java.lang.reflect.Member

open class PropertyImpl<T, out V> : KPropertyBase<V>, KPropertyInterface<T, V> {

    private val getter: CachedValues.LazySoftValue<Getter<T, V>> = CachedValues.LazySoftValue { Getter(this) }

    final override fun getAccessor(): KPropertyBase.KGetterBase<V> {
        return getGetter()
    }

    private val member: LazyValue<Member?> = LazyFactory.create(2) { computeMember() }

    constructor(container: Container, descriptor: CallableDescriptor) : super(container, descriptor)

    constructor(container: Container, name: String, signature: String, receiver: Any?) : super(container, name, signature, receiver)

    fun callGetter(receiver: T): V {
        // Delegates to call, which Getter inherits from KPropertyBase.KGetterBase; Getter.invoke
        // routes back through here.
        return getGetter().call(receiver)
    }

    final override fun getGetter(): Getter<T, V> {
        // Reads the getter through its holder rather than storing it directly.
        return getter.invoke()
    }

    class Getter<T, out V>(property: PropertyImpl<T, V>) : KPropertyBase.KGetterBase<V>(), KPropertyInterface.KGetterInterface<T, V> {
        private val property: PropertyImpl<T, V> = property

        override fun invoke(receiver: T): V {
            return property.callGetter(receiver)
        }

        override fun getProperty(): KPropertyBase<V> {
            return property
        }

    }

    final override fun invoke(receiver: T): V {
        return callGetter(receiver)
    }
}
