package com.obsatro.online.sdk.common.internal

class CharConstant(value: Char) : TypedConstant<Char>(value) {

    override fun getType(module: ElementTree): AbstractTypeImpl {
        // If the lookup gives null, reportNull is called first, and the !! below then throws if
        // that call returns.
        val w = module.root.findType(BasicType.CHAR)
        if (w == null) {
            BuiltInTypes.reportNull(62)
        }
        return w!!
    }

    override fun toString(): String {
        val code: Int = value.code
        val sb: String
        when (value) {
            '\b' -> {
                sb = "\\b"
            }
            '\t' -> {
                sb = "\\t"
            }
            '\n' -> {
                sb = "\\n"
            }
            '\u000c' -> {
                sb = "\\f"
            }
            '\r' -> {
                sb = "\\r"
            }
            else -> {
                // Unassigned, control, format, surrogate and private-use characters are shown as "?"
                val type: Byte = Character.getType(value).toByte()
                sb = if (type.toInt() !in listOf(
                        0,
                        13,
                        14,
                        15,
                        16,
                        18,
                        19
                    )
                ) value.toString() else "?"
            }
        }
        return String.format("\\u%04X ('%s')", code, sb)
    }
}
