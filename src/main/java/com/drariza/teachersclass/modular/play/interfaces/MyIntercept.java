/*
 * ARouter provider interface for turning interception on or off.
 */
package com.drariza.teachersclass.modular.play.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MyIntercept extends IProvider{
    void setIntercept(boolean isIntercept);
}
