package com.elveRen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
