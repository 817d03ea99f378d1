/*
 * Handles clicks on the voice lesson screen. Every branch casts the stored context to
 * VoiceActivity and reads or changes that activity's public fields: lists, play position, praise
 * views, view pager and flags. The detail button opens a bottom popup whose web view shows the
 * lesson intro. That popup's dismiss listener restores the window's alpha and destroys the web
 * view. A praise click goes to the server through Praise() when a user ID exists, and only toggles
 * the icon and count locally otherwise. The rotate button posts the lesson data as an event,
 * starts whichever screen a static Constant flag marks, clears those flags and sends the task to
 * the back.
 */
package com.drariza.teachersclass.modular.play.click;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.play.activity.SeriesLessonActivity;
import com.drariza.teachersclass.modular.play.activity.SingleCourseActivity;
import com.drariza.teachersclass.modular.play.activity.VoiceActivity;
import com.drariza.teachersclass.modular.play.entity.PlayEventBusEntity;
import com.drariza.teachersclass.modular.play.widget.CustomWebViewClient;
import com.drariza.teachersclass.modular.play.widget.DisInterceptWebView;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.ScreenUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 语音播放界面的点击监听器（包括Viewpager）
 */
public class VoiceActivityClicklistener implements View.OnClickListener {
    /**
     * Must be a VoiceActivity, since every branch and helper casts it without checking.
     */
    private Context context;


    public VoiceActivityClicklistener(Context context) {
        this.context = context;
    }


