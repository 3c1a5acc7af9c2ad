/*
 * Builds a two-part card in code: a square with a progress ring behind a title and description,
 * then an equal-width row of entrance tiles. The constructor creates the fixed views once. setup()
 * fills them and rebuilds the row from Entrance objects, recording one red dot per tile so
 * setRedDotVisible() can address tiles by index. setProgress() and setProgressStyle() change
 * RingView's fields and invalidate it, and RingView draws a dashed track and a solid arc from
 * them.
 */
package cn.selnotia.app.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

import cn.selnotia.app.android.R;
import progress.ProgressStyle;
import utils.DensityUtils;

/**
 * A practice card: a dashed progress ring with title and description (the main action), above a
 * row of entrance tiles, each with an icon, a name and a red dot.
 */
public class MainSquareView extends LinearLayout {

    /** One entrance tile. Entrances are shared by every tab, so the view copies the listener at setup. */
    public static class Entrance {
        @DrawableRes
        private final int icon;
        private final String name;
        /**
         * Mutable, unlike icon and name, so one Entrance can be re-pointed; setup() reads it once
         * per tile.
         */
        private View.OnClickListener clickListener;

        public Entrance(@DrawableRes int icon, String name, View.OnClickListener clickListener) {
            this.icon = icon;
            this.name = name;
            this.clickListener = clickListener;
        }

        public int getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    private final RingView ring;
    private final TextView titleView;
    private final TextView descView;
    private final LinearLayout entranceRow;
    /**
     * One dot per tile, in the order of the entrances given to setup(); cleared and refilled on
     * each setup().
     */
    private final List<View> redDots = new ArrayList<>();

    public MainSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = DensityUtils.dp2px(12f);
        setPadding(pad, pad, pad, pad);

        FrameLayout square = new FrameLayout(context);
        ring = new RingView(context);
        int ringSize = DensityUtils.dp2px(140f);
        square.addView(ring, new FrameLayout.LayoutParams(ringSize, ringSize, Gravity.CENTER));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = text(context, 18f, R.color.widgets_text_main);
        descView = text(context, 13f, R.color.widgets_text_sub);
        texts.addView(titleView);
        texts.addView(descView);
        square.addView(texts, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The square's height is the ring plus twice the padding, e.g. 140dp + 2 * 12dp = 164dp.
        // setup() finds it through getChildAt(0), so it must stay the first child.
        addView(square, new LayoutParams(LayoutParams.MATCH_PARENT, ringSize + 2 * pad));

        entranceRow = new LinearLayout(context);
        addView(entranceRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, float sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(context.getColor(color));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Only the style's colour id is used, and the ring redraws at once.
     */
    public void setProgressStyle(ProgressStyle style) {
        ring.color = getContext().getColor(style.getColor());
        ring.invalidate();
    }

    /**
     * Can be called again: the row is emptied and rebuilt, so earlier tiles and listeners are
     * dropped and every dot starts hidden.
     */
    public void setup(int progress, String title, String desc, View.OnClickListener onClick, List<Entrance> entrances) {
        setProgress(progress);
        titleView.setText(title);
        setDesc(desc);
        // The click goes on the whole ring square, the first child added in the constructor, not
        // on the ring alone.
        getChildAt(0).setOnClickListener(onClick);

        entranceRow.removeAllViews();
        redDots.clear();
        Context context = getContext();
        for (Entrance entrance : entrances) {
            FrameLayout cell = new FrameLayout(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            // An icon id of 0 leaves the ImageView empty but still 36dp, so tile names stay
            // aligned.
            if (entrance.getIcon() != 0) {
                icon.setImageResource(entrance.getIcon());
            }
            int iconSize = DensityUtils.dp2px(36f);
            content.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView name = text(context, 12f, R.color.widgets_text_main);
            name.setText(entrance.getName());
            content.addView(name);
            cell.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            View dot = new View(context);
            GradientDrawable dotShape = new GradientDrawable();
            dotShape.setShape(GradientDrawable.OVAL);
            dotShape.setColor(context.getColor(R.color.selnotia__red));
            dot.setBackground(dotShape);
            dot.setVisibility(GONE);
            int dotSize = DensityUtils.dp2px(8f);
            // The dot is centred at the top of the cell, then moved right by half the icon's pixel
            // size, e.g. 18dp for a 36dp icon. That puts it over the icon's right edge.
            FrameLayout.LayoutParams dotLp = new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dotLp.leftMargin = iconSize / 2;
            cell.addView(dot, dotLp);
            redDots.add(dot);

            // Copied now: a later registration for another tab replaces the entrance's listener.
            cell.setOnClickListener(entrance.getClickListener());
            // Zero width with weight 1 splits the row evenly, e.g. four entrances get a quarter
            // each.
            entranceRow.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        // Clamped to 0..100, e.g. 130 becomes 100 and -5 becomes 0, so the arc never exceeds a
        // full circle.
        ring.progress = Math.max(0, Math.min(100, progress));
        ring.invalidate();
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * Indices follow the entrance order of the last setup(); out-of-range indices, including any
     * before setup(), are ignored.
     */
    public void setRedDotVisible(int index, boolean visible) {
        if (index >= 0 && index < redDots.size()) {
            redDots.get(index).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private static class RingView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        int color;
        int progress;

        RingView(Context context) {
            super(context);
            color = context.getColor(R.color.selnotia__primary);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtils.dp2px(4f));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // An inset of the full stroke width keeps the stroke, which is centred on the oval,
            // inside the view bounds.
            float inset = paint.getStrokeWidth();
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(color);
            // Track: the ring colour at alpha 80 of 255, dashed with dash and gap equal to the
            // stroke width.
            paint.setAlpha(80);
            paint.setPathEffect(new DashPathEffect(new float[]{inset, inset}, 0));
            canvas.drawArc(oval, 0, 360, false, paint);
            paint.setAlpha(255);
            // The path effect must be cleared, or the progress arc would be dashed too.
            paint.setPathEffect(null);
            // Starts at -90 degrees, the top, and sweeps clockwise 3.6 degrees per percent, e.g.
            // 25 gives 90 degrees, a quarter ring.
            canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        }
    }
}
