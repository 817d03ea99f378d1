package com.drariza.teachersclass.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.interfaces.BaseUi;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.UiUtil;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.widget.CustomDialog;
import com.drariza.teachersclass.widget.NetworkChangeListener;
import com.drariza.teachersclass.widget.NoRepeatClickListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

/**
 * Mobile analysis: begin with AnalyticsHome
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseUi
{
    /**
     * Every subclass reports the same page name to Umeng, so page statistics are not split per
     * activity.
     */
    private final String mPageName = "AnalyticsHome";

    public LinearLayout left_ll; // Left button
    public RelativeLayout left_rel_back; // Capture the left back rectangle
    public TextView left_tv; //Left Text view
    public ImageView left_iv;// left picture
    public ImageView left_iv_down;// Left down arrow
    public RelativeLayout left_rel_down;// Capture the left click rectangle
    public TextView tv_title; //Middle title
    public LinearLayout right_ll; // Right button
    public TextView right_tv; //Right Textview
    public ImageView right_iv_question;// Right question mark
    public ImageView right_iv;// Right button picture
    protected View line;// Bottom Split Line
    /**
     * Both fields are looked up again each time realContentView runs.
     */
    RelativeLayout rlCloseTipLay, rlNoInternetLay;// No network tip close layout, no network tip layout

    /**
     * Reset to false on every setContentView. It becomes true only when an EVENT_TYPE_NETWORK
     * event with a Boolean arrives.
     */
    public boolean netState = false;

    ViewGroup noNetWorkLay;
    /**
     * The current class name passed in by the collection point when jumping
     */
    public boolean isCollect = false;// If the default is false, you don't need to set the current page if you collect no point pages.
    public String pageId;// If it is false, the page id can not be set by default

    private String IMEIs = "";// IMEI
    private Date outDate, interDate;// Record out and in time between pages
    private CustomDialog customDialog;
    // Network change listener
    private NetworkChangeListener mNetworkChangeListener = new NetworkChangeListener();

    /**
     * Order matters. The view must be set before initTitle can find the title bar views, and
     * setLayout and Enter run inside onCreate, before any subclass field initialisation that
     * follows it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
        setContentView(setLayout());
        setStatusBar();
        initTitle();
        Enter();
        //----------Umeng  Start----------
        MobclickAgent.setScenarioType(this,MobclickAgent.EScenarioType.E_UM_NORMAL);
        //----------友盟初始化 End----------

        PushAgent.getInstance(this).onAppStart();
        registerNetChangeListener();

    }

    @Override
    protected void onDestroy()
    {
        // The field is nulled after unregistering, so a second pass cannot unregister the same
        // receiver again.
        if (mNetworkChangeListener != null)
        {
            unregisterReceiver(mNetworkChangeListener);
            mNetworkChangeListener = null;
        }
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    private void registerNetChangeListener()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // This receiver is registered in onCreate and paired with unregisterReceiver in onDestroy.
        registerReceiver(mNetworkChangeListener, intentFilter);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // With a null parent, the root's own layout params are dropped. The view is sized by
        // realContentView's MATCH_PARENT instead.
        View mainContentView = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(mainContentView);
    }

    @Override
    public void setContentView(View view)
    {
        // Every setContentView overload routes through realContentView, so every page gets the
        // no-network tip layer.
        super.setContentView(realContentView(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(realContentView(view), params);
    }

    /**
     * @param mainContentView mainContentView
     * @return compose a View with a main interface and a no-network tip layout
     */
    private View realContentView(View mainContentView)
    {
        // Until a network event arrives, setupNetLay in onResume shows the no-network tip.
        netState = false; // You need to ask for a network test for each page.
        RelativeLayout topToolsBarLay = new RelativeLayout(this);

        noNetWorkLay = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.widget_no_internet, null);
        rlNoInternetLay = (RelativeLayout) noNetWorkLay.findViewById(R.id.rl_no_internet_lay);
        rlCloseTipLay = (RelativeLayout) noNetWorkLay.findViewById(R.id.iv_close_tip_lay);
        rlCloseTipLay.setOnClickListener(new NoRepeatClickListener()
        {
            @Override
            protected void onNoRepeatClick(View view)
            {
                noNetWorkLay.setVisibility(View.GONE);

            }
        });
        // The main content is added first and the tip second, so the tip draws on top of the page.
        topToolsBarLay.addView(mainContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        topToolsBarLay.addView(noNetWorkLay);
        return topToolsBarLay;
    }

    /**
     * Hook for subclasses to set up the status bar
     */
    protected void setStatusBar()
    {

    }

    /**
     * Set whether the current interface has a status bar
     */
    protected boolean hasStatusBar()
    {
        return true;
    }

    private void setupNetLay()
    {
        if (netState)
        {
            // Normal network
            noNetWorkLay.setVisibility(View.GONE);
        }
        else
        {
            // No network
            int statusBarHeigh = UiUtil.getStatusBarHeight(MyApplication.getAppContext());
            // The cast holds only because realContentView added the tip to a RelativeLayout.
            // Calling this before setContentView would fail on the null noNetWorkLay.
            ViewGroup.MarginLayoutParams layParams = (RelativeLayout.LayoutParams) noNetWorkLay.getLayoutParams();
            if (!hasStatusBar())
            {
                // The margin is only ever set, never cleared. With a status bar height of 63 px,
                // the tip sits 63 px down from the top.
                layParams.topMargin = statusBarHeigh;
            }
            noNetWorkLay.setLayoutParams(layParams);
            noNetWorkLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Get network status here
     *
     * @param eventEntity evenEntityData
     */
    @Subscribe
    public void onEventReceive(BaseEventEntity eventEntity)
    {
        // Null events and events whose data is not a Boolean are ignored.
        if (eventEntity == null)
            return;

        // With EventBus's default thread mode, this runs on the posting thread. The view changes
        // in setupNetLay therefore rely on posts from the main thread.
        switch (eventEntity.getEventType())
        {
            case EVENT_TYPE_NETWORK:// NET
                if (eventEntity.getEventData() instanceof Boolean)
                {
                    netState = (boolean) eventEntity.getEventData();
                    setupNetLay();
                }
                break;
        }
    }

    private void initTitle()
    {

        // Layouts without a title bar leave these fields null. Only left_rel_back is null-checked
        // here.
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        left_rel_back = (RelativeLayout) findViewById(R.id.title_rel_left_back);
        left_tv = (TextView) findViewById(R.id.left_tv);
        left_iv = (ImageView) findViewById(R.id.left_iv);
        left_iv_down = (ImageView) findViewById(R.id.left_iv_down);
        tv_title = (TextView) findViewById(R.id.tv_title);
        right_tv = (TextView) findViewById(R.id.right_tv);
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        right_iv_question = (ImageView) findViewById(R.id.right_iv_question);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        left_rel_down = (RelativeLayout) findViewById(R.id.title_rel_left_down);
        line = findViewById(R.id.bottom_line);

        if (left_rel_back != null)
        {
            left_rel_back.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }

    }

    @Override
    public void findViews()
    {

    }

    @Override
    public void setEvent()
    {

    }

    @Override
    public void init()
    {

    }

    @Override
    public void loadData()
    {

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // onPageEnd and onPause here pair with onPageStart and onResume in onResume.
        MobclickAgent.onPageEnd(mPageName);// Judging by fragment/activity
        MobclickAgent.onPause(this);

        outDate = new Date();
        if (isCollect)
        {
            // The leaving page's isCollect decides whether the next page to resume is collected.
            Constant.isCollecting = true;
        }
        else
        {
            Constant.isCollecting = false;
        }
        // interDate is always set in onResume before this runs. Integer division truncates, so
        // 90500 ms gives 90.
        long currSecond = (outDate.getTime() - interDate.getTime()) / 1000;// Calculate the stay time of the current page
        Constant.lastPageId = pageId;// Set last page way
        Constant.lastPageSeconds = currSecond;// Set last page stay time
        // The clock restarts here and again in onResume.
        interDate = new Date();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // 友盟
        MobclickAgent.onPageStart(mPageName);// Judging by fragment/activity
        MobclickAgent.onResume(this);
        setupNetLay();

        interDate = new Date();
        //TIPS: COLLECTING_FLAG
        if (Constant.isCollecting)
        {
            // 启动埋点采集  --准备PPT用数据 start--
            BuriedParamsUtils.getInstance().collectData(this, pageId, "", "", GlobalParams.PAGE);
            // 启动埋点采集    --准备PPT用数据 end--
        }
    }

    /**
     * Set Activity Layout
     *
     */
    protected abstract int setLayout();

    /**
     * Entry method of the page
     */
    protected abstract void Enter();

}
