/*
 * Sets up the play-record screen. Enter finds the views, attaches a PlayFragmentClickListener to
 * the find button, sets the page title, hides the back arrow and sizes a placeholder view to the
 * height of the system status bar.
 */
package com.drariza.teachersclass.modular.play.fragment;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modular.play.click.PlayFragmentClickListener;
import com.drariza.teachersclass.utils.UiUtil;

/**
 *@描述：播放记录的fragment
 */

public class PlayFragment extends BaseFragment {

    private Button btn;

    private Button btn_click_find;//点击..去发现
    private TextView tv_title;//四个字标题
    private ImageView left_iv;//左上角返回按钮
    //状态栏
    private View fakeStatusBar;

    private PlayFragmentClickListener clickListener;

    @Override
    protected int setContentViewId() {
        return R.layout.play_layout;
    }

    @Override
    protected void Enter() {
        findViews();
        setEvent();
        init();
        loadData();
    }

    @Override
    public void findViews() {
        btn_click_find = (Button) rootView.findViewById(R.id.btn_click_find);

        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        left_iv = (ImageView) rootView.findViewById(R.id.left_iv);
        //状态栏
        fakeStatusBar=rootView.findViewById(R.id.fake_status_bar);
    }

    @Override
    public void setEvent() {
        // One listener, built with the fragment's context, handles the find button's clicks.
        clickListener = new PlayFragmentClickListener(context);
        btn_click_find.setOnClickListener(clickListener);
    }

    @Override
    public void init() {
        tv_title.setText("我的播放");
        left_iv.setVisibility(View.GONE);
        setStatusBarView();
    }

    /**
     * Empty, so the last step of Enter does nothing.
     */
    @Override
    public void loadData() {

    }
    //获取状态栏的高度
    private void setStatusBarView() {
        // Below API 19 the placeholder is hidden and takes no space; from 19 on it is shown with
        // the height that UiUtil reports for the status bar.
        if (Build.VERSION.SDK_INT < 19) {//如果SDK版本小于19（4.4）
            fakeStatusBar.setVisibility(View.GONE);//直接隐藏状态栏
        } else {
            fakeStatusBar.setVisibility(View.VISIBLE);
            int height = UiUtil.getStatusBarHeight(context);
            // The cast requires fake_status_bar to sit inside a LinearLayout; setting the params
            // back on the view makes the new height take effect.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fakeStatusBar.getLayoutParams();
            layoutParams.height = height;
            fakeStatusBar.setLayoutParams(layoutParams);
        }
    }
}
