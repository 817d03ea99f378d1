/*
 * ARouter provider at /service/setIntercept that keeps the requested interception flag in a field;
 * init does nothing.
 */
package com.drariza.teachersclass.modular.play.interfaces;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/service/setIntercept")
public class MyInter implements MyIntercept{

    boolean isIntercept;

    @Override
    public void setIntercept(boolean enableIntercept) {
        isIntercept = enableIntercept;
    }

    @Override
    public void init(Context context) {
    }
}
