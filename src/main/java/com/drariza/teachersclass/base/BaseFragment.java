package com.drariza.teachersclass.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.drariza.teachersclass.interfaces.BaseUi;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.widget.CustomDialog;

import http.ankang.com.buriedpoint.common.GlobalParams;

import java.util.Date;

public abstract class BaseFragment extends Fragment implements BaseUi
{
    protected View rootView;
    /**
     * The context is set on attach and replaced by getActivity() in onCreateView. It is later cast
     * to Activity for data collection.
     */
    protected Context context;

    /**
     * The current class name passed in by the collection point when jumping
     */
    public boolean isCollect;// If the default is false, you don't need to set the current page if you collect no point pages.
    public String pageId;// If it is false, the page id can not be set by default

    private String IMEIs = "";// IMEI
    private Date outDate, interDate;// Record out and in time between pages
    private CustomDialog customDialog;

    
    
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.context = activity;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(setContentViewId(), container, false);
        context = getActivity();
        // Injection runs before Enter so subclasses can use the bound views there. It is undone in
        // onDestroyView.
        ButterKnife.inject(this, rootView);
        Enter();

        // The dwell timer starts when the view is created, not on attach.
        interDate = new Date();
        //TIPS: COLLECTING_FLAG
        if (Constant.isCollecting)
        {
            // 启动埋点采集  --准备PPT用数据 start--

            BuriedParamsUtils.getInstance().collectData((Activity) context, pageId, "", "", GlobalParams.PAGE);
            // 启动埋点采集    --准备PPT用数据 end--
        }
        return rootView;
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    
    /**
     * Setting up the Layout
     *
     * @return R。 Layout. xxxx
     */
    protected abstract int setContentViewId();

    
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
    
    protected abstract void Enter();

    @Override
    public void onPause()
    {
        super.onPause();
        // Mirrors BaseActivity.onPause. This fragment's isCollect decides collection for the next
        // page to appear.
        if (isCollect)
        {
            Constant.isCollecting = true;
        }
        else
        {
            Constant.isCollecting = false;
        }
        outDate = new Date();
        // Whole seconds since the view was created, last shown or last paused. For example, 4999
        // ms gives 4.
        long currSecond = (outDate.getTime() - interDate.getTime()) / 1000;// Calculate the stay time of the current page
        interDate = new Date();
        Constant.lastPageSeconds = currSecond;// Set last page stay time
        Constant.lastPageId = pageId;// Set last page way
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Only show and hide transactions call this, so the same bookkeeping as onPause is
        // repeated here for hidden tabs.
        if (hidden)
        {
            //-------------埋点收集-----------------
            if (isCollect)
            {
                Constant.isCollecting = true;
            }
            else
            {
                Constant.isCollecting = false;
            }
            outDate = new Date();
            long currSecond = (outDate.getTime() - interDate.getTime()) / 1000;// Calculate the stay time of the current page
            interDate = new Date();
            Constant.lastPageSeconds = currSecond;// Set last page stay time
            Constant.lastPageId = pageId;// Set last page way
        }
        else
        {
            // Showing the fragment again restarts the timer and collects only if the last page
            // that left had isCollect set.
            interDate = new Date();
            // 启动埋点采集  --准备PPT用数据 start--
            if (Constant.isCollecting)
            {
                BuriedParamsUtils.getInstance().collectData((Activity) context, pageId, "", "", GlobalParams.PAGE);
            }
            // 启动埋点采集  --准备PPT用数据 end--
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
