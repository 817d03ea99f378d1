/*
 * Shows the follow-WeChat layout and sets the header title from the follow_weChat string resource;
 * it has no other behaviour.
 */
package com.drariza.teachersclass.modular.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.BaseActivity;

@Route(path = "/mine/FollowWeChatActivity")
public class FollowWeChatActivity extends BaseActivity{
    @Override
    protected int setLayout() {
        return R.layout.activity_follow_wechat;
    }

    @Override
    protected void Enter() {
        tv_title.setText(getResources().getString(R.string.follow_weChat));
    }


}
