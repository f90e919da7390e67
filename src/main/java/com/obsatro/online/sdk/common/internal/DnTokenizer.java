/*
 * Low-level tokenizer over a distinguished name held as text. readAttributeType reads an attribute
 * type up to its '=', readEscapedChar turns a backslash escape into one char, and decodeHexByte
 * turns two hex digits into a byte value. All three share position as a cursor into the chars
 * array and throw IllegalStateException on malformed or truncated input. The digest constructor
 * reuses the same integer fields to hold a size and derived counts, and stores its lookup result
 * in oidOrName.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

import javax.security.auth.x500.X500Principal;

// Built either from a tree digest (parameter set lookup) or from a principal's RFC 2253 name (DN parsing).
public final class DnTokenizer {

    public Object chars;
    public final int length;
    public final Object oidOrName;

    /**
     * Cursor shared by the parsing methods. readEscapedChar leaves it on the last character it
     * consumed, and readAttributeType leaves it on the first character of the value.
     */
    public int position;
    public int keywordStart;
    public int keywordEnd;
    public int checksumLength;

    public DnTokenizer(f1 treeDigest) {

        Objects.requireNonNull(treeDigest, "treeDigest == null");
        this.chars = treeDigest;

        g51 treeDigestDescriptor = j51.a(treeDigest);

        final String algorithmName = treeDigestDescriptor.e();

        int digestSize;
        // The SHAKE names get fixed sizes of 32 and 64; any other digest takes its size from the
        // descriptor.
        if (algorithmName.equals("SHAKE128")) {
            digestSize = 32;
        } else if (algorithmName.equals("SHAKE256")) {
            digestSize = 64;
        } else {
            digestSize = treeDigestDescriptor.f();
        }

        this.length = digestSize;
        this.position = 16;
        // keywordEnd and checksumLength receive two counts derived from length and the 16 held in
        // position, and keywordStart gets their sum. All four feed the lookup key below.
        int len1 = this.keywordEnd = (int) Math.ceil((double) (this.length * 8) / t36.h(16));
        int len2 = this.checksumLength = (int) Math.floor(t36.h((this.position - 1) * len1) / t36.h(this.position)) + 1;
        this.keywordStart = this.keywordEnd + len2;

        final String oidAlgorithmName = treeDigestDescriptor.e();

        Objects.requireNonNull(oidAlgorithmName, "algorithmName == null");

        this.oidOrName = oz5.c.get(oz5.a(oidAlgorithmName, this.length, this.position, this.keywordStart));

        if (this.oidOrName == null) {
            throw new IllegalArgumentException("cannot find OID for digest algorithm: "
                    + treeDigestDescriptor.e());
        }
    }

    public DnTokenizer(X500Principal principal) {
        this.oidOrName = principal.getName(X500Principal.RFC2253);
        this.length = ((String) this.oidOrName).length();
    }

    /**
     * Reads the hex pair at index and index+1 in either letter case; for example "C3" gives
     * 12*16+3 = 195. A pair that runs past the end or holds a non-hex digit throws.
     */
    public final int decodeHexByte(int index) {
        int next = index + 1;
        if (next >= this.length) {
            throw new IllegalStateException("Malformed DN: " + (String) this.oidOrName);
        }
        char[] text = (char[]) this.chars;
        int high = text[index];
        if (high >= 48 && high <= 57) {
            high -= 48;
        } else if (high >= 97 && high <= 102) {
            high -= 87;
        } else {
            if (high < 65 || high > 70) {
                throw new IllegalStateException("Malformed DN: " + (String) this.oidOrName);
            }
            high -= 55;
        }
        int low = text[next];
        if (low >= 48 && low <= 57) {
            low -= 48;
        } else if (low >= 97 && low <= 102) {
            low -= 87;
        } else {
            if (low < 65 || low > 70) {
                throw new IllegalStateException("Malformed DN: " + (String) this.oidOrName);
            }
            low -= 55;
        }
        return (high << 4) + low;
    }

    /**
     * Moves position past the current character, the escape's backslash, and returns the escaped
     * char; throws if the DN ends right there.
     */
    public final char readEscapedChar() {
        int index = this.position + 1;
        this.position = index;
        if (index != this.length) {
            char[] text = (char[]) this.chars;
            int current = text[index];
            // The DN special characters (space, %, backslash, underscore, quote, #, *, +, comma,
            // and ; < = > below) are escaped as themselves and returned unchanged.
            if (current != 32 && current != 37 && current != 92 && current != 95 && current != 34 && current != 35
                    && current != 42 && current != 43 && current != 44) {
                switch (current) {
                    case 59:
                    case 60:
                    case 61:
                    case 62:
                        break;
                    default:
                        // hex-encoded byte, possibly the lead byte of a UTF-8 sequence
                        int value = this.decodeHexByte(this.position);
                        this.position = this.position + 1;
                        char result;
                        // Values below 128 are plain ASCII. Lead bytes 192-223, 224-239 and
                        // 240-247 start UTF-8 sequences that need 1, 2 or 3 more escaped bytes.
                        // Any other lead byte gives '?'.
                        if (value < 128) {
                            result = (char) value;
                        } else if (value >= 192 && value <= 247) {
                            int count;
                            if (value <= 223) {
                                value &= 31;
                                count = 1;
                            } else if (value <= 239) {
                                count = 2;
                                value &= 15;
                            } else {
                                count = 3;
                                value &= 7;
                            }

                            // Each continuation must be another backslash-escaped pair whose top
                            // bits are 10. Example: \C3\A9 gives 195 & 31 = 3, then (3 << 6) +
                            // (169 & 63) = 233, which is 'é'. A missing backslash or a bad
                            // continuation returns '?'.
                            for (int k = 0; k < count; ++k) {
                                int next = this.position + 1;
                                this.position = next;
                                if (next == this.length || text[next] != '\\') {
                                    return '?';
                                }

                                this.position = next + 1;
                                int part = this.decodeHexByte(next + 1);
                                ++this.position;
                                if ((part & 192) != 128) {
                                    result = 63;
                                    return result;
                                }

                                value = (value << 6) + (part & 63);
                            }

                            result = (char) value;
                        } else {
                            result = 63;
                        }

                        return result;
                }
            }

            return text[index];
        } else {
            throw new IllegalStateException("Unexpected end of DN: " + (String) this.oidOrName);
        }
    }

    /**
     * Skips leading spaces, scans the type up to '=' or a space, and requires '=' after any
     * trailing spaces. It then skips spaces after '=' so position lands on the value. Returns null
     * if only spaces remain. Example: " cn = Foo" yields "cn" with position on 'F'.
     */
    public final String readAttributeType() {
        char[] text = (char[]) this.chars;
        while (this.position < this.length && text[this.position] == ' ') {
            ++this.position;
        }
        if (this.position == this.length) {
            return null;
        }

        this.keywordStart = this.position;
        ++this.position;
        while (this.position < this.length
                && text[this.position] != '='
                && text[this.position] != ' ') {
            ++this.position;
        }
        if (this.position >= this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + (String) this.oidOrName);
        }

        this.keywordEnd = this.position;
        if (text[this.position] == ' ') {
            while (this.position < this.length
                    && text[this.position] != '='
                    && text[this.position] == ' ') {
                ++this.position;
            }

            if (text[this.position] != '='
                    || this.position == this.length) {
                throw new IllegalStateException("Unexpected end of DN: " + (String) this.oidOrName);
            }
        }

        ++this.position;

        while (this.position < this.length && text[this.position] == ' ') {
            ++this.position;
        }

        int end = this.keywordEnd;
        int start = this.keywordStart;
        // strip an "OID." prefix
        if (end - start > 4
                && text[start + 3] == '.'
                && (text[start] == 79 || text[start] == 111)
                && (text[start + 1] == 73 || text[start + 1] == 105)
                && (text[start + 2] == 68 || text[start + 2] == 100)) {
            this.keywordStart = start + 4;
        }

        return new String(text, this.keywordStart, end - this.keywordStart);
    }
}
