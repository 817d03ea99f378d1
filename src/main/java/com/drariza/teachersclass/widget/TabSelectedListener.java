/*
 * When tab index 1 is clicked and no user is logged in, the user is sent to login; clicks on other
 * tabs do nothing here.
 */
package com.drariza.teachersclass.widget;

import com.drariza.teachersclass.utils.LoginUtil;

public class TabSelectedListener implements QMUITabSegment.OnTabClickListener {
    @Override
    public void onTabClick(int index) {
        if (index == 1) {
            if (!LoginUtil.isLogin()) {
                LoginUtil.sendToLogin();
            }
        }

    }
}
