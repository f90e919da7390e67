/*
 * PrivilegedAction that returns the named system property, or null if it is unset.
 */
package com.obsatro.online.sdk.common.internal;

import java.security.PrivilegedAction;

public final class SystemPropertyAction2 implements PrivilegedAction {
   public final String propertyName;

   public SystemPropertyAction2(String propertyName) {
      this.propertyName = propertyName;
   }

   @Override
   public final Object run() {
      return System.getProperty(this.propertyName);
   }
}
