/*
 * Gives CommonNavigator one centred TextView title per page of a ViewPager's adapter, with no
 * indicator line. attach() must run after the pager has its adapter. The adapter is read once, and
 * its data-set changes trigger notifyDataSetChanged() on this navigator. ViewPagerHelper forwards
 * page scrolls and selection to the MagicIndicator. Selected titles switch to the primary colour,
 * 17sp and bold; others revert to the sub colour, 15sp, regular.
 */
package cn.selnotia.app.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import cn.selnotia.app.android.R;
import utils.DensityUtils;

/** Text tabs for a ViewPager, titled by its adapter's page titles. */
public class SelnotiaNavigator extends CommonNavigator {

    /**
     * In dp and converted each time a title is built, so a change affects only titles built
     * afterwards.
     */
    private float horizontalPaddingDp;

    public SelnotiaNavigator(Context context) {
        super(context);
    }

    public float getHorizontalPaddingDp() {
        return horizontalPaddingDp;
    }

    /** Left and right padding of each title. */
    public void setHorizontalPaddingDp(float horizontalPaddingDp) {
        this.horizontalPaddingDp = horizontalPaddingDp;
    }

    /** Becomes [indicator]'s navigator, follows [pager]'s pages and rebuilds the titles when its adapter changes. */
    public void attach(MagicIndicator indicator, final ViewPager pager) {
        // Read once: an adapter set on the pager later is not seen, and a null adapter gives zero
        // titles.
        final PagerAdapter pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Rebuilds all title views from the adapter's current count and page titles.
                    notifyDataSetChanged();
                }
            });
        }
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerAdapter == null ? 0 : pagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TitleView title = new TitleView(context);
                int padding = DensityUtils.dp2px(horizontalPaddingDp);
                title.setPadding(padding, 0, padding, 0);
                // With a null adapter getCount() is 0, so the navigator asks for no titles and
                // this line is not reached.
                title.setText(pagerAdapter.getPageTitle(index));
                // A tap selects that page; the selection then comes back through the bound
                // indicator to restyle the titles.
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator: the selection shows only through title styling.
                return null;
            }
        });
        indicator.setNavigator(this);
        ViewPagerHelper.bind(indicator, pager);
    }

    private static class TitleView extends TextView implements IPagerTitleView {
        TitleView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTextColor(getContext().getColor(R.color.selnotia__primary));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            setTypeface(Typeface.DEFAULT_BOLD);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(getContext().getColor(R.color.widgets_text_sub));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            setTypeface(Typeface.DEFAULT);
        }

        /**
         * Scroll progress is ignored, so titles change style only when the selection settles, not
         * gradually.
         */
        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }
    }
}
