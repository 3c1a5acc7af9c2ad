// Stand-in for noober background-library's auto-inject switch (nothing is injected here).
package com.noober.background;

public class BLAutoInjectController {
    public static void setEnableAutoInject(boolean enable) {
    }
}
