package com.obsatro.online.sdk.common.internal

/**
 * Sets the flag held in [state] when the visited class id equals zs2.c.
 */
class FlagSettingListener(val state: hl4) : px2.c {
    override fun onIntercept(classId: ClassId, reporter: Reporter): px2.a? {
        if (classId == zs2.c)  {
           state.a = true
        }
        // Returns null whether or not the flag was set.
        return null
    }

    override fun onReset() {}
}
