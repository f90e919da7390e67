/*
 * Declares a single callback, onUpdate, with no arguments or result.
 */
package com.tallerio.objects

interface GenericListener {
		fun onUpdate()
}
