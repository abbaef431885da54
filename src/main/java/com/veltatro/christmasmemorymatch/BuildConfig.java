package com.veltatro.christmasmemorymatch;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
