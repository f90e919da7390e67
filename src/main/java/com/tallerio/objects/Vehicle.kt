/*
 * Serializable holder of an id, an optional name, an int and an optional int.
 */
package com.tallerio.objects

import kotlinx.serialization.Serializable

@Serializable
class Vehicle (val id  :String, val name  :String?, val res :Int, val res2 :Int?)
