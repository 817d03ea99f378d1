/*
 * Shows one lecturer's profile, opened through the "/home/lecturer" route with an int "teacher_id"
 * extra. onCreate reads the id, then init runs findViews, setEvent and loadData in that order.
 * loadData fetches the lecturer's details; when they arrive, the header is shown and two course
 * requests are issued, for series and ordinary courses, each sized by the count in the details.
 * Each course section is built by hand inside a LinearLayout; tapping its "more" title rebuilds
 * the section with the expanded adapter and hides the title. Following and unfollowing needs a
 * loaded lecturer and a logged-in user, and updates the local follow state only after the server
 * reports "Success".
 */
package com.drariza.teachersclass.modular.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.adapter.OrdinaryAdapter;
import com.drariza.teachersclass.modular.home.adapter.SeriesAdapter;
import com.drariza.teachersclass.modular.home.entity.Lecturer;
import com.drariza.teachersclass.modular.home.entity.TeacherCourse;
import com.drariza.teachersclass.modular.home.util.HomeConstants;
import com.drariza.teachersclass.modular.home.widget.MoreTitleView;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.widget.FollowText;
import com.drariza.teachersclass.widget.LoadingDialog;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.drariza.teachersclass.widget.NoRepeatClickListener;
import com.drariza.teachersclass.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 讲师主页（teacher_id）：讲师信息、关注/取消关注（需登录）、系列课和单课（各先显示 3 条，
 * 点“更多”展开全部），点击课程打开课程详情。
 */
@Route(path = "/home/lecturer")
public class LecturerActivity extends BaseActivity {

    /**
     * Switches the screen between loading, content, empty and error states around the details
     * request.
     */
    private LoadingLayout loadingLayout;
    private ImageView lecturerBg;
    private RoundImageView lecturerAvatar;
    private TextView lecturerName;
    private TextView lecturerFollowNum;
    private TextView lecturerIntro;
    private FollowText lecturerFollow;
    /**
     * Each course section has an outer layout that is made visible only once courses arrive, and
     * an inner list container that holds the row views.
     */
    private LinearLayout seriesLay;
    private MoreTitleView seriesTitle;
    private LinearLayout seriesListLay;
    private LinearLayout ordinaryLay;
    private MoreTitleView ordinaryTitle;
    private LinearLayout ordinaryListLay;

