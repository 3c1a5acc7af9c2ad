// Stand-in for the callalin advert SDK's ad spacing setting (dp).
package adconfig;

public class AdSpacing {
    public final int dp;

    public AdSpacing(int dp) {
        this.dp = dp;
    }
}
