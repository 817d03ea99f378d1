/*
 * Loads the province, city and county list from an asset JSON file on a background thread. Then,
 * on the main thread, it shows an address picker preset to the values passed to execute. A pick is
 * forwarded to the Callback. If loading produced no provinces, onAddressInitFailed is called
 * instead and no picker appears. Call setHideCounty and setCallback before execute, because
 * onPostExecute reads them when it runs.
 */
package com.drariza.teachersclass.modular.mine.widget;

import android.app.Activity;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 省市区选择
 * 后台读取 assets/city.json 中的省市区数据，读取完成后弹出地址选择器
 * execute(省, 市, 区) 的参数为初始选中项
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    //省市区数据文件
    private static final String AREA_FILE = "city.json";

    /**
     * Used in the background for the asset manager and on the main thread as the picker's host.
     */
    private Activity activity;
    private Callback callback;
    /**
     * Empty defaults mean no preset when execute is given fewer than three arguments.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    //是否隐藏区县
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        //初始选中的省、市、区
        if (params.length > 0) {
            // Arguments are positional: one argument presets only the province, and two add the
            // city.
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        if (params.length > 2) {
            selectedCounty = params[2];
        }
        // Starts empty and is returned even when reading fails, so onPostExecute never gets null
        // and can rely on size().
        ArrayList<Province> data = new ArrayList<>();
        try {
            ArrayList<Province> provinces = new Gson().fromJson(readAsset(AREA_FILE),
                    new TypeToken<ArrayList<Province>>() {
                    }.getType());
            if (provinces != null) {
                data.addAll(provinces);
            }
        } catch (Exception e) {
            // Any read or parse error is printed and swallowed, which leaves the list empty;
            // onPostExecute then treats that as failure.
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (result.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideCounty(hideCounty);
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // With no callback set, the pick is dropped.
                    if (callback != null) {
                        callback.onAddressPicked(province, city, county);
                    }
                }
            });
            picker.show();
        } else if (callback != null) {
            callback.onAddressInitFailed();
        }
    }

    /**
     * 读取 assets 下的文本文件
     */
    private String readAsset(String fileName) throws Exception {
        InputStream in = activity.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns -1, then decodes all the bytes as UTF-8 at
            // once, so a multi-byte character split across two chunks stays intact.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            // Closed in finally so the asset stream is released even when reading throws.
            in.close();
        }
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
