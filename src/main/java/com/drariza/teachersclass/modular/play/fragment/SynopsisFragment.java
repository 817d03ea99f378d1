/*
 * Shows a course's details beside the video player of VideoActivity: cover image, title, teacher
 * name, like count and an HTML introduction in a WebView. Enter reads the saved user id, binds the
 * views, wires the like button and requests the lesson for the activity's currentProductId. The
 * response fills this fragment and also sets the activity's title, video cover, video URL and
 * video title. Without a user id the like button only toggles the shown count; with one, each tap
 * goes to the server, and a local liked-state store is updated on success. mSeriesLesson holds the
 * loaded lesson and its current count, and like taps before it loads are ignored.
 */
package com.drariza.teachersclass.modular.play.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.dao.LikedDaoHelper;
import com.drariza.teachersclass.modular.play.activity.VideoActivity;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.modular.play.widget.CustomWebViewClient;
import com.drariza.teachersclass.modular.play.widget.DisInterceptWebView;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.NumCalculationUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;

import java.util.HashMap;
import java.util.Map;

public class SynopsisFragment extends BaseFragment implements View.OnClickListener{

    public ImageView iv_synopsis_cover;
    public TextView tv_synopsis_theme;
    public TextView tv_synopsis_introduce;
    public TextView tv_synopsis_praise;
    public DisInterceptWebView video_intro_webview;
    public ScrollView synopsis_scroll;
    private ImageView iv_praise;
    public int count;
    public boolean isReload;
    public String teacherIntro;
    public String title;
    public String coverUrl;
    private String userID;
    private int praiseCnt;
    /**
     * Sent with the details request; Enter sets it to true only when a user id is saved.
     */
    private boolean contain_discount = false;
    /**
     * Null until the details response arrives. Its praise count is kept equal to the number shown,
     * so each like toggle adds to or subtracts from it.
     */
    private SeriesLesson mSeriesLesson = null;
    private String intro;

    @Override
    protected int setContentViewId() {
        return R.layout.synopsis_layout;
    }

    @Override
    protected void Enter() {
        // This must run before the click handler or the details callback use userID, since both
        // branch on whether it is empty.
        userID = SharedPreferenceUtils.getInstance().getUserId();
        if (TextUtils.isEmpty(userID)){
            contain_discount = false;
        }else{
            contain_discount = true;
        }
        findViews();
        setEvent();
        loadData();
    }

    @Override
    public void findViews() {
        iv_synopsis_cover = (ImageView) rootView.findViewById(R.id.iv_synopsis_cover);
        tv_synopsis_theme = (TextView) rootView.findViewById(R.id.tv_synopsis_theme);
        tv_synopsis_introduce = (TextView) rootView.findViewById(R.id.tv_synopsis_introduce);
        tv_synopsis_praise = (TextView) rootView.findViewById(R.id.tv_synopsis_praise);
        video_intro_webview = (DisInterceptWebView) rootView.findViewById(R.id.video_intro_webview);
        synopsis_scroll = (ScrollView) rootView.findViewById(R.id.synopsis_scroll);
        iv_praise = (ImageView) rootView.findViewById(R.id.iv_synopsis_praise);
    }

