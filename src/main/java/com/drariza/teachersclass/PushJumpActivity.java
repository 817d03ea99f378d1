/*
 * Works as a short-lived routing screen. When created, it reads the launching intent and opens a
 * web view, a native page or the splash screen, and it finishes itself once paused. A serialized
 * notification entity under PARAMS_OBJ takes precedence. Without it, the intent's data URI picks
 * the target by its scheme and host. Every path that lacks usable input falls back to the splash
 * screen.
 */
package com.drariza.teachersclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.BaseNotificationEntity;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.LogUtil;
import com.drariza.teachersclass.utils.RoutPathUtil;

public class PushJumpActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_push_jump;
    }

    @Override
    protected void Enter() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects ARouter route arguments into this activity before the intent is read.
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        if (intent != null)
        {
            if (intent.hasExtra("PARAMS_OBJ"))
            {
                BaseNotificationEntity entity = (BaseNotificationEntity) getIntent().getSerializableExtra("PARAMS_OBJ");
                // Type 1 opens the entity's route path as a web page, type 2 opens a native page,
                // and any other type falls back to the splash screen.
                switch (entity.getType())
                {
                    case 1:
                        //跳转H5
                        String url = entity.getRoutePath();
                        // Only this notification path sets needInjection to true; the URI-driven
                        // web routes below leave the flag out.
                        ARouter.getInstance()
                                .build("/teachersclass/webview")
                                .withString("url", url)
                                .withBoolean("needInjection",true)
                                .navigation();
                        break;
                    case 2:
                        //跳转原生页面,即routePath
                        String routePath = entity.getRoutePath();
                        String productId = entity.getProductId();
                        String productType = entity.getProductType();
                        // With no route path, the product id must parse as an integer, e.g. "42"
                        // becomes 42, and JumpToUtil picks the page from that id and productType;
                        // a non-numeric or null id throws here.
                        if(routePath == null){
                            int id = Integer.valueOf(productId);
                            new JumpToUtil<>(this,id,productType).jumToPage();
                        }else {
                            // Passes the product id as a String extra keyed PARAMS_INT to the
                            // named route.
                            ARouter.getInstance().build(routePath).withString("PARAMS_INT", productId).navigation();
                        }
                        break;
                    default:
                        jumpToSplash();
                        break;
                }
            }
            else //跳转H5，或者Uri页面
            {
                if(getIntent().getData() != null){
                    Uri uri = getIntent().getData();
                    LogUtil.i("uri = " + uri.toString());
                    uri.getScheme();
                    uri.getHost();
                    // The "http" prefix match also covers "https", so either scheme opens the full
                    // URI unchanged in the web view.
                    if (uri.getScheme().startsWith("http")) {
                        ARouter.getInstance()
                                .build("/teachersclass/webview")
                                .withString("url", uri.toString())
                                .navigation();
                    }
                    else if (uri.getHost().equals("Web"))
                    {
                        ARouter.getInstance()
                                .build("/teachersclass/webview")
                                .withString("url", "http:/" + uri.getPath())
                                .navigation();
                    }
                    else if (uri.getHost().equals("Web_Secure"))
                    {
                        // Same rebuild as the Web host, but with the https scheme.
                        ARouter.getInstance()
                                .build("/teachersclass/webview")
                                .withString("url", "https:/" + uri.getPath())
                                .navigation();
                    }
                    else //跳转原生页面
                    {
                        // Any other host is read as an encoded native route: RoutPathUtil parses
                        // it into a notification entity and then performs the navigation.
                        BaseNotificationEntity pushEntity = RoutPathUtil.AnalysisRoutPath(uri.getHost());
                        RoutPathUtil.RoutPathSkip(this, pushEntity);
                    }
                }
                else
                {
                    jumpToSplash();
                }
            }
        }
        else
        {
            jumpToSplash();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause removes this routing screen once the target screen covers it, so Back
        // does not return here.
        finish();
    }

    /**
     * Shared fallback for a missing intent, a missing data URI or an unknown notification type.
     */
    private void jumpToSplash() {
        Intent jumpIntent = new Intent(this, SplashActivity.class);
        startActivity(jumpIntent);
    }
}
