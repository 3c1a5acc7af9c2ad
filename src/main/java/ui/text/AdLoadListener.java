package ui.text;

import java.util.List;

import cn.callalin.android.sdk.advert.ad.AdItemHandler;

/** Listener for ads loaded into a view by advert.AdManager.loadAd. */
public interface AdLoadListener {
    default void onAdLoaded(List<AdItemHandler> list) {
    }

    default void onAdDismiss() {
    }
}