    /**
     * Read from the intent before init runs, because loadData and followOperation both send it to
     * the server; 0 when the extra is missing.
     */
    private int teacherId;
    /**
     * Null until the details request succeeds; the follow button checks this, and followOperation
     * and showFollow use it.
     */
    private Lecturer lecturer;
    /**
     * Filled by loadCourses and read by the expand listeners and the row clicks, so an expanded
     * section shows the same list that was loaded.
     */
    private List<TeacherCourse> seriesList = new ArrayList<>();
    private List<TeacherCourse> ordinaryList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_lecturer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id has to be read before init, since init ends by starting the network request that
        // uses it.
        teacherId = getIntent().getIntExtra("teacher_id", 0);
        init();
    }

    @Override
    public void init() {
        // Views must be bound before listeners are attached and before loadData touches
        // loadingLayout.
        findViews();
        setEvent();
        loadData();
    }

    @Override
    public void findViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("讲师主页");
        loadingLayout = (LoadingLayout) findViewById(R.id.lecturerLoadingLayout);
        lecturerBg = (ImageView) findViewById(R.id.lecturerBg);
        lecturerAvatar = (RoundImageView) findViewById(R.id.lecturerAvatar);
        lecturerName = (TextView) findViewById(R.id.lecturerName);
        lecturerFollowNum = (TextView) findViewById(R.id.lecturerFollowNum);
        lecturerIntro = (TextView) findViewById(R.id.lecturerIntro);
        lecturerFollow = (FollowText) findViewById(R.id.lecturerFollow);
        seriesLay = (LinearLayout) findViewById(R.id.lecturerSeriesLay);
        seriesTitle = (MoreTitleView) findViewById(R.id.lecturerSeriesTitle);
        seriesListLay = (LinearLayout) findViewById(R.id.lecturerSeriesList);
        ordinaryLay = (LinearLayout) findViewById(R.id.lecturerOrdinaryLay);
        ordinaryTitle = (MoreTitleView) findViewById(R.id.lecturerOrdinaryTitle);
        ordinaryListLay = (LinearLayout) findViewById(R.id.lecturerOrdinaryList);
        loadingLayout.setEmptyImg(R.mipmap.image_no_wuneirong);
    }

    @Override
    public void setEvent() {
        lecturerFollow.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                // Ignores taps made before the details have loaded, since the current follow state
                // is still unknown.
                if (lecturer == null) {
                    return;
                }
                //判断是否登录
                if (!LoginUtil.isLogin()) {
                    LoginUtil.sendToLogin();
                    return;
                }
                // Requests the opposite of the current state: a followed lecturer is unfollowed,
                // and the reverse.
                followOperation(!lecturer.isUserFollow());
            }
        });
        seriesTitle.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展开全部系列课
                showCourses(seriesListLay, new SeriesAdapter(LecturerActivity.this, seriesList, true), seriesList);
                // Hides the title after expanding, so the full list is built once and the user
                // cannot collapse it again.
                v.setVisibility(View.GONE);
            }
        });
        ordinaryTitle.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展开全部单课
                showCourses(ordinaryListLay, new OrdinaryAdapter(LecturerActivity.this, ordinaryList, true), ordinaryList);
                v.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadData() {
        // Puts the layout in its loading state until the request below succeeds, comes back empty
        // or fails.
        loadingLayout.showLoading();
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getLecturerDetails(teacherId, true))
                .subscribe(new SimpleSubscriber<Lecturer>() {
                    @Override
                    public void call(Lecturer result) {
                        // A null result shows the empty state, and the course requests below are
                        // never made.
                        if (result == null) {
                            loadingLayout.showEmpty();
                            return;
                        }
                        lecturer = result;
                        loadingLayout.showContent();
                        showLecturer();
                        // The counts from the details set how many courses to fetch in one
                        // request; a count of 0 skips that section.
                        loadCourses(HomeConstants.KIND_SERIES, lecturer.getSeriesCnt());
                        loadCourses(HomeConstants.KIND_ORDINARY, lecturer.getOrdinaryCnt());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingLayout.showError();
                    }
                });
    }

    private void showLecturer() {
        lecturerName.setText(lecturer.getTeacherName());
        // Replaces a null or empty intro with an empty string before setting the text.
        lecturerIntro.setText(TextUtils.isEmpty(lecturer.getIntro()) ? "" : lecturer.getIntro());
        GlideUtils.getInstance().showImage(lecturer.getAvatar(), lecturerAvatar, 3);
        // The background image is loaded only when a URL is present; otherwise the view keeps what
        // the layout gives it.
        if (!TextUtils.isEmpty(lecturer.getBackgroundImg())) {
            GlideUtils.getInstance().showImage(lecturer.getBackgroundImg(), lecturerBg, 4);
        }
        showFollow();
    }

    private void showFollow() {
        lecturerFollow.setFollow(lecturer.isUserFollow());
        // Shows the follower count followed by a fixed label, for example 12 becomes "12人关注".
        lecturerFollowNum.setText(lecturer.getFollowCnt() + "人关注");
    }

    /**
     * 取讲师某一类的全部课程（count 为讲师信息里的课程数，0 时不显示该栏）
     */
    private void loadCourses(final String kind, int count) {
        // A zero or negative count returns at once, so that section's outer layout is never made
        // visible.
        if (count <= 0) {
            return;
        }
        // Fetches from position 0 with a page size equal to count, so all of that kind's courses
        // come back in one response.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getTeacherCourse(teacherId, 0, count, kind))
                .subscribe(new SimpleSubscriber<List<TeacherCourse>>() {
                    @Override
                    public void call(List<TeacherCourse> teacherCourses) {
                        // A null or empty response leaves the section as it was, which means
                        // hidden on the first load.
                        if (teacherCourses == null || teacherCourses.size() == 0) {
                            return;
                        }
                        // Any kind other than KIND_SERIES fills the ordinary section.
                        if (HomeConstants.KIND_SERIES.equals(kind)) {
                            seriesList.clear();
                            seriesList.addAll(teacherCourses);
                            // The title shows the number of courses returned, for example 5 gives
                            // "系列课（5）", and because 5 is more than 3 the "more" link is shown;
                            // with 3 or fewer it stays hidden.
                            seriesTitle.setTitleText("系列课（" + seriesList.size() + "）");
                            setMoreVisible(seriesTitle, seriesList.size() > 3);
                            showCourses(seriesListLay, new SeriesAdapter(LecturerActivity.this, seriesList, false), seriesList);
                            seriesLay.setVisibility(View.VISIBLE);
                        } else {
                            ordinaryList.clear();
                            ordinaryList.addAll(teacherCourses);
                            ordinaryTitle.setTitleText("单课（" + ordinaryList.size() + "）");
                            setMoreVisible(ordinaryTitle, ordinaryList.size() > 3);
                            showCourses(ordinaryListLay, new OrdinaryAdapter(LecturerActivity.this, ordinaryList, false), ordinaryList);
                            ordinaryLay.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Toggles only the "more" child of the title view (ll_category_title_more), not the whole
     * title.
     */
    private void setMoreVisible(MoreTitleView titleView, boolean visible) {
        titleView.findViewById(R.id.ll_category_title_more).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 课程列表嵌在 ScrollView 里，把适配器的每一行直接加进容器
     */
    private void showCourses(LinearLayout container, BaseAdapter adapter, final List<TeacherCourse> courses) {
        // Position is the row index within the container, which is the same as the index in
        // courses, so the click opens that course through JumpToUtil using its product id and
        // type.
        RecyclerItemClick itemClick = new RecyclerItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                TeacherCourse course = courses.get(position);
                new JumpToUtil<TeacherCourse>(LecturerActivity.this, course.getProductId(), course.getProductType()).jumToPage();
            }
        };
        // Only SeriesAdapter and OrdinaryAdapter are expected; any other BaseAdapter would fail at
        // the cast in the else branch.
        if (adapter instanceof SeriesAdapter) {
            ((SeriesAdapter) adapter).setOnItemOnclickListener(itemClick);
        } else {
            ((OrdinaryAdapter) adapter).setOnItemOnclickListener(itemClick);
        }
        // Removing the old rows first means expanding a section replaces the compact rows instead
        // of adding to them.
        container.removeAllViews();
        // Each row is built fresh with a null convertView, so every position produces its own view
        // and nothing is recycled.
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }

    /**
     * 关注 / 取消关注讲师
     */
    private void followOperation(final boolean follow) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Fixed values for a follow action on a teacher: parentId is -1, and status "Normal" means
        // follow while "Cancelled" means unfollow.
        params.put("parentId", -1);
        params.put("operateType", "Follow");
        params.put("status", follow ? "Normal" : "Cancelled");
        params.put("productType", "Teacher");
        params.put("productId", teacherId);
        // Shows a loading dialog tagged "OPERATION_DIALOG"; both the success and error callbacks
        // hide it.
        LoadingDialog.showLoading(getSupportFragmentManager(), "OPERATION_DIALOG");
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        LoadingDialog.hideLoading();
                        // Local state changes only when the result is exactly "Success"; a null
                        // model or any other result shows "操作失败" and leaves the state as it was.
                        if (baseModel != null && "Success".equals(baseModel.getResult())) {
                            lecturer.setUserFollow(follow);
                            // The count is adjusted by one and never drops below 0; unfollowing at
                            // a count of 0 gives -1, which is stored as 0.
                            int count = lecturer.getFollowCnt() + (follow ? 1 : -1);
                            lecturer.setFollowCnt(count >= 0 ? count : 0);
                            showFollow();
                        } else {
                            ToastUtil.showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden before the shared error handling runs.
                        LoadingDialog.hideLoading();
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void Enter() {

    }
}
