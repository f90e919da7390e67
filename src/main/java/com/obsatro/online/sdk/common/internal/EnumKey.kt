/*
 * Describes an enum constant by its class id (config) and by its constant name (state).
 */
package com.obsatro.online.sdk.common.internal

class EnumKey(id: Name, val enumValue: Enum<*>) : EnumDescriptor(id), ConfigurationProvider {
    override val config: ClassId
        get() {
            var enumClass: Class<*> = enumValue::class.java
            // A constant with its own body is an anonymous subclass whose isEnum is false, so its
            // enclosing enum class is used.
            if (!enumClass.isEnum) {
                enumClass = enumClass.enclosingClass
            }
            return enumClass.classId
        }

    override val state: Name
        get() = Name.identifier(enumValue.name)
}
