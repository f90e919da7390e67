/*
 * Builds a CompositeService by taking one value from each of eight injected providers and passing
 * them to its constructor in a fixed order. Each get call builds a new CompositeService. Whether
 * its parts are shared between calls depends on what each provider returns.
 */
package com.obsatro.online.sdk.common.internal;

/**
 * Implements the raw InstanceProvider type, so get returns Object and callers must cast the
 * result.
 */
public final class CompositeProvider implements InstanceProvider {
    public final InstanceProvider<ResultCache> firstProvider;
    public final InstanceProvider<DataSource> secondProvider;
    public final InstanceProvider<DataStore> thirdProvider;
    public final InstanceProvider<DataMapper> fourthProvider;
    public final InstanceProvider<RemoteClient> fifthProvider;
    public final InstanceProvider<LocalStore> sixthProvider;
    public final InstanceProvider<StateHolder> seventhProvider;
    public final InstanceProvider<EventDispatcher> eighthProvider;

    public CompositeProvider(InstanceProvider<ResultCache> firstProvider, InstanceProvider<DataSource> secondProvider,
            InstanceProvider<DataStore> thirdProvider, InstanceProvider<DataMapper> fourthProvider,
            InstanceProvider<RemoteClient> fifthProvider, InstanceProvider<LocalStore> sixthProvider,
            InstanceProvider<StateHolder> seventhProvider, InstanceProvider<EventDispatcher> eighthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the CompositeService constructor: cache, data source,
        // store, mapper, remote client, local store, state holder, dispatcher. Java evaluates the
        // provider calls left to right.
        return new CompositeService(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get(),
                fifthProvider.get(),
                sixthProvider.get(),
                seventhProvider.get(),
                eighthProvider.get());
    }
}
