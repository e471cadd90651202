package com.quaneno.app;

/**
 * Build constants (what Gradle would generate; written by hand for the Maven build).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.quaneno.app";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.0";

    /**
     * The backend's base URL, shared by Retrofit and the hand-made chat, image and audio calls: the
     * system property fero.base.url, else the backend stand-in's address on this machine.
     */
    public static String baseUrl() {
        return System.getProperty("fero.base.url", "http://127.0.0.1:8765/");
    }

    private BuildConfig() {
    }
}
