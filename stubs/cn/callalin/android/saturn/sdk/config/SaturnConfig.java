// Stand-in for the callalin community (saturn) SDK config; keeps the obfuscated builder names its caller uses.
package cn.callalin.android.saturn.sdk.config;

public class SaturnConfig {
    private SaturnConfig() {
    }

    /** builder() */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        /** options(o); no community runs here, so the options are not kept. */
        public Builder a(Object options) {
            return this;
        }

        /** build() */
        public SaturnConfig a() {
            return new SaturnConfig();
        }
    }
}
