package net.zaltetia.croods.sky;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