    @Override
    public void setEvent() {
        iv_praise.setOnClickListener(this);
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData() {
        // The host must be a VideoActivity: the cast supplies the product id here, and the same
        // cast is used in the callbacks to update the activity's title and player.
        getDetial(((VideoActivity)context).currentProductId);
    }

    /**
     * Called only after intro has been set from the response. The null check matters because
     * onDestroy nulls the WebView, so a response arriving later skips loading instead of failing.
     */
    private void initWebView(){
        if (video_intro_webview == null) {
            return;
        }
        video_intro_webview.getSettings().setJavaScriptEnabled(true);
        video_intro_webview.setWebViewClient(new CustomWebViewClient());
        // With a null base URL the intro is loaded as inline HTML after StringUtil.getHtmlData
        // wraps it.
        video_intro_webview.loadDataWithBaseURL(null, StringUtil.getHtmlData(intro), "text/html", "UTF-8", null);
    }
    
    /**
     * Requests the lesson as product type "Course". A null result leaves the fragment unchanged,
     * and errors get only the base subscriber's handling.
     */
    public void getDetial(int productId) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSeriesLessonDetails("Course", productId, contain_discount))
                .subscribe(new SimpleSubscriber<SeriesLesson>() {
                    @Override
                    public void call(SeriesLesson seriesLesson) {
                        if (seriesLesson != null) {
                            mSeriesLesson = seriesLesson;
                            init();
                            praiseCnt = seriesLesson.getPraiseCnt();
                            ((VideoActivity)context).tv_title.setText("" + seriesLesson.getTitle());
                            tv_synopsis_theme.setText(seriesLesson.getTitle());
                            tv_synopsis_introduce.setText(seriesLesson.getTeacherName());
                            //标记是否点赞设置点赞按钮

                            if (!TextUtils.isEmpty(userID)) {
                                // The liked state comes from a local store keyed by user and
                                // product, not from the response. When liked, both the label and
                                // mSeriesLesson get one more than the server count: 7 becomes 8,
                                // so a later unlike brings it back to 7.
                                boolean isPraise = LikedDaoHelper.getInstance().isLiked(userID, mSeriesLesson.getProductId());
                                if (isPraise) {
                                    iv_praise.setSelected(true);
                                    tv_synopsis_praise.setText(NumCalculationUtils.calculationDiacuss((seriesLesson.getPraiseCnt() + 1)));
                                    seriesLesson.setPraiseCnt(seriesLesson.getPraiseCnt() + 1);
                                } else {
                                    iv_praise.setSelected(false);
                                    tv_synopsis_praise.setText(NumCalculationUtils.calculationDiacuss(seriesLesson.getPraiseCnt()));
                                }
                            }else{
                                // Users without an id always start unselected, with the server
                                // count shown as is.
                                tv_synopsis_praise.setText(NumCalculationUtils.calculationDiacuss(seriesLesson.getPraiseCnt()));
                                iv_praise.setSelected(false);
                            }

                            // Kept in public fields so other code can read them after loading.
                            title = seriesLesson.getTitle();
                            coverUrl = seriesLesson.getCoverImage();
                            teacherIntro = seriesLesson.getTeacherIntro();
                            // The same cover URL feeds both the activity's player cover and this
                            // fragment's cover image.
                            GlideUtils.getInstance().showImage(seriesLesson.getCoverImage(), ((VideoActivity)context).customVideoView.iv_video_cover);
                            GlideUtils.getInstance().showImage(seriesLesson.getCoverImage(), iv_synopsis_cover);
                            ((VideoActivity)context).customVideoView.setUrl(seriesLesson.getContentUrl());
                            ((VideoActivity)context).customVideoView.setvVideoTitle(seriesLesson.getTitle());
                            intro = seriesLesson.getIntro();
                            initWebView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    @Override
    public void onDestroy() {
        // The WebView is cleared, detached from its parent and destroyed, then nulled so
        // initWebView's guard skips any late load.
        if (video_intro_webview != null) {
            video_intro_webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            video_intro_webview.clearHistory();
            ((ViewGroup) video_intro_webview.getParent()).removeView(video_intro_webview);
            video_intro_webview.destroy();
            video_intro_webview = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.iv_synopsis_praise:
                // Before the details load there is no lesson count to change, so taps do nothing.
                if (mSeriesLesson == null) {
                    break;
                }
                //如果是登陆的
                if (!TextUtils.isEmpty(userID)) {
                    Praise();
                } else {
                    //如果是没登录的
                    if (iv_praise.isSelected()) {
                        // Signed-out likes are only local: each tap flips the selection and moves
                        // the count by one, for example 5 to 6 and back to 5, with nothing sent or
                        // stored.
                        iv_praise.setSelected(false);
                        int pra = mSeriesLesson.getPraiseCnt() - 1;
                        tv_synopsis_praise.setText(NumCalculationUtils.calculationDiacuss(pra));
                        mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() - 1);
                    } else {
                        iv_praise.setSelected(true);
                        int pra = mSeriesLesson.getPraiseCnt() + 1;
                        tv_synopsis_praise.setText(NumCalculationUtils.calculationDiacuss(pra));
                        mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() + 1);
                    }
                }
                break;
        }
    }

    /**
     * Sends a like operation. The status is Cancelled when the button is selected; otherwise it
     * is Normal.
     */
    private void Praise() {
        Map<String, Object> params = new HashMap<>();
        // The request takes productType and productId from the activity rather than from
        // mSeriesLesson.
        params.put("parentId", -1);
        params.put("operateType", "Praise");
        params.put("status", iv_praise.isSelected() ? "Cancelled" : "Normal");
        params.put("productType", ((VideoActivity)context).productType);
        params.put("productId", ((VideoActivity)context).currentProductId);

        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        // The selection flips only after the server reports "Success", so the
                        // selection decides both the status sent and the direction of the count
                        // change. Any other result leaves all state unchanged and shows the
                        // server's message.
                        if (baseModel.getResult().equals("Success")) {
                            if (iv_praise.isSelected()) {
                                iv_praise.setSelected(false);
                                LikedDaoHelper.getInstance().update(userID, mSeriesLesson.getProductId(), false);
                                // Un-liking never lowers a count below 0.
                                if(mSeriesLesson.getPraiseCnt() > 0) {
                                    int pra = mSeriesLesson.getPraiseCnt() - 1;
                                    tv_synopsis_praise.setText(NumCalculationUtils.calculationDiacuss(pra));
                                    mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt() - 1);
                                }
                            } else {
                                iv_praise.setSelected(true);
                                LikedDaoHelper.getInstance().update(userID, mSeriesLesson.getProductId(), true);
                                int pra = mSeriesLesson.getPraiseCnt()+1;
                                tv_synopsis_praise.setText(NumCalculationUtils.calculationDiacuss(pra));
                                mSeriesLesson.setPraiseCnt(mSeriesLesson.getPraiseCnt()+1);
                            }
                        } else {
                            ToastUtil.showToast(baseModel.getMessage());
                        }
                    }
                });
    }

}
