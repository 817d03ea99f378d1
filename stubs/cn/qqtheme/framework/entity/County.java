// Stand-in for the unserved AndroidPicker library: a county (district) of a city, for the address picker (Gson fields areaName).
package cn.qqtheme.framework.entity;

public class County {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
