/*
 * Builds the two JSON layers of a tracking upload. The list overload turns each entity into an
 * object with user and device sub-objects, event-dependent common, page and attach sub-objects,
 * and fixed top-level fields. CollectDataUtils compresses that array, and the String[] overload
 * wraps each resulting string as a body next to a headers object naming topic "bskt". Both
 * overloads return JSONArray text, and the class keeps no state besides its lazy singleton
 * instance.
 */
package http.ankang.com.buriedpoint.utils;

import http.ankang.com.buriedpoint.common.GlobalParams;
import http.ankang.com.buriedpoint.entity.BuriedPointEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  构建数据格式
 */
public class PackageBuriedPointUtils {

    private static PackageBuriedPointUtils instance;

    private PackageBuriedPointUtils(){}

    public static PackageBuriedPointUtils getInstance(){
        if(instance == null){
            synchronized (PackageBuriedPointUtils.class){
                if(instance == null){
                    instance = new PackageBuriedPointUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 将Bean Entity转换成Json字符串
     *
     * @param entitys 埋点数据集合
     * @param tag 事件类型
     * @return Json数组字符串
     */
    public String transFromJson(List<BuriedPointEntity> entitys, String tag, String firstTime, String nowTime) {
        JSONArray jsonArray = new JSONArray();
        try {
            // A null or empty list skips the loop and yields "[]". That is not empty text, so it
            // still goes on to compression and upload.
            if (entitys != null && entitys.size() > 0) {
                for (int i = 0; i < entitys.size(); i++) {
                    BuriedPointEntity entity = entitys.get(i);
                    // 构建user节点所需的对象字段
                    JSONObject jsonObject_user = new JSONObject();
                    // Any getter returning null makes put drop that key, so unset fields are
                    // absent from the JSON rather than null.
                    jsonObject_user.put("pf", entity.getPlatform_id());
                    jsonObject_user.put("u", entity.getUser_id());
                    jsonObject_user.put("o", entity.getOpen_id());
                    jsonObject_user.put("n", entity.getUnion_id());
                    jsonObject_user.put("un", entity.getUser_name());
                    jsonObject_user.put("g", entity.getGender());
                    jsonObject_user.put("bh", entity.getBirth());
                    jsonObject_user.put("ag", entity.getAge());
                    jsonObject_user.put("rg", entity.getRegion());
                    // This is the only user key written in full rather than abbreviated.
                    jsonObject_user.put("phone_num", entity.getPhone_num());
                    jsonObject_user.put("l", entity.getLogin_type());

                    // 构建device节点所需的对象字段
                    JSONObject jsonObject_device = new JSONObject();
                    jsonObject_device.put("sh", entity.getScreen_height());
                    jsonObject_device.put("sw", entity.getScreen_width());
                    jsonObject_device.put("d", entity.getDevice_id());
                    jsonObject_device.put("im", entity.getAndroid_imei());
                    jsonObject_device.put("ai", entity.getAndroid_id());
                    jsonObject_device.put("dn", entity.getDevice_name());
                    jsonObject_device.put("ov", entity.getOs_ver());
                    jsonObject_device.put("av", entity.getApp_ver());
                    jsonObject_device.put("pn", entity.getPackage_name());
                    jsonObject_device.put("ot", entity.getOs_type());
                    jsonObject_device.put("nt", entity.getNet_type());
                    jsonObject_device.put("ua", entity.getUser_agent());
                    jsonObject_device.put("sv", entity.getSdk_ver());

                    // 构建common节点所需的对象字段
                    JSONObject jsonObject_common = new JSONObject();
                    jsonObject_common.put("p", entity.getPage_id());
                    // For any tag other than click, common carries just "p".
                    if (GlobalParams.CLICK.equals(tag)) {
                        jsonObject_common.put("b", entity.getButton_id());
                    }

                    // 构建page节点所需的字段
                    JSONObject jsonObject_page = new JSONObject();
                    jsonObject_page.put("pp", entity.getPrevious_page_id());
                    jsonObject_page.put("pt", entity.getPrevious_page_time());

                    // 构建attach节点所需的字段
                    JSONObject jsonObject_attach = new JSONObject();
                    jsonObject_attach.put("ti", entity.getTab_id());

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user", jsonObject_user);
                    jsonObject.put("device", jsonObject_device);
                    // Traced per tag: active, order or any unknown tag gives user, device and
                    // common. page adds page to those. click gives common with "b", plus attach.
                    // background and exit give user, device and page, with no common.
                    if(!GlobalParams.BACKGROUND.equals(tag) && !GlobalParams.EXIT.equals(tag))
                        jsonObject.put("common", jsonObject_common);
                    // Because of the else-if, page and attach never appear in the same record.
                    if(GlobalParams.PAGE.equals(tag) || GlobalParams.BACKGROUND.equals(tag) || GlobalParams.EXIT.equals(tag)) // 页面切换、切换到后台或退出时，上报page节点
                        jsonObject.put("page", jsonObject_page);
                    else if (GlobalParams.CLICK.equals(tag))
                        jsonObject.put("attach", jsonObject_attach);
                    // "a", "c", "t" and "dv" are literals written identically on every record,
                    // whatever the entity holds, and "e" echoes the tag unchanged.
                    jsonObject.put("a", "80001");
                    jsonObject.put("c", "02");
                    jsonObject.put("e", tag);
                    jsonObject.put("t", "test");
                    jsonObject.put("dv", "1.0");
                    // fs and cs come from the method arguments, so every record in one call shares
                    // the same two values.
                    jsonObject.put("fs", firstTime);
                    jsonObject.put("cs", nowTime);
                    jsonArray.put(jsonObject);
                }
            }

        } catch (JSONException e) {
            // If a put throws, the loop stops, and records added before it are still returned in
            // the array.
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    /**
     * 将压缩后的数据封装为带headers的上报格式
     *
     * @param datas 压缩后的数据字符串
     * @return Json数组字符串，datas为空时返回null
     */
    public String transFromJson(String[] datas) {
        // Unlike the list overload, which returns "[]" when there are no entities, this overload
        // returns null for null or empty input.
        if (datas != null && datas.length > 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < datas.length; i++) {
                    String data = datas[i];
                    JSONObject jsonObject = new JSONObject();
                    JSONObject jsonObject_header = new JSONObject();
                    // This is the same "bskt" literal that CollectDataUtils passes to compress,
                    // and the two are kept in sync only by hand.
                    jsonObject_header.put("topic", "bskt");
                    jsonObject.put("headers", jsonObject_header);
                    // The body holds the string unchanged. With one packet per call, the result
                    // looks like [{"headers":{"topic":"bskt"},"body":"…"}].
                    jsonObject.put("body", data);
                    jsonArray.put(jsonObject);
                }
                return jsonArray.toString();
            } catch (JSONException e) {
                // After the print, control falls through to return null.
                e.printStackTrace();
            }
        }
        return null;
    }

}
