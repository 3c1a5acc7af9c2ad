package app;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.solvotra.android.edu";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1000;
    public static final String VERSION_NAME = "1.0.0-test";

    @Deprecated
    public static final String APPLICATION_ID_LEGACY = "cn.solvotra.android.edu";
}
