/*
 * Shows the user's notifications as a paged list in a pull-to-refresh SpringView, with a
 * LoadingLayout that switches between loading, content, empty and error states. loadData wires the
 * adapter and listeners, then requests the first 10 rows through NormalRetrofit. Each response is
 * a JSON array that getJsonKey turns into Notice objects. For text notices, getString pulls out
 * every {{key}} tag, and replaceJson swaps each tag for coloured HTML taken from the notice's data
 * object. The tag scan keeps its cursor in static fields shared by getJsonKey and getString, so
 * those two methods must run together for one element at a time. Tapping an item marks it in the
 * local DAO and routes by its appPath.
 */
package com.drariza.teachersclass.modular.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseNotificationEntity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.base.RoutePath;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.message.adapter.NoticeAdapter;
import com.drariza.teachersclass.modular.message.entity.ImgNotice;
import com.drariza.teachersclass.modular.message.entity.Notice;
import com.drariza.teachersclass.modular.message.entity.NoticeData;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*消息-->通知页面
 * */
public class NoticeFragment extends LazyLoadFragment {

    @InjectView(R.id.fram_notice_loading) LoadingLayout fram_notice_loading;
    @InjectView(R.id.fram_notice_spv) SpringView fram_notice_spv;
    @InjectView(R.id.fram_notice_rv) RecyclerView fram_notice_rv;
    private NoticeAdapter mAdapter;
    /**
     * Backing list owned by mAdapter. The adapter is only notified after the list changes, so any
     * mutation here must be followed by a notify call.
     */
    private List<Notice> mList ;
    /**
     * Only compared against 0: 0 means the next response replaces the list, and an empty result
     * shows the empty view instead of a "no more" toast.
     */
    private int page= 0;


    /**
     * Scanning state written by getString and read by the loop in getJsonKey. getJsonKey resets it
     * before each array element.
     */
    private static int circleIndex=0;
    private static int fromIndex=0;
    private static int toIndex=0;
    private static int cutIndex=0;
    private static String char1="{{";
    private static String char2="}}";
    private static String currentStr=null;
    /**
     * Tag keys collected from the current text notice's content. replaceJson consumes them, and
     * the list is cleared per element.
     */
    private List<String> stingarray=new ArrayList<>();

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void loadData() {
        fram_notice_loading.showLoading();
        initNoticeFragment();
    }




    /**
     * 初始化通知
     */
    private void initNoticeFragment() {
        // A fresh list and adapter are created on every call, so any later request fills this new
        // list.
        mList= new ArrayList<>();
        mAdapter=new NoticeAdapter(getActivity(),mList);

        fram_notice_rv.setAdapter(mAdapter);
        fram_notice_spv.setHeader(new DefaultHeader(getActivity()));//设置头布局
        fram_notice_spv.setFooter(new DefaultFooter(getActivity()));//设置底部布局

        //刷新的回调，OnFreshListener接口中提供了onRefresh和onLoadmore两个方法，分别在刷新和加载回调时触发。
        fram_notice_spv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at row 0, and page 0 makes the response clear the old items.
                page=0;
                NormalRetrofit(0,10);
            }

