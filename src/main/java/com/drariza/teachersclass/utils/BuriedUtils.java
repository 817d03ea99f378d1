/*
 * Binds click handlers by reflection. inject looks through the declared methods of the given class
 * for one carrying Collect. For each id in that annotation it finds the view in the activity and
 * sets a listener that calls the method on object2 with the clicked view. Only the first annotated
 * method found is used, and getDeclaredMethods has no fixed order.
 */
package com.drariza.teachersclass.utils;

import android.app.Activity;
import android.view.View;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;

import http.ankang.com.buriedpoint.entity.BuriedPointEntity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BuriedUtils {
    public static void inject(final Activity activity, Class<?> object, final Object object2) {
        //获取class对象的声明方法
        Method[] declaredMethods = object.getDeclaredMethods();
        //遍历
        for (final Method method : declaredMethods) {
            //获取方法注解
            Collect inject = method.getAnnotation(Collect.class);
            if (inject == null)
                continue;
            // Lets private handler methods be called from the listener.
            method.setAccessible(true);
            //获取注解中的控件id，逐个设置点击监听
            int[] ids = inject.value();
            for (int id : ids) {
                //按id获取view
                View btn = activity.findViewById(id);

                // findViewById returns null for an id missing from the activity's current content
                // view, and that fails here; so inject must run after the layout is set.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            BuriedPointEntity buriedPointEntity = new BuriedPointEntity();
                            buriedPointEntity.setAge(18);
                            buriedPointEntity.setAndroid_id("android_id");
                            buriedPointEntity.setBirth("1998-09-09");
                            buriedPointEntity.setButton_id((String)v.getTag(R.id.buried_point_btn_tag));
                            buriedPointEntity.setPage_id((String)v.getTag(R.id.buried_point_page_tag));
                            buriedPointEntity.setGender("男");
                            buriedPointEntity.setLogin_type("wechart");
                            buriedPointEntity.setScreen_height(ScreenUtils.getInstance(activity).getScreenHeight()); // 屏幕高度
                            buriedPointEntity.setScreen_width(ScreenUtils.getInstance(activity).getScreenWidth()); // 屏幕宽度
                            buriedPointEntity.setUser_id(SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_ID, ""));
                            buriedPointEntity.setUser_name("测试用户");

                            List<BuriedPointEntity> entities = new ArrayList<>();
                            entities.add(buriedPointEntity);
                            // The method must accept one View argument. Exceptions it throws
                            // arrive wrapped in InvocationTargetException and are only printed; an
                            // object2 of the wrong class raises an uncaught
                            // IllegalArgumentException.
                            method.invoke(object2,v);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            //只处理第一个带注解的方法
            break;
        }
    }
}
