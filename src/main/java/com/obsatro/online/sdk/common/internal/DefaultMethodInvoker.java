/*
 * Calls the body of an interface default method on a given receiver through MethodHandles. The
 * shared instance is chosen once, at class load, from the "java.vm.name" system property: a Dalvik
 * subclass on Android, the base class elsewhere. The base constructor tries to open the private
 * Lookup(Class, int) constructor. invokeDefaultMethod uses that constructor when it was found and
 * MethodHandles.lookup() when it was not. getExecutor returns null from the base class and a
 * main-thread executor from the Dalvik subclass.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public class DefaultMethodInvoker {
    public static final DefaultMethodInvoker instance = "Dalvik".equals(System.getProperty("java.vm.name")) ? new DalvikDefaultMethodInvoker() : new DefaultMethodInvoker();
    public final boolean defaultMethodSupported;
    public final Constructor<MethodHandles.Lookup> lookupConstructor;

    /**
     * On Android the method-handle path is used only from API 26; on lower levels every call
     * throws.
     */
    public static final class DalvikDefaultMethodInvoker extends DefaultMethodInvoker {
        public static final class MainThreadExecutor implements Executor {
            public final Handler handler;

            public MainThreadExecutor() {
                this.handler = new Handler(Looper.getMainLooper());
            }

            @Override // java.util.concurrent.Executor
            public final void execute(Runnable runnable) {
                // Handler.post queues the task on the main looper, so it runs later on the UI
                // thread and never inline on the caller's thread.
                this.handler.post(runnable);
            }
        }

        @Override // com.obsatro.online.sdk.common.internal.DefaultMethodInvoker
        public final Object invokeDefaultMethod(Method method, Class<?> cls, Object obj, Object... objArr) throws Throwable {
            if (Build.VERSION.SDK_INT >= 26) {
                return super.invokeDefaultMethod(method, cls, obj, objArr);
            }
            // The message names APIs 24 and 25, but the check rejects every level below 26.
            throw new UnsupportedOperationException("Calling default methods on API 24 and 25 is not supported");
        }

        @Override // com.obsatro.online.sdk.common.internal.DefaultMethodInvoker
        public final Executor getExecutor() {
            return new MainThreadExecutor();
        }
    }

    public Executor getExecutor() {
        return null;
    }

    public Object invokeDefaultMethod(Method method, Class<?> cls, Object obj, Object... objArr) throws Throwable {
        Constructor<MethodHandles.Lookup> constructor = this.lookupConstructor;
        // unreflectSpecial gives a handle that runs exactly this method body with no virtual
        // dispatch, so the default implementation runs even when the receiver's class overrides
        // it. The Lookup is built for cls with mode -1, an int with every bit set.
        return (constructor != null ? constructor.newInstance(cls, -1) : MethodHandles.lookup()).unreflectSpecial(method, cls).bindTo(obj).invokeWithArguments(objArr);
    }

    public DefaultMethodInvoker() {
        // This flag is set to true on both paths, whether or not the private constructor is found.
        this.defaultMethodSupported = true;
        Constructor<MethodHandles.Lookup> constructor = null;
        try {
            Constructor<MethodHandles.Lookup> declaredConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, Integer.TYPE);
            declaredConstructor.setAccessible(true);
            constructor = declaredConstructor;
        } catch (NoClassDefFoundError | NoSuchMethodException ignored) {
        }
        // The field stays null when the constructor is missing, which sends invokeDefaultMethod to
        // the public lookup().
        this.lookupConstructor = constructor;
    }
}