    @Override
    public void onClick(View view) {
        // This listener is also set on the popup's close row in the detail branch, so clicks from
        // inside the popup come back through this switch.
        switch (view.getId()) {
            case R.id.linear_voice_detail:  // 详情
                // showPopWindow stores the new popup in the PopupWindow field. The child views
                // found next are kept in fields so initWebView and the dismiss listener can reach
                // them.
                View contentView = showPopWindow(((VoiceActivity) context).tv_title,R.layout.popwindow_voice_detail);
                webView= (DisInterceptWebView) contentView.findViewById(R.id.voice_intro_webview);
                scroll_voice= (ScrollView) contentView.findViewById(R.id.scroll_voice);
                rel_voice_discuss_down = (RelativeLayout)contentView.findViewById(R.id.rel_voice_discuss_down);
                tv_voice_details = (TextView) contentView.findViewById(R.id.tv_voice_details);
                tv_voice_details.setText(((VoiceActivity) context).title);
                rel_voice_discuss_down.setOnClickListener(this);


                // The cast needs the scroll view's parent in the popup layout to be a
                // LinearLayout. The height is the screen height minus the pager and action bar
                // heights, for example 1920 - 600 - 150 = 1170 px.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scroll_voice.getLayoutParams();
                params.height = ScreenUtils.getScreenHeight(context) - ((VoiceActivity) context).viewPagerH-((VoiceActivity) context).actionBarH;
                scroll_voice.setLayoutParams(params);
                // Must run after webView is assigned above, because initWebView uses that field
                // directly.
                initWebView();
                break;

            case R.id.linear_voice_write:  // 写评论
                ((VoiceActivity) context).showInputCommentsLay();
                break;
            case R.id.rel_voice_discuss_num:  // 返回去发现评论位置
                smoothMoveToPosition();
                break;
            case R.id.iv_voice_lists:   //列表
                // Flips the icon's selected state on each tap, marking which of the two list
                // orders is showing.
                if (view.isSelected())
                    view.setSelected(false);
                else
                    view.setSelected(true);
                // Mirrors playPosition so it still points at the same lesson after the reversal.
                // With 5 items and position 1 it becomes 5 - 1 - 1 = 3, which is where that item
                // lands. An empty list is left as is.
                if (((VoiceActivity) context).subCourseLists.size() > 0) {
                    ((VoiceActivity) context).playPosition = ((VoiceActivity) context).subCourseLists.size() - 1 - ((VoiceActivity) context).playPosition;
                    Collections.reverse(((VoiceActivity) context).subCourseLists);
                    ((VoiceActivity) context).voiceActivityListAdapter.notifyDataSetChanged();
                }
                break;
            // Closes the activity's own popup, not the one this listener creates.
            case R.id.tv_voice_close:
                ((VoiceActivity) context).PopupWindow.dismiss();
                break;
            case R.id.title_rel_left_down:   //图文消息旋转 切换回详情
                /**
                 * 发送语音课数据给图文课
                 */
                PlayEventBusEntity bean = new PlayEventBusEntity();
                // Packs the lesson identity and cover so the receiving screen can show the same
                // lesson, tagged "rotate".
                bean.setCoverImage(((VoiceActivity) context).coverUrl);
                bean.setParentId(((VoiceActivity) context).parentId);
                bean.setProductId(((VoiceActivity) context).productId);
                bean.setProductType(((VoiceActivity) context).productType);
                bean.setTag("rotate");
                bean.setClassType(Constant.VOICE);
                // stopPlay is true when there is no player or it is not playing, and false only
                // while audio is actually playing.
                if (((VoiceActivity) context).voiceDialogService.player!=null&&((VoiceActivity) context).voiceDialogService.player.isPlaying()) {
                    bean.setStopPlay(false);
                }else{
                    bean.setStopPlay(true);
                }
                BaseEventEntity<PlayEventBusEntity> baseEventEntity = new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_ROTATE, bean);
                EventBusUtil.post(baseEventEntity);


                // Only the first flag that is set, checked in the order series, single, main,
                // picks the target. CLEAR_TOP with SINGLE_TOP reuses an existing instance of that
                // screen. If no flag is set, nothing is started.
                if (Constant.SERIES_LESSON) {
                    Intent mIntent = new Intent(((VoiceActivity) context), SeriesLessonActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ((VoiceActivity) context).startActivity(mIntent);
                } else if (Constant.SINGLE_LESSON) {
                    Intent mIntent = new Intent(((VoiceActivity) context), SingleCourseActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ((VoiceActivity) context).startActivity(mIntent);
                } else if (Constant.MAIN_PAGE) {
                    Intent mIntent = new Intent(((VoiceActivity) context), MainActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ((VoiceActivity) context).startActivity(mIntent);
                }
                // The flags are cleared whatever branch ran, so a later rotate cannot reuse a
                // stale target. The task is then moved to the back.
                Constant.SERIES_LESSON = false;
                Constant.SINGLE_LESSON = false;
                Constant.MAIN_PAGE = false;

                ((VoiceActivity) context).moveTaskToBack(true);
                break;
            case R.id.right_iv_question:
                if (LoginUtil.sendToLogin()) {//如果已经登录好了(真)，不需要登录（假），需要登录（弹dialog）
                    ARouter.getInstance().build("/mine/FeedbackActivity")
                            .withString("productName", ((VoiceActivity) context).title)
                            .withInt("productId", ((VoiceActivity) context).productId)
                            .withString("productType", ((VoiceActivity) context).productType)
                            .withString("coverUrl", ((VoiceActivity) context).coverUrl)
                            .navigation();
                }
                break;
            case R.id.right_iv:
                ((VoiceActivity) context).showDialog();
                break;
            // Dismisses the popup held in this class's field, which is set only once the detail
            // popup has been opened.
            case R.id.rel_voice_discuss_down:
                PopupWindow.dismiss();
                break;
            case R.id.iv_voice_next:   //下一页
                // Moves forward only when not on the last picture. For example, with 4 pictures a
                // tap on item 3 does nothing.
                currentItem = ((VoiceActivity) context).viewPager.getCurrentItem();
                if (currentItem < ((VoiceActivity) context).pictureList.size() - 1)
                    ((VoiceActivity) context).viewPager.setCurrentItem(currentItem + 1);

                break;
            case R.id.iv_voice_last:    //上一页
                // Moves back only when above the first page, so the pager never goes below item 0.
                currentItem = ((VoiceActivity) context).viewPager.getCurrentItem();
                if (currentItem > 0)
                    ((VoiceActivity) context).viewPager.setCurrentItem(currentItem - 1);

                break;
            case R.id.iv_voice_praise:   // 点赞
                // With a user ID the change is confirmed by the server in Praise(). Without one,
                // the icon and count change only on screen and in mSeriesLesson, and the count
                // here is not floored at 0.
                if (!TextUtils.isEmpty(((VoiceActivity) context).userID)) {
                    Praise();
                } else {
                    if (((VoiceActivity) context).iv_voice_praise.isSelected()) {
                        ((VoiceActivity) context).iv_voice_praise.setSelected(false);
                        ((VoiceActivity) context).tv_voice_praise.setText(((VoiceActivity) context).mSeriesLesson.getPraiseCnt() - 1 + "");
                        ((VoiceActivity) context).mSeriesLesson.setPraiseCnt(((VoiceActivity) context).mSeriesLesson.getPraiseCnt() - 1);
                    } else {
                        ((VoiceActivity) context).iv_voice_praise.setSelected(true);
                        ((VoiceActivity) context).tv_voice_praise.setText(((VoiceActivity) context).mSeriesLesson.getPraiseCnt() + 1 + "");
                        ((VoiceActivity) context).mSeriesLesson.setPraiseCnt(((VoiceActivity) context).mSeriesLesson.getPraiseCnt() + 1);
                    }
                }
                break;

        }
    }

    /**
     * Valid only while the detail popup is showing. The dismiss listener destroys the web view and
     * sets this field to null.
     */
    private DisInterceptWebView webView;
    private TextView tv_voice_details;
    private ScrollView scroll_voice;
    private RelativeLayout rel_voice_discuss_down;
    /**
     * Named like the class. Within this class, PopupWindow.dismiss() refers to this field, which
     * holds the popup last opened by showPopWindow.
     */
    private PopupWindow PopupWindow;
    // 配置 webview 相关东西
    private void initWebView() {
        // 设置支持javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        // CustomWebViewClient takes over the web view's page handling.
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setAppCacheEnabled(true);
        // A cached copy is used whenever one exists, even a stale one. The network is used only
        // when no copy is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Images that come from the network are held back, while images from other sources still
        // load automatically.
        webView.getSettings().setBlockNetworkImage(true);
        // The data is loaded as plain UTF-8 text with no base URL, so '#' and '%' are kept as is.
        webView.loadDataWithBaseURL(null, StringUtil.getHtmlData(((VoiceActivity) context).intro), "text/html", "utf-8", null);
    }


    /**
     * 点赞
     */
    private void Praise() {
        // Sends a praise or cancel request for the current product. parentId -1 and operateType
        // "Praise" are fixed values.
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", -1);
        params.put("operateType", "Praise");
        // The current selection picks the request: selected sends "Cancelled", unselected sends
        // "Normal". The reply changes the state only if it still differs from the one requested.
        final boolean cancel = ((VoiceActivity) context).iv_voice_praise.isSelected();
        if (cancel) {
            params.put("status", "Cancelled");
        } else {
            params.put("status", "Normal");
        }
        params.put("productType", ((VoiceActivity) context).productType);
        params.put("productId", ((VoiceActivity) context).productId);
        // The server reply arrives in call(). Nothing on screen changes until then.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params)).subscribe(new SimpleSubscriber<BaseModel>() {
            @Override
            public void call(BaseModel baseModel) {
                // On any result other than "Success", the server message is shown as a toast and
                // the icon and count stay as they were.
                if (baseModel.getResult().equals("Success")) {
                    if (cancel && ((VoiceActivity) context).iv_voice_praise.isSelected()) { // 取消点赞
                        ((VoiceActivity) context).iv_voice_praise.setSelected(false);
                        // The local liked record is keyed by the user ID and by mSeriesLesson's
                        // product ID, not by the activity's productId field.
                        LikedDaoHelper.getInstance().update(((VoiceActivity) context).userID, (((VoiceActivity) context).mSeriesLesson).getProductId(), false);
                        // The shown count is lowered only while it is above 0, so it never drops
                        // below 0 here.
                        if (((VoiceActivity) context).mSeriesLesson.getPraiseCnt() > 0) {
                            ((VoiceActivity) context).tv_voice_praise.setText(((VoiceActivity) context).mSeriesLesson.getPraiseCnt() - 1 + "");
                            ((VoiceActivity) context).mSeriesLesson.setPraiseCnt(((VoiceActivity) context).mSeriesLesson.getPraiseCnt() - 1);
                        }
                    } else if (!cancel && !((VoiceActivity) context).iv_voice_praise.isSelected()) {  //点赞
                        ((VoiceActivity) context).iv_voice_praise.setSelected(true);
                        // Marks the lesson as liked in the local record, mirroring the cancel
                        // branch.
                        LikedDaoHelper.getInstance().update(((VoiceActivity) context).userID, (((VoiceActivity) context).mSeriesLesson).getProductId(), true);
                        ((VoiceActivity) context).tv_voice_praise.setText(((VoiceActivity) context).mSeriesLesson.getPraiseCnt() + 1 + "");
                        ((VoiceActivity) context).mSeriesLesson.setPraiseCnt(((VoiceActivity) context).mSeriesLesson.getPraiseCnt() + 1);
                    }
                } else {
                    ToastUtil.showToast(baseModel.getMessage());
                }
            }
        });
    }

