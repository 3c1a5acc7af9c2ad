// Stand-in for the callalin advert SDK's ad request options.
package cn.callalin.android.sdk.advert.ad;

import java.util.HashMap;
import java.util.Map;

import adconfig.AdSpacing;

public class AdOptions {
    public enum Style { DIALOG, FLOAT_IMAGE }

    private int spaceId;
    private Style style;
    private AdSpacing spacing;
    private final Map<String, String> params = new HashMap<>();

    public AdOptions() {
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public static class Builder {
        private final AdOptions options = new AdOptions();

        public Builder(int spaceId) {
            options.spaceId = spaceId;
        }

        public Builder setStyle(Style style) {
            options.style = style;
            return this;
        }

        public Builder setSpacing(AdSpacing spacing) {
            options.spacing = spacing;
            return this;
        }

        public Builder addParam(String key, String value) {
            options.params.put(key, value);
            return this;
        }

        public AdOptions build() {
            return options;
        }
    }
}
