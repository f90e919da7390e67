/*
 * Holds a list of ids, an optional name and an int. Its hand-written equals, hashCode and toString
 * replace the ones a data class would otherwise generate.
 */
package com.tallerio.objects

data class Connector (val ids: List<String>, val name :String?, val res :Int) {
	override fun toString(): String {
		return "Connector(ids=$ids, name=$name, res=$res)"
	}
	
	override fun equals(other :Any?) :Boolean {
		if(this === other) return true
		if(other !is Connector) return false
		if(ids != other.ids) return false
		if(name != other.name) return false
		if(res != other.res) return false
		return true
	}
	
	override fun hashCode() :Int {
		var result = ids.hashCode()
		// A null name adds 0 to the running hash.
		result = 31 * result + (name?.hashCode() ?: 0)
		result = res.hashCode() + 31 * result
		return result
	}
}
