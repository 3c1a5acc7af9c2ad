// Stand-in for the callalin community (saturn) SDK config; keeps the obfuscated builder names its caller uses.
package cn.callalin.android.saturn.sdk.config;

public class SaturnConfig {
    private final Object options;

    private SaturnConfig(Object options) {
        this.options = options;
    }

    public Object getOptions() {
        return options;
    }

    /** builder() */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private Object options;

        /** options(o) */
        public Builder a(Object options) {
            this.options = options;
            return this;
        }

        /** build() */
        public SaturnConfig a() {
            return new SaturnConfig(options);
        }
    }
}
