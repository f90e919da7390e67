/*
 * Builds two lookup tables for JSON text. ESCAPE_TABLE maps an escape letter to the character it
 * stands for. CHAR_TYPES gives each low character code its token class.
 */
package com.obsatro.online.sdk.common.internal

public object JsonEscapes {
    private const val MAX_ESCAPE = 'u'

    @JvmField
    public val ESCAPE_TABLE: CharArray = CharArray(MAX_ESCAPE.code + 1)

    init {
        repeat(' '.code) {
            setEscape(it, 'u')
        }
        setEscape('\b'.code, 'b')
        setEscape('\t'.code, 't')
        setEscape('\n'.code, 'n')
        setEscape('\u000c'.code, 'f')
        setEscape('\r'.code, 'r')
        setEscape('/'.code, '/')
        setEscape('\"'.code, '"')
        setEscape('\\'.code, '\\')
    }

    @JvmField
    public val CHAR_TYPES: ByteArray = ByteArray(0x7e)

    // Token classes: 1 quote, 2 backslash, 3 whitespace, 4 comma, 5 colon,
    // 6/7 object start/end, 8/9 array start/end, 127 control character.
    init {
        // The range includes the space (0x20). It is reclassified as whitespace just below.
        for (i in 0..0x20) {
            CHAR_TYPES[i] = 127
        }
        CHAR_TYPES['\t'.code] = 3
        CHAR_TYPES['\r'.code] = 3
        CHAR_TYPES['\n'.code] = 3
        CHAR_TYPES[' '.code] = 3

        CHAR_TYPES[','.code] = 4
        CHAR_TYPES[':'.code] = 5

        CHAR_TYPES['{'.code] = 6
        CHAR_TYPES['}'.code] = 7
        CHAR_TYPES['['.code] = 8
        CHAR_TYPES[']'.code] = 9

        CHAR_TYPES['\"'.code] = 1
        CHAR_TYPES['\\'.code] = 2
    }

    /**
     * Indexes by the escape letter and stores the real character. For example,
     * setEscape('\n'.code, 'n') puts '\n' at 'n'. Calls with 'u' change nothing.
     */
    fun setEscape(ch: Int, c: Char) {
        if (c != 'u') {
            ESCAPE_TABLE[c.code] = ch.toChar()
        }
    }
}
