/*
 * Drives one upload. It builds the JSON array from the entities and compresses it under topic
 * "bskt" with group 1. It then turns the bytes into a string with bytesToHex, wraps that string in
 * a headers/body envelope and posts it to URLs.COLLECT_URL.
 */
package http.ankang.com.buriedpoint.utils;

import com.drariza.teachersclass.utils.URLs;

import http.ankang.com.buriedpoint.compress.CompressUtils;
import http.ankang.com.buriedpoint.entity.BuriedPointEntity;
import http.ankang.com.buriedpoint.http.HttpHelper;

import java.util.List;

/**
 *  收集数据的工具类
 */
public class CollectDataUtils {

    private static CollectDataUtils instance;

    private CollectDataUtils(){}

    public static CollectDataUtils getInstance(){
        if(instance == null){
            synchronized (CollectDataUtils.class){
                if(instance == null){
                    instance = new CollectDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     *  数据采集封装
     * @param tag 事件类型
     * @return 压缩前的Json字符串
     */
    public String collectData(List<BuriedPointEntity> list, String tag, String firstTime, String nowTime){
        // 将收集到的数据转换成Json字符串
        String json = PackageBuriedPointUtils.getInstance().transFromJson(list, tag, firstTime, nowTime);
        // 将转换成的Json字符串进行LZ4压缩
        byte[] compressDatas = CompressUtils.getInstance().compress(json, "bskt", 1);
        String record = ByteToStringUtils.bytesToHex(compressDatas);
        // The packet becomes the single element of the array, so each call sends exactly one body.
        String[] datas = new String[]{record};
        // 将压缩后的Byte数据转换为字符串，并再放入到新的数组中
        String submitData = PackageBuriedPointUtils.getInstance().transFromJson(datas);
        // 提交LZ4集合
        HttpHelper.uploadData(URLs.COLLECT_URL, submitData);
        // Returns the JSON from before compression, not anything from the upload.
        return json;
    }

}
