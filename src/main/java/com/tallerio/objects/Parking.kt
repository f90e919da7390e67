/*
 * Serializable holder of an id, an optional name and two ints; equality is by identity.
 */
package com.tallerio.objects

import kotlinx.serialization.Serializable

@Serializable
class Parking(val id  :String, val name  :String?, val res :Int, val res2 :Int)
