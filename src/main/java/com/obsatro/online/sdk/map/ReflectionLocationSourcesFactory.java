/*
 * Builds a LocationSource by loading classes by name at run time. getDefaultLocationSource first
 * asks a Google API availability checker, also loaded by reflection, whether Play services are
 * present. It then builds the fused source when the answer is true and the basic source otherwise.
 * The public create and check methods route their reflective work through
 * handleReflectionExceptions, so the reflection failures it catches become a logged error and a
 * null result instead of an exception.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.LocationSource;
import com.obsatro.online.sdk.common.internal.Logger4;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ReflectionLocationSourcesFactory class with reflection calls.
 * Creates location sources through reflection.
 */
@Keep
class ReflectionLocationSourcesFactory {

    /**
     * Catches IllegalArgumentException and the five checked reflection exceptions, so a class that
     * cannot be found or constructed gives null. Other runtime exceptions, such as a failed cast
     * inside the call, still propagate.
     */
    private static <T> T handleReflectionExceptions(ReflectionCall<T> call) {
        try {
            return call.execute();
        } catch (IllegalArgumentException | ClassNotFoundException | NoSuchMethodException
                | IllegalAccessException | InstantiationException | InvocationTargetException exception) {
            Logger4.LogTree.e("It was not possible to proceed with reflection call.");
            return null;
        }
    }

    /**
     * Needs the checker class to have a no-argument constructor and an
     * isGooglePlayServicesAvailable(Context) method. setAccessible lets both be non-public, and a
     * fresh checker instance is created on every call.
     */
    private static Boolean queryGoogleApiAvailability(Context context) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> aClass = Class.forName("com.obsatro.online.sdk.location.GoogleApiAvailabilityChecker");
        Method checkGoogleApiAvailabilityMethod = aClass.getDeclaredMethod("isGooglePlayServicesAvailable", Context.class);
        checkGoogleApiAvailabilityMethod.setAccessible(true);
        Constructor<?> googleApiAvailabilityConstructor = aClass.getDeclaredConstructor();
        googleApiAvailabilityConstructor.setAccessible(true);
        return (Boolean) checkGoogleApiAvailabilityMethod.invoke(googleApiAvailabilityConstructor.newInstance(), context);
    }

    /**
     * The named class must declare a constructor taking exactly one Context. Unlike the create
     * methods below, this one throws reflection failures straight to the caller.
     */
    public LocationSource createLocationSourceWithReflection(Context context, String locationSourceName) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> aClass = Class.forName(locationSourceName);
        Constructor<?> c = aClass.getDeclaredConstructor(Context.class);
        c.setAccessible(true);
        return (LocationSource) c.newInstance(context);
    }

    @Keep
    public LocationSource getDefaultLocationSource(Context androidContext) {
        Boolean isGooglePlayServicesAvailable = isGoogleApiAvailable(androidContext);
        // Boolean.TRUE.equals treats a null result as false. A failed availability check therefore
        // falls through to the basic source rather than throwing.
        if (Boolean.TRUE.equals(isGooglePlayServicesAvailable)) {
            return createFusedLocationSource(androidContext);
        }
        // Can still return null if the basic source class itself cannot be loaded or constructed.
        return createBasicLocationSource(androidContext);
    }

    /**
     * Interface that provides method execution.
     *
     * @param <T> Generic call return type.
     */
    public interface ReflectionCall<T> {
        /**
         * Declares the same checked exceptions that handleReflectionExceptions catches, so lambdas
         * can throw them without wrapping.
         */
        T execute() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
    }

    /**
     * Static forwarder that lets the lambda in createBasicLocationSource reach the private
     * instance method.
     */
    public static LocationSource invokeBasicLocationSource(ReflectionLocationSourcesFactory self, Context androidContext) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return self.createBasicLocationSourceReflectively(androidContext);
    }

    public static LocationSource invokeFusedLocationSource(ReflectionLocationSourcesFactory self, Context androidContext) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return self.createFusedLocationSourceReflectively(androidContext);
    }

    public static Boolean checkGoogleApiAvailable(Context androidContext) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return queryGoogleApiAvailability(androidContext);
    }

    private LocationSource createBasicLocationSourceReflectively(Context context) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return this.createLocationSourceWithReflection(context, "com.obsatro.online.sdk.location.BasicLocationSource");
    }
    private LocationSource createFusedLocationSourceReflectively(Context context) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return this.createLocationSourceWithReflection(context, "com.obsatro.online.sdk.location.FusedLocationSource");
    }

    @Keep
    public LocationSource createBasicLocationSource(Context androidContext) {
        // A null return means the basic source could not be created reflectively.
        return handleReflectionExceptions(() -> ReflectionLocationSourcesFactory.invokeBasicLocationSource(this, androidContext));
    }

    @Keep
    public LocationSource createFusedLocationSource(Context androidContext) {
        return handleReflectionExceptions(() -> ReflectionLocationSourcesFactory.invokeFusedLocationSource(this, androidContext));
    }

    public Boolean isGoogleApiAvailable(Context androidContext) {
        // Returns null when the checker class or its method cannot be reached, which
        // getDefaultLocationSource reads as not available.
        return handleReflectionExceptions(() -> ReflectionLocationSourcesFactory.checkGoogleApiAvailable(androidContext));
    }
}
