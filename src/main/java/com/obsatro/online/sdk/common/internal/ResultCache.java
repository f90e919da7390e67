/*
 * Serves a cached result when one is present, and otherwise loads it from the source. Success and
 * error are passed to CacheUpdater in modes 0 and 1.
 */
package com.obsatro.online.sdk.common.internal;

public final class ResultCache {

  /**
   * Starts empty, so the first getCachedValue call always goes to the source.
   */
  public AbstractObservable<CachedResult> cache = AbstractObservable.empty();
  public final ViewModelFactoryProvider source;
  public static final CachedResult EMPTY = CachedResult.getDefaultInstance();

  public ResultCache(ViewModelFactoryProvider source) {
    this.source = source;
  }

  public final AbstractObservable<CachedResult> getCachedValue() {
    // The source is used only when the cache emits nothing; the error hook covers both paths.
    return cache.switchIfEmpty(source.createViewModelProvider(CachedResult.parser()).doOnSuccess(new CacheUpdater(this, 0)))
            .doOnError(new CacheUpdater(this, 1));
  }


}