            @Override
            public void onLoadmore() {
                page++;
                if(mList.size()>0){
                    // Keyset paging: the rowNum of the last loaded notice is the cursor, so the
                    // server returns the 10 rows after it. With an empty list it falls back to the
                    // first page.
                    NormalRetrofit(mList.get(mList.size()-1).getRowNum(),10);
                }else{
                    NormalRetrofit(0,10);
                }

            }
        });

        fram_notice_loading.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=0;
                fram_notice_loading.showLoading();
                NormalRetrofit(0,10);
            }
        });

        fram_notice_loading.setOnRefresh(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=0;
                fram_notice_loading.showLoading();
                NormalRetrofit(0,10);
            }
        });

        mAdapter.setRecyclerItemClick(new RecyclerItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // 更新自己
                LikedDaoHelper.getInstance().update(SharedPreferenceUtils.getInstance().getUserId(),mList.get(position).getId(),true);

                //传入参数给埋点
                BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view,"158","02","",true);

                // Navigation happens only when the notice carries an app path. Otherwise the click
                // just updates the row.
                if(!TextUtils.isEmpty(mList.get(position).getAppPath())){
                    startActivity(mList.get(position).getAppPath());
                }

                // 局部刷新
                mAdapter.notifyItemChanged(position);
            }
        });
        // Initial fetch. The LoadingLayout stays on loading until the callback switches it.
        NormalRetrofit(0,10);
    }

    /**
     * last_row is the rowNum cursor (0 for the start) and take_cnt is the page size. Any response
     * first stops the SpringView animation, then fills or replaces mList.
     */
    public void NormalRetrofit(int last_row, int take_cnt) {

        //订阅
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getNormalNoticeList(last_row, take_cnt)).subscribe(new SimpleSubscriber<ResponseBody>() {

            @Override public void call(ResponseBody responseBody) {
                fram_notice_spv.onFinishFreshAndLoad();
                try {
                    String result = responseBody.string();
                    if (result != null) {
                        // Clearing happens before parsing so a refresh never mixes old and new
                        // rows.
                        if(page==0){
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        JSONArray jsonArray = new JSONArray(result);
                        // A non-empty array is parsed into mList and the content state is shown.
                        // For example, page 0 with [] shows the empty image, while page 2 with []
                        // only toasts "no more".
                        if(jsonArray.length()!=0){
                            getJsonKey(jsonArray);
                            fram_notice_loading.showContent();
                            mAdapter.notifyDataSetChanged();
                        }else if(page == 0 ){
                           fram_notice_loading.showEmpty();
                           fram_notice_loading.setEmptyImg(R.mipmap.image_no_notification);
                        }else{
                            ToastUtil.showToast(getResources().getString(R.string.noNore));
                        }
                    }else if(page == 0 ){
                        fram_notice_loading.showEmpty();
                        fram_notice_loading.setEmptyImg(R.mipmap.image_no_notification);
                    }else{
                        ToastUtil.showToast(getResources().getString(R.string.noNore));
                    }
                } catch (Exception e) {
                    // Reading the body or building the JSONArray failed, so the error state with
                    // its retry handler is shown.
                    e.printStackTrace();
                    fram_notice_loading.showError();
                }
            }
        }
        );

    }

    private void startActivity(String appPath) {
        // The route type chosen by RoutePath picks the destination. Types outside 1–7 fall through
        // the switch and do nothing.
        BaseNotificationEntity appPathEntity = RoutePath.spliteRoutPath(appPath);
        switch (appPathEntity.getType()){
            case  1://课程类
                // Types 1 and 2 parse productId as an int, so a non-numeric id throws
                // NumberFormatException here.
                JumpToUtil Course_Util = new JumpToUtil(getActivity(), Integer.parseInt(appPathEntity.getProductId()),appPathEntity.getProductType());
                Course_Util.jumToPage();
                break;
            case  2://听课试听
                ARouter.getInstance().build("/play/AudioRoomActivity")
                        .withInt("productId",Integer.parseInt(appPathEntity.getProductId()))
                        .withString("productType",appPathEntity.getProductType())
                        .navigation();
                break;
            case  3://优惠券
                String url = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_URL_MYCOUPON,"");
                ARouter.getInstance().build("/teachersclass/webview").withString("url",url).withBoolean("needInjection",true).navigation();
                break;
            case  4://我的课程
                ARouter.getInstance().build("/mine/CoursesOrderActivity").navigation();
                break;
            case  5://activity
                ARouter.getInstance().build("/mine/RegisterVipActivity")
                        .withString("PARAMS_INT",appPath)
                        .navigation();
                break;
            case  6://每日一案
                ARouter.getInstance().build("/home/dailyCase/detail")
                        .withString("PARAMS_INT",appPath)
                        .navigation();
                break;
            case  7://h5
                // Everything after the first ':' is the web address. For example, "h5:abc" opens
                // "abc".
                String html = appPath.substring(appPath.indexOf(":")+1,appPath.length());
                ARouter.getInstance().build("/teachersclass/webview").withString("url",html).navigation();
                break;
        }
    }

    /**
     * 文本通知：取出内容中所有 {{key}} 标签后再替换；其他通知直接用 gson 解析。
     */
    private void getJsonKey(JSONArray jsonArray) {

        for (int i = 0; i < jsonArray.length(); i++) {
          /*  清空数据*/
            circleIndex=0;
            cutIndex=0;
            currentStr=null;
            stingarray.clear();
            try {
                JSONObject jsonObj = new JSONObject(jsonArray.get(i).toString());

                // Only "Txt" notices (case-insensitive) get placeholder substitution. Every other
                // type is mapped directly.
                if("Txt".equalsIgnoreCase(jsonObj.get("contentType").toString())){

                     // On the first pass currentStr is null, so the whole content is scanned.
                     // Later passes scan the remainder that getString stored. The loop ends
                     // through the break once no "{{" is left.
                     while(currentStr==null || cutIndex<jsonObj.getString("content").length()){
                        String hh = currentStr==null?jsonObj.getString("content").substring(cutIndex):currentStr;
                        circleIndex++;
                        // For "Hi {{name}} ok", the first pass returns "name" and leaves
                        // currentStr as "} ok". The second pass finds no "{{", so replaceJson runs
                        // with ["name"].
                        String tag = getString(hh);

                        if(tag==null ||TextUtils.isEmpty(tag)){}else{
                            stingarray.add(tag);
                        }

                       // replaceJson is reached only through this branch, so a text notice is
                       // added to mList only when the scan reaches a part with no "{{".
                       if(hh.indexOf(char1)==-1){
                           replaceJson(jsonObj);
                           break;
                       }
                    }
                }else{
                    // Non-text notices take value and describe from their nested "data" object.
                    Notice notice = new Gson().fromJson(jsonObj.toString(), Notice.class);
                    ImgNotice imgNotice = new Gson().fromJson(jsonObj.get("data").toString(), ImgNotice.class);
                    notice.setValue(imgNotice.getValue());
                    notice.setDescribe(imgNotice.getDescribe());
                    mList.add(notice);
                }

            } catch (JSONException e) {
                // A malformed element is skipped and the remaining elements are still processed.
                e.printStackTrace();
            }
        }

    }

    private void replaceJson(JSONObject jsonObj) {
        Notice notice = new Gson().fromJson(jsonObj.toString(), Notice.class);
        try {
            // "data" holds one object per tag key, each parsed into a NoticeData with a colour and
            // a value.
            JSONObject dataJson = new JSONObject(jsonObj.get("data").toString());

            for (String stirng:stingarray) {

                // If a key has no non-empty entry in data, the tag is still replaced, using the
                // colour and value of a default NoticeData.
                if(!TextUtils.isEmpty(dataJson.optString(stirng))){
                    NoticeData noticeData = new Gson().fromJson(dataJson.get(stirng).toString(), NoticeData.class);
                    if(noticeData==null){
                        noticeData = new NoticeData();
                    }
                    String color = noticeData.getColor();
                    String value = noticeData.getValue();
                    notice.setContent(notice.getContent().replace("{{"+stirng+"}}","<font color='"+color+"'>"+value+"</font>"));
                }else {
                    NoticeData noticeData = new NoticeData();
                    String color = noticeData.getColor();
                    String value = noticeData.getValue();
                    notice.setContent(notice.getContent().replace("{{"+stirng+"}}","<font color='"+color+"'>"+value+"</font>"));
                }
            }
            // The notice is added only after every tag has been replaced. An exception above drops
            // this notice from the list.
            mList.add(notice);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getString(String str){

        // fromIndex skips past "{{" to the first key character. For "a{{k}}", indexOf gives 1, so
        // fromIndex is 3.
        fromIndex=str.indexOf(char1);
        if(fromIndex!=-1){
            fromIndex=fromIndex+2;
        }

        toIndex=str.indexOf(char2);
        // cutIndex lands on the second '}'. In "a{{k}}", toIndex is 4 and cutIndex is 5, so
        // currentStr becomes "}", which has no "{{" and ends the scan.
        cutIndex=toIndex+1;
        if(cutIndex<=str.length()){
            currentStr=str.substring(cutIndex);
        }

        String temp=null;

        // A found "{{" makes fromIndex at least 2, so only a missing opener (-1) returns null. The
        // key is the text between the braces.
        if(fromIndex>0){
            temp = str.substring(fromIndex,toIndex);
            System.out.println("temp = "+temp);
        }
        return temp;
    }
}
