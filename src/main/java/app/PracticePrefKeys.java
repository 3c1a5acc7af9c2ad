/*
 * Holds two preference key strings and an integer tips version as compile-time constants.
 */
package app;

import org.jetbrains.annotations.NotNull;

public final class PracticePrefKeys {
    @NotNull
    public static final String PREF_KEY_PRACTICE_TIPS = "pref_key__practice_show_prepare_exam_tips";
    @NotNull
    public static final String PREF_KEY_FIRST_SETUP = "first_setup";
    public static final int TIPS_VERSION = 5;
}
