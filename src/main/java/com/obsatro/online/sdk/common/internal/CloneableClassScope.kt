/*
 * Supplies a member named clone for the owner. h() creates it with U0, fills it through N0 with
 * b.J0() as receiver and oc1.a twice, and returns xn5.g0 of it.
 */
package com.obsatro.online.sdk.common.internal

class CloneableClassScope(storageManager: pa5, owner: od0): lz1(storageManager, owner) {

    override fun h(): List<zv1> {
        val cloneFunction = k45.U0(
            b,
            cloneName,
            q00.a.DECLARATION,
            w65.a,
        )

        val receiver = b.J0()
        val emptyList = oc1.a

        cloneFunction.N0(
            null,
            receiver,
            emptyList,
            emptyList,
            o31.e(b).f(),
            li3.OPEN,
            s31.c_3,
        )

        return xn5.g0(cloneFunction)
    }

    companion object {

        private val cloneName = Name.identifier("clone")
    }
}