    /**
     * 收藏，取消收藏
     *
     * @param status 状态
     */
    private void collection(String status) {
        // Uses the same operation endpoint with operateType "Collection", the given status and a
        // fixed productType of "Course". A successful reply triggers no further action.
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", -1);
        params.put("operateType", "Collection");
        params.put("status", status);
        params.put("productType", "Course");
        params.put("productId", ((VoiceActivity) context).productId);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params)).subscribe(new SimpleSubscriber<BaseModel>() {
            @Override
            public void call(BaseModel baseModel) {
                if (baseModel.getResult().equals("Success")) {

                }
            }
        });
    }

    /**
     * Scrolls the list so item 1 sits tv_discuss_Height pixels from the top, then turns on
     * stackFromEnd for the layout manager.
     */
    public void smoothMoveToPosition() {

        ((VoiceActivity) context).linearLayoutManager.scrollToPositionWithOffset(1,((VoiceActivity)context).tv_discuss_Height);
        ((VoiceActivity) context).linearLayoutManager.setStackFromEnd(true);//保持在底部
    }

    /**
     * Scratch value for the page buttons, read from the pager on each click.
     */
    int currentItem;
    public int count;

    /**
     * 显示 popwindow
     */
    private View showPopWindow(View v,int layout) {

        /**
         * 打开 popwindow
         */
        View viewContainer = ((VoiceActivity) context).getLayoutInflater().inflate(layout, null);
        // The popup fills the screen width and wraps its content height. Being focusable and
        // outside-touchable, it closes on touches outside it.
        PopupWindow = new PopupWindow(viewContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupWindow.setFocusable(true);
        PopupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = ((VoiceActivity) context).getWindow().getAttributes();
        // Dims the whole activity window to 70% alpha. The dismiss listener sets it back to 1.0.
        lp.alpha = 0.7f;
        ((VoiceActivity) context).getWindow().setAttributes(lp);

        // On ACTION_UP, if the touch's y is above the container's top, the popup is dismissed.
        // Returning true consumes every touch on the container.
        viewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = viewContainer.getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        PopupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        // A fully transparent background is set, so the popup shows no backdrop of its own.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        PopupWindow.setBackgroundDrawable(dw);
        PopupWindow.setAnimationStyle(R.style.AnimationPreview);
        // Shown at the bottom of the window that holds the given anchor view.
        PopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);


        PopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {


            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((VoiceActivity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((VoiceActivity) context).getWindow().setAttributes(lp);

                // The web view is emptied, cleared of history, detached from its parent, destroyed
                // and set to null. Each detail click then builds a fresh one from the newly
                // inflated layout.
                if (webView != null) {
                    webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    webView.clearHistory();
                    ((ViewGroup) webView.getParent()).removeView(webView);
                    webView.destroy(); // 务必 destroy
                    webView = null;
                }
            }
        });


        // The inflated view is returned so the caller can find its child views.
        return viewContainer;

    }

}
