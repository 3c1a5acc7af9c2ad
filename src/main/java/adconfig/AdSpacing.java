// Spacing (dp) around an ad view, handed to the ad loader with its options.
package adconfig;

public class AdSpacing {
    public final int dp;

    public AdSpacing(int dp) {
        this.dp = dp;
    }
}
