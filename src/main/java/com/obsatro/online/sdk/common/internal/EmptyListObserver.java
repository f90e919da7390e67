/*
 * Lifecycle observer that accepts a List value and does nothing with it.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.lifecycle.Observer;

import java.util.List;

public final class EmptyListObserver implements Observer {
   /**
    * One shared stateless instance serves every registration.
    */
   public static final EmptyListObserver instance = new EmptyListObserver();

   @Override
   public final void onChanged(Object value) {
      // the received list is not used
      List list = (List)value;
   }
}
