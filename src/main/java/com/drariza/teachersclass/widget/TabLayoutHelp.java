/*
 * Configures a support TabLayout in two independent ways. setData finds the TabLayout and
 * ViewPager by id in the activity, gives the pager a FragmentPagerAdapter over the passed lists,
 * and links the two. It then applies the colours and indicator insets stored by the setters, so
 * those setters must be called before setData. setMyTabLayout and setOntabSelect work on a
 * TabLayout the caller passes in. setMyTabLayout titles the existing tabs, using
 * widget_tab_layout_item when isCustomView is true. setOntabSelect keeps each custom view's
 * selected look and the ViewPager in step with the selected tab.
 */
package com.drariza.teachersclass.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;

import java.util.List;

/**
 * Description：TabLayout辅助类。
 * 方式一：new TabLayoutHelp(activity) 设置颜色后 setData(标题, 页面)，使用界面中的 text_tab(TabLayout) 与
 * text_tab_viewpager(ViewPager)；
 * 方式二：new TabLayoutHelp(context, true) 后 setMyTabLayout 给每个tab设置自定义视图(tab_text + tab_line)，
 * setOntabSelect 联动选中状态与ViewPager。
 */
public class TabLayoutHelp {

    private Context context;
    /**
     * true：tab使用自定义视图
     */
    private boolean isCustomView;
    /**
     * The colour fields hold resource ids, which are resolved with ContextCompat only when setData
     * runs.
     */
    private int textSelectColor = R.color.colorPrimary;
    private int textNormalColor = R.color.text_gray;
    private int tabIndicatorColor = R.color.colorPrimary;
    private int indicatorLeftDp;
    private int indicatorRightDp;

    public TabLayoutHelp(Context context) {
        this(context, false);
    }

    public TabLayoutHelp(Context context, boolean isCustomView) {
        this.context = context;
        this.isCustomView = isCustomView;
    }

    /**
     * 选中文字颜色(颜色资源id)
     */
    public void setTextSelectColor(int colorRes) {
        this.textSelectColor = colorRes;
    }

    /**
     * 未选中文字颜色(颜色资源id)
     */
    public void setTextNormalColor(int colorRes) {
        this.textNormalColor = colorRes;
    }

    /**
     * 下划线颜色(颜色资源id)
     */
    public void setTabIndicatorColor(int colorRes) {
        this.tabIndicatorColor = colorRes;
    }

    /**
     * 下划线左右各缩进的宽度(dp)
     */
    public void setIndicatorWidth(int leftDp, int rightDp) {
        this.indicatorLeftDp = leftDp;
        this.indicatorRightDp = rightDp;
    }

    /**
     * 用界面中的 text_tab 与 text_tab_viewpager 显示页面
     */
    public void setData(final List<String> titles, final List<Fragment> fragments) {
        // context must be a FragmentActivity whose content contains text_tab and
        // text_tab_viewpager; otherwise the cast throws or the views come back null.
        FragmentActivity activity = (FragmentActivity) context;
        TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.text_tab);
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.text_tab_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles is indexed by page position, so it needs at least as many entries as
                // fragments.
                return titles.get(position);
            }
        });
        // A limit equal to the page count keeps all pages alive instead of destroying them when
        // they go off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager builds the tabs from the adapter's page titles, so the tab views
        // exist before applyIndicatorWidth narrows them.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(ContextCompat.getColor(context, textNormalColor),
                ContextCompat.getColor(context, textSelectColor));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, tabIndicatorColor));
        applyIndicatorWidth(tabLayout);
    }

    /**
     * 缩进每个tab的宽度，使下划线变短
     */
    private void applyIndicatorWidth(TabLayout tabLayout) {
        if (indicatorLeftDp == 0 && indicatorRightDp == 0) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Takes the TabLayout's first child as the strip holding one view per tab, and casts each
        // tab's params to LinearLayout.LayoutParams.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            // The padding is cleared and the dp insets become margins taken from the tab's width.
            // For example, left 10 and right 10 at density 2 give 20px margins on each side.
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = (int) (indicatorLeftDp * density);
            params.rightMargin = (int) (indicatorRightDp * density);
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    /**
     * 给tab设置标题
     *
     * @param showIndicator 是否显示TabLayout自带的下划线
     */
    public void setMyTabLayout(List<String> titles, TabLayout tabLayout, boolean showIndicator) {
        if (!showIndicator) {
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
        // Stops at the shorter of the tab count and the title list; the tabs must already exist,
        // because none are added here.
        for (int i = 0; i < tabLayout.getTabCount() && i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (isCustomView) {
                // Inflated without a parent; only tab_text is filled here, while tab_line is shown
                // or hidden by setOntabSelect.
                View view = LayoutInflater.from(context).inflate(R.layout.widget_tab_layout_item, null);
                ((TextView) view.findViewById(R.id.tab_text)).setText(titles.get(i));
                tab.setCustomView(view);
            } else {
                tab.setText(titles.get(i));
            }
        }
    }

    /**
     * 选中tab时：文字选中、显示下划线并切换ViewPager
     */
    public void setOntabSelect(TabLayout tabLayout, final ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view skip the look change but still move the pager.
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                    tab.getCustomView().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
                    // The unselected look is the reverse: the text is not selected and tab_line is
                    // gone. Reselecting a tab does nothing.
                    tab.getCustomView().findViewById(R.id.tab_line).setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
