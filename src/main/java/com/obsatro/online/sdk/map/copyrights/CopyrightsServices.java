package com.obsatro.online.sdk.map.copyrights;

import android.content.Context;

import com.obsatro.online.sdk.common.util.ResourceUtils;
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader;

public final class CopyrightsServices {

    public CopyrightsServices(Context context, String apiKey) {

        // Read once here and passed to both services as the app name and the app version.
        String userAgent = ResourceUtils.getApplicationUserAgent(context);
        String applicationVersion = ResourceUtils.getApplicationVersion(context);

        ConfigFileLoader loader = ConfigFileLoader.INSTANCE;
        captionService = new NativeCopyrightsCaptionService(loader.getCopyrightsEndpoint(context), apiKey, userAgent, applicationVersion);
        copyrightsService = new NativeCopyrightsService(loader.getCopyrightsEndpoint(context), apiKey, userAgent, applicationVersion);

    }

    public NativeCopyrightsCaptionService captionService;

    public NativeCopyrightsService copyrightsService;
}
