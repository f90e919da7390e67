/*
 * Loads a drawable from resourceContext, first through AppCompatResources, wrapped in the given
 * theme when one is passed. Otherwise it uses ResourcesCompat with that theme or the context's own
 * theme. The static flag turns off the AppCompat path for later calls once its classes turn out to
 * be missing.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class ResourceDrawableLoader {

    public static volatile boolean useNativeLoader = true;

    public static Drawable loadDrawable(Context callerContext, Context resourceContext, int id, Resources.Theme theme) {
        try {
            if (useNativeLoader) {
                Context context;
                if (theme != null) {
                    context = new ContextThemeWrapper(resourceContext, theme);
                } else {
                    context = resourceContext;
                }

                Drawable aDrawable = AppCompatResources.getDrawable(context, id);
                return aDrawable;
            }
        } catch (NoClassDefFoundError e) {
            // The AppCompat classes are absent at run time, so later calls skip them and this call
            // falls through to the resources path.
            useNativeLoader = false;
        } catch (IllegalStateException e) {
            // A failure on the caller's own package is rethrown; for another package's context the
            // plain ContextCompat lookup is used instead.
            if (callerContext.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            }

            return ContextCompat.getDrawable(resourceContext, id);
        } catch (Resources.NotFoundException e) {
            // falls through to the resources-based loading below
        }

        Resources.Theme resolvedTheme;
        if (theme == null) {
            resolvedTheme = resourceContext.getTheme();
        } else {
            resolvedTheme = theme;
        }

        Resources resources = resourceContext.getResources();
        return ResourcesCompat.getDrawable(resources, id, resolvedTheme);
    }

}
