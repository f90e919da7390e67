package com.obsatro.core.route;

public final class BuildConfig {
}
