/*
 * Holds static helpers that start a screen from its class, or build a tab strip for a ViewPager
 * inside a MagicIndicator from plain LinearLayouts. Each tab is a vertical layout with the title
 * at child 0 and the underline at child 1. The style lambda depends on that order when it restyles
 * every tab for the selected page. The strip is styled once for the pager's current page before it
 * is given to the indicator.
 */
package com.fenlavex.bossding.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Starts screens, and builds the tab strip of a paged screen.
 */
public class ActivityUtil {

    /**
     * No intent flags or extras are added; the screen starts on the caller's task.
     */
    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Puts a tab strip for the pager's titles into the indicator: a tab shows its page when tapped; the current tab
     * takes selectedColor (bold if boldSelected, a little larger for "ScaleTransitionPagerTitleView") and, with
     * showLine, a line of lineColor and lineHeightDp under it, lineOffsetDp above the bottom.
     */
    public static void navigatorMagicIndicatorVP(Context context, String[] titles, MagicIndicator indicator, boolean adjustMode,
                                                 int textSizeSp, int normalColor, int selectedColor, boolean boldSelected,
                                                 String titleViewKind, boolean showLine, int lineColor, ViewPager viewPager,
                                                 int lineOffsetDp, int lineHeightDp) {
        // Converts the dp values below to pixels. For example, at density 3 the 12dp padding
        // becomes 36px.
        float density = context.getResources().getDisplayMetrics().density;
        TabNavigator navigator = new TabNavigator(context);
        for (int i = 0; i < titles.length; i++) {
            final int page = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setTextSize(textSizeSp);
            title.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            View line = new View(context);
            line.setBackgroundColor(lineColor);
            // The underline is always 20dp wide and lineHeightDp high. The casts truncate: 2dp at
            // density 2.5 gives (int) 5.0 = 5px, and 1dp at 1.5 gives 1px.
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams((int) (20 * density), (int) (lineHeightDp * density));
            lineParams.topMargin = (int) (4 * density);
            // The bottom margin lifts the line lineOffsetDp above the tab's bottom edge.
            lineParams.bottomMargin = (int) (lineOffsetDp * density);
            tab.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The order of these two addView calls fixes the indexes 0 (title) and 1 (line) that
            // the style lambda reads.
            tab.addView(line, lineParams);
            // Each tab captures its own index through the final copy, page, because the loop
            // variable can't be used in the lambda.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            // In adjustMode, zero width with weight 1 splits the strip evenly among the tabs;
            // otherwise each tab is as wide as its title.
            navigator.addView(tab, adjustMode ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Must be set before the first onPageSelected call below, because TabNavigator calls it
        // without a check.
        navigator.style = (position) -> {
            for (int i = 0; i < navigator.getChildCount(); i++) {
                LinearLayout tab = (LinearLayout) navigator.getChildAt(i);
                TextView title = (TextView) tab.getChildAt(0);
                boolean selected = i == position;
                title.setTextColor(selected ? selectedColor : normalColor);
                title.setTypeface(selected && boldSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                // The 1.2 scale applies only when titleViewKind is exactly this string; any other
                // value, or null, keeps size 1.
                float scale = selected && "ScaleTransitionPagerTitleView".equals(titleViewKind) ? 1.2f : 1f;
                title.setScaleX(scale);
                title.setScaleY(scale);
                // INVISIBLE rather than GONE keeps the line's space, so the tabs don't change
                // height or shift when the selection moves.
                tab.getChildAt(1).setVisibility(showLine && selected ? View.VISIBLE : View.INVISIBLE);
            }
        };
        // Styles the current page at once; without this call no tab would look selected until the
        // first page change.
        navigator.onPageSelected(viewPager.getCurrentItem());
        indicator.setNavigator(navigator);
    }

    /**
     * A LinearLayout that serves as the indicator's navigator; selecting a page only runs the
     * style callback.
     */
    private static class TabNavigator extends LinearLayout implements IPagerNavigator {
        interface Style {
            void apply(int position);
        }

        Style style;

        TabNavigator(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
        }

        @Override
        public void onPageSelected(int position) {
            style.apply(position);
        }
    }
}
