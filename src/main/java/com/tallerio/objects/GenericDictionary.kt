/*
 * Holds a string id plus an optional name, res, image, payload object and second id. These are set
 * only through the constructors, because every setter is private. Equality and hashCode cover all
 * seven properties, and toString shows the name or, when it is null, the id.
 */
package com.tallerio.objects

class GenericDictionary (val id :String) :Cloneable {
	/**
	 * Leaves image and id2 null and translateName true.
	 */
	constructor(id :String, name :String, res :Int, object1 :Any?) : this(id){
		this.name = name
		this.`object` = object1
		this.res = res
	}
	
	constructor(id :String, name :String?, res :Int, object1 :Any?, id2 :String?) : this(id){
		this.name = name
		this.`object` = object1
		this.res = res
		this.id2 = id2
	}
	
	constructor(id :String, name :String?, object1 :Any?) : this(id){
		this.name = name
		this.`object` = object1
	}
	
	/**
	 * Because this constructor clears translateName, its objects differ in equals and hashCode
	 * from those built by the other constructors, even when image is null.
	 */
	constructor(id :String, name :String?, image :String?, object1 :Any?) : this(id){
		this.name = name
		this.`object` = object1
		this.image = image
		translateName = false
	}
	
	@Throws(CloneNotSupportedException::class)
	public override fun clone() : Any {
		return super.clone()
	}
	
	// Cleared only by the constructor that takes an image
	var translateName :Boolean = true
		private set
	var name :String? = null
		private set	
	var res :Int? = null
		private set
	var image :String? = null
		private set
	var `object` :Any? = null
		private set
	var id2 :String? = null
		private set
	
	override fun equals(other :Any?) :Boolean {
		if(this === other) return true
		if(other !is GenericDictionary) return false
		if(id != other.id) return false
		if(translateName != other.translateName) return false
		if(name != other.name) return false
		if(res != other.res) return false
		if(image != other.image) return false
		if(`object` != other.`object`) return false
		if(id2 != other.id2) return false
		return true
	}
	
	override fun hashCode() :Int {
		var result = id.hashCode()
		result = 31 * result + (if (translateName) 1 else 0)
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (res?.hashCode() ?: 0)
		result = 31 * result + (image?.hashCode() ?: 0)
		result = 31 * result + (`object`?.hashCode() ?: 0)
		result = 31 * result + (id2?.hashCode() ?: 0)
		return result
	}
	
	/**
	 * With a null name, the id is returned.
	 */
	override fun toString() = name ?: id
}
