// Stand-in for noober background-library's auto-inject switch.
package com.noober.background;

public class BLAutoInjectController {
    private static boolean enableAutoInject = true;

    public static void setEnableAutoInject(boolean enable) {
        enableAutoInject = enable;
    }

    public static boolean isEnableAutoInject() {
        return enableAutoInject;
    }
}
