/*
 * Lazily builds and caches one activity-scoped component per Activity. generatedComponent uses
 * double-checked locking on the volatile component field, with a private lock, so the lazy path
 * runs createComponent once. createComponent first requires the Activity's Application to
 * implement GeneratedComponentManager. It then gets a builder through an entry point resolved from
 * the LazyViewModelHolder made in the constructor, sets the activity on that builder and builds
 * the component from the builder's singleton and retained components.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

public final class ActivityComponentHolder implements GeneratedComponentManager<Object> {
    public final LazyViewModelHolder componentManager;
    public volatile ActivityComponentImpl component;
    public final Object lock = new Object();
    public final Activity activity;
    
    public final Object createComponent() {
        Application application = activity.getApplication();
        if (!(application instanceof GeneratedComponentManager)) {
            // A plain framework Application means the manifest names no custom Application class.
            // Any other non-implementing subclass gets the second message, which includes its
            // class.
            if (Application.class.equals(application.getClass())) {
                throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?");
            }
            
            throw new IllegalStateException("Hilt Activity must be attached to an @AndroidEntryPoint Application. Found: " + application.getClass());
        }
        
        // The entry point is resolved from componentManager, which the constructor built from the
        // activity cast to ComponentActivity.
        Marker10 activityComponentBuilder = ((ActivityComponentHolder.ActivityEntryPoint) ViewBindings2.getEntryPoint(this.componentManager, ActivityComponentHolder.ActivityEntryPoint.class)).builder();
        Activity activity = this.activity;
        ActivityComponentBuilder builder = (ActivityComponentBuilder) activityComponentBuilder;
        Objects.requireNonNull(builder);
        Objects.requireNonNull(activity);
        builder.activity = activity;
        // The activity is stored on the builder, but the component is constructed only from
        // singletonComponent and retainedComponent.
        return new ActivityComponentImpl(builder.singletonComponent, builder.retainedComponent);
    }

    public ActivityComponentHolder(Activity activity) {
        this.activity = activity;
        // The cast makes construction fail with ClassCastException for an Activity that is not a
        // ComponentActivity.
        this.componentManager = new LazyViewModelHolder((ComponentActivity) activity);
    }

    @Override
    public Object generatedComponent() {
        // The first check skips locking once the component exists. The check repeated under the
        // lock stops two threads that both saw null from building two components.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = (ActivityComponentImpl) this.createComponent();
                }
            }
        }
        return component;
    }
    
    public interface ActivityEntryPoint {
        Marker10 builder();
    }
}
