/*
 * Provider that does one of two things, chosen by caseIndex. Case 0 reads a ChartComponentHolder
 * from the inner provider and returns its component. Any other value wraps the inner provider's
 * ChartDependencies in a new holder.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Objects;

public final class ModuleBindingProvider implements Provider {
   public final int caseIndex;
   public final ChargingChartRenderer module;
   public final Provider provider;

   public ModuleBindingProvider(ChargingChartRenderer module, Provider provider, int caseIndex) {
      this.caseIndex = caseIndex;
      this.module = module;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      switch(this.caseIndex) {
      case 0: {
         ChartComponentHolder holder = (ChartComponentHolder) this.provider.get();
         ChartComponent component = holder.component;
         // A null component fails here with a NullPointerException carrying this message.
         Objects.requireNonNull(component, "Cannot return null from a non-@Nullable @Provides method");
         return component;
      }
      default: {
         ChartDependencies dependencies = (ChartDependencies) this.provider.get();
         return new ChartComponentHolder(dependencies);
      }
      }
   }
}
