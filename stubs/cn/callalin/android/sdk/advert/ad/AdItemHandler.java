// Stand-in for the callalin advert SDK's loaded-ad handle.
package cn.callalin.android.sdk.advert.ad;

public class AdItemHandler {
}
