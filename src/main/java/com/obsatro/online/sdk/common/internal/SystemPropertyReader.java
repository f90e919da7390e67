/*
 * Decides whether a named setting is switched on. It looks first at the result of the privileged
 * SystemPropertyAction2 and then at the calling thread's override map.
 */
package com.obsatro.online.sdk.common.internal;

import java.security.AccessControlException;
import java.security.AccessController;
import java.util.Map;

public final class SystemPropertyReader {
    public static final ThreadLocal<Map<String, String>> overrides = new ThreadLocal<>();

    // True only when the property's value is "true" in any letter case
    public static boolean isTrueProperty(String name) {
        boolean result = false;
        try {
            String value = (String) AccessController.doPrivileged(new SystemPropertyAction2(name));
            if (value == null) {
                // Consulted only when the first lookup gives null. A missing map or a missing key
                // falls back to running the privileged action again.
                Map map = overrides.get();
                if (map == null || (value = (String) map.get(name)) == null) {
                    value = (String) AccessController.doPrivileged(new SystemPropertyAction2(name));
                }
            }
            // Case-insensitive match on exactly four characters: "TRUE" and "tRuE" pass, while
            // "true ", "yes" and "1" fail.
            if (value == null || value.length() != 4 || ((value.charAt(0) != 't' && value.charAt(0) != 'T') || ((value.charAt(1) != 'r' && value.charAt(1) != 'R') || ((value.charAt(2) != 'u' && value.charAt(2) != 'U') || (value.charAt(3) != 'e' && value.charAt(3) != 'E'))))) {
                return false;
            }
            return true;
        } catch (AccessControlException e) {
            return result;
        }
    }
}
