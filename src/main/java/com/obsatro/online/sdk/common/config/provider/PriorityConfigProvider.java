package com.obsatro.online.sdk.common.config.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.obsatro.online.sdk.common.config.Configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves the SDK's settings from two sources in priority order: values handed in at run time
 * (the map's API keys) first, then the application's manifest meta-data.
 */
public final class PriorityConfigProvider {
    private final Context context;
    private final Map<String, String> dynamicValues;

    private PriorityConfigProvider(Context context, Map<String, String> dynamicValues) {
        this.context = context;
        this.dynamicValues = new HashMap<>(dynamicValues);
    }

    public static PriorityConfigProvider createProviderDynamicFirst(Context context, Map<String, String> dynamicValues) {
        return new PriorityConfigProvider(context, dynamicValues);
    }

    public Configuration provideConfiguration() {
        final Map<String, String> values = new HashMap<>();
        final Bundle metaData = manifestMetaData();
        if (metaData != null) {
            for (String name : metaData.keySet()) {
                final Object value = metaData.get(name);
                if (value != null) {
                    values.put(name, value.toString());
                }
            }
        }
        values.putAll(dynamicValues);
        return new Configuration(values);
    }

    private Bundle manifestMetaData() {
        try {
            final ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
