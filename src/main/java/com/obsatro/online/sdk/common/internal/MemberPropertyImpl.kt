/*
 * Property read through two receivers that can also be called directly as a two-argument function.
 * invoke and getValue both fetch the getter from getterRef and pass the receivers to its call
 * method. MemberPropertyGetter keeps a typed reference back to its property; its invoke and
 * getOwnerProperty both go through that reference.
 */
package com.obsatro.online.sdk.common.internal

open class MemberPropertyImpl<D, E, V>(
    container: Container,

    descriptor: CallableDescriptor
) : KPropertyBase<V>(container, descriptor), (D, E) -> V {

    /**
     * The getter is built by GetterInitializer and held in a LazySoftValue; getGetter and getValue
     * both read it from here.
     */
    val getterRef: LazyValues.LazySoftValue<MemberPropertyGetter<D, E, V>> =
        LazyValues.LazySoftValue(GetterInitializer(this, 0))

    val javaMember = FragmentViewModelHelper.createLazy(2, GetterInitializer(this, 1))

    fun getValue(receiver1: D, receiver2: E): V {
        return getterRef.invoke().call(receiver1, receiver2)
    }

    final override fun invoke(receiver1: D, receiver2: E): V {
        return getValue(receiver1, receiver2)
    }

    final override fun getGetter(): MemberPropertyGetter<D, E, V> {
        return getterRef.invoke()
    }

    class MemberPropertyGetter<D, E, V>(
        property: MemberPropertyImpl<D, E, out V>
    ) : KPropertyBase.Getter<V>(), (D, E) -> V {

        @Suppress("UNCHECKED_CAST")
        val property: MemberPropertyImpl<D, E, V> = property as MemberPropertyImpl<D, E, V>

        override fun invoke(receiver1: D, receiver2: E): V {
            return property.getValue(receiver1, receiver2)
        }

        override fun getOwnerProperty(): MemberPropertyImpl<D, E, V> {
            return property
        }
    }
}
