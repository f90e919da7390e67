package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Opens [fragment] over [target], in the target's container, on the back stack; [target] gets
 * [requestCode]'s result. [op] 1 adds the fragment over the target, any other value replaces it.
 */
fun FragmentManager.beginFragmentTransaction(fragment: Fragment, target: Fragment, op: Int, requestCode: Int) {
    @Suppress("DEPRECATION")
    fragment.setTargetFragment(target, requestCode)
    val transaction = beginTransaction()
    if (op == 1) transaction.add(target.id, fragment, fragment.toString())
    else transaction.replace(target.id, fragment, fragment.toString())
    transaction.addToBackStack(null).commit()
}
