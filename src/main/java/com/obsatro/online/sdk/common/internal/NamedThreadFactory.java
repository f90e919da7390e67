/*
 * Thread factory that wraps each task in a WrappedRunnable, creates the thread with the JDK
 * default factory, and names it with the prefix plus a counter value.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
   public final String namePrefix;
   public final AtomicLong threadCounter;

   @Override
   public final Thread newThread(Runnable runnable) {
      Thread text = Executors.defaultThreadFactory().newThread(new WrappedRunnable(runnable));
      // getAndIncrement gives each thread its own number, e.g. prefix "io-" yields "io-0" then
      // "io-1"; factories sharing one counter continue one sequence.
      text.setName(this.namePrefix + this.threadCounter.getAndIncrement());
      return text;
   }

   public NamedThreadFactory(String namePrefix, AtomicLong threadCounter) {
      this.namePrefix = namePrefix;
      this.threadCounter = threadCounter;
   }
}
