/*
 * Registry of ChannelProvider objects with a static shared instance, an insertion-ordered set, and
 * a list that starts empty and immutable. ProviderAccessor lets the registry utilities read a
 * provider's priority and availability. loadProviderClasses supplies the candidate classes to look
 * up.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ProviderRegistry2 {

  public static ProviderRegistry2 instance;

  public static final Logger logger = Logger.getLogger(ProviderRegistry2.class.getName());

  public final LinkedHashSet<ChannelProvider> providerSet =
      new LinkedHashSet<>();

  public List<ChannelProvider> providerList = Collections.emptyList();

  public static final class ProviderAccessor implements ProviderRegistryUtils.ProviderVisitor {

    public ProviderAccessor() {
    }

    @Override
    public final int getPriority(Object provider) {
      // Casts without checking, so only ChannelProvider objects may be passed to either method.
      return ((ChannelProvider) provider).priority();
    }

    @Override
    public final boolean isAvailable(Object provider) {
      return ((ChannelProvider) provider).isAvailable();
    }
  }

  /**
   * Returns the channel provider classes that can be loaded.
   */
  public static List<Class<?>> loadProviderClasses() {
    ArrayList<Class<?>> providers = new ArrayList<>();
    try {
      // Keeps the catch clause below valid for the compiler.
      if (false) {
        throw (ClassNotFoundException) null;
      }
      // Referenced directly, so it is always included.
      providers.add(OkHttpTransportProvider.class);
    } catch (ClassNotFoundException e) {
      logger.log(Level.FINE, "Unable to find OkHttpChannelProvider", e);
    }
    try {
      // Loaded by name. When the class is absent, the failure is logged at FINE and the list keeps
      // only the OkHttp entry.
      providers.add(Class.forName("io.grpc.netty.NettyChannelProvider"));
    } catch (ClassNotFoundException e) {
      logger.log(Level.FINE, "Unable to find NettyChannelProvider", e);
    }
    // Read-only result, with OkHttp first and then Netty if found.
    return Collections.unmodifiableList(providers);
  }

}
