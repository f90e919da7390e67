/*
 * Serializable holder of an id, an optional name and an int. Its equals and hashCode are based on
 * all three values, and its toString lists them.
 */
package com.tallerio.objects

import kotlinx.serialization.Serializable

@Serializable
class Station (val id :String, val name :String?, val res :Int) {
	override fun toString(): String {
		return "Station(id=$id, name=$name, res=$res)"
	}
	
	override fun equals(other :Any?) :Boolean {
		if(this === other) return true
		if(other !is Station) return false
		if(id != other.id) return false
		if(name != other.name) return false
		if(res != other.res) return false
		return true
	}
	
	override fun hashCode() :Int {
		var result = id.hashCode()
		result = 31 * result + (name?.hashCode() ?: 0)
		// The result is (idHash * 31 + nameHash) * 31 + res.
		result = res.hashCode() + 31 * result
		return result
	}
}
