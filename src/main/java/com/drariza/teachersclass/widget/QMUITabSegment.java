/*
 * Horizontally scrolling tab bar whose tabs are TextViews inside an inner LinearLayout,
 * TabContainer. selectedIndex is the shared state. selectTab sets it, recolours the tabs, moves a
 * linked ViewPager and scrolls the chosen tab to the middle, and TabContainer reads it to draw the
 * indicator under that tab. Tabs come from addTab, which selects the first tab added, or from
 * setupWithViewPager, which can rebuild them from the adapter's page titles. A page change calls
 * selectTab, and selectTab moves the pager only when it is on another page, so the two never call
 * each other in a loop.
 */
package com.drariza.teachersclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：横向滚动的Tab栏，选中的Tab文字高亮并在下方画指示器，可与ViewPager联动
 */
public class QMUITabSegment extends HorizontalScrollView {

    private final List<Tab> tabs = new ArrayList<>();
    private final TabContainer container;
    private ViewPager viewPager;
    private OnTabClickListener onTabClickListener;
    private Drawable indicatorDrawable;
    private int selectedIndex = -1;
    private int selectedColor;
    private int normalColor;
    private int indicatorHeight;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the container to at least the scroll view's width, so the
        // weighted tabs share the spare room when they are narrower than the bar.
        setFillViewport(true);
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        normalColor = ContextCompat.getColor(context, R.color.text_gray);
        indicatorHeight = dp(2);
        indicatorDrawable = new ColorDrawable(selectedColor);
        container = new TabContainer(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 一个Tab（标题）
     */
    public static class Tab {
        private CharSequence text;

        public Tab(String text) {
            this.text = text;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        container.addView(createTabView(tabs.size() - 1));
        if (selectedIndex < 0) {
            selectTab(0);
        } else {
            updateTabColors();
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void setIndicatorDrawable(Drawable drawable) {
        this.indicatorDrawable = drawable;
        // Drawables with no intrinsic height, such as a ColorDrawable, report -1 and keep the
        // current indicator height.
        if (drawable != null && drawable.getIntrinsicHeight() > 0) {
            indicatorHeight = drawable.getIntrinsicHeight();
        }
        container.invalidate();
    }

    /**
     * 与ViewPager联动：翻页时选中对应Tab，点击Tab时翻到对应页
     *
     * @param useAdapterTitle true时用adapter的页面标题生成Tab
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        this.viewPager = viewPager;
        // A page change reaches selectTab, which then skips setCurrentItem because the pager is
        // already on that page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            container.removeAllViews();
            // Setting selectedIndex before the tabs exist stops the first addTab from calling
            // selectTab(0), which would move the pager back to page 0. For example, with the pager
            // on page 2, tab 0 is only recoloured.
            selectedIndex = viewPager.getCurrentItem();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(new Tab(title == null ? "" : title.toString()));
            }
            // Runs once all tabs exist, since selectTab ignores an index beyond the current tab
            // count.
            selectTab(viewPager.getCurrentItem());
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        selectedIndex = index;
        updateTabColors();
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        final View tabView = container.getChildAt(index);
        // Posted so the scroll happens after layout, when the tab's left and width are known. The
        // target puts the tab's centre in the middle: a bar 300 wide with a tab at 400 of width
        // 100 scrolls to 300.
        post(new Runnable() {
            @Override
            public void run() {
                if (tabView != null) {
                    smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
                }
            }
        });
        container.invalidate();
    }

    private View createTabView(final int index) {
        TextView textView = new TextView(getContext());
        textView.setText(tabs.get(index).text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setPadding(dp(16), dp(10), dp(16), dp(10));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told of the click first and the tab is selected after; it fires
                // even when the tab is already selected.
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(index);
                }
                selectTab(index);
            }
        });
        return textView;
    }

    private void updateTabColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView textView = (TextView) container.getChildAt(i);
            textView.setTextColor(i == selectedIndex ? selectedColor : normalColor);
            textView.setSelected(i == selectedIndex);
        }
    }

    private int dp(int value) {
        // The cast truncates: dp(2) at density 1.5 is 3, and dp(10) at density 2.625 is 26.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Tab的容器，在选中Tab下方画指示器
     */
    private class TabContainer extends LinearLayout {

        TabContainer(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Children are drawn first, so the indicator lands on top of them.
            super.dispatchDraw(canvas);
            if (indicatorDrawable == null || selectedIndex < 0 || selectedIndex >= getChildCount()) {
                return;
            }
            View tabView = getChildAt(selectedIndex);
            // The indicator is inset on both sides by the tab's left padding (16dp from
            // createTabView), so it spans the text area rather than the whole tab. It sits along
            // the container's bottom edge.
            int padding = ((TextView) tabView).getPaddingLeft();
            indicatorDrawable.setBounds(tabView.getLeft() + padding, getHeight() - indicatorHeight,
                    tabView.getRight() - padding, getHeight());
            indicatorDrawable.draw(canvas);
        }
    }
}
