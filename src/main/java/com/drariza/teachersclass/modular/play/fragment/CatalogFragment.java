/*
 * Shows a video's sub-course catalog as three lists inside a scroll view: free trial items,
 * regular lessons and gift items, each with its own adapter, header and expand footer. Enter wires
 * up views, listeners and adapters before any data arrives. On the first onResume, getCatalog
 * fetches the items, sorts them into the three lists, marks the one matching the host's
 * currentProductId as playing, trims each list to three rows and sizes each ListView by hand. When
 * a row is picked, the adapter calls back here, and the fragment updates the host VideoActivity
 * (cast from context throughout) and clears the playing mark in the other two adapters.
 */
package com.drariza.teachersclass.modular.play.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modular.play.activity.VideoActivity;
import com.drariza.teachersclass.modular.play.adapter.CatalogAuditonsAdaptar;
import com.drariza.teachersclass.modular.play.adapter.CourseAuditonsAdaptar;
import com.drariza.teachersclass.modular.play.adapter.GiftAuditonsAdaptar;
import com.drariza.teachersclass.modular.play.click.CatalogFragmentClicklistener;
import com.drariza.teachersclass.modular.play.entity.SubCourseList;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.ScreenUtils;
import com.drariza.teachersclass.utils.URLs;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放目录页
 */
public class CatalogFragment extends BaseFragment
        implements CatalogAuditonsAdaptar.AuditionCallBack, GiftAuditonsAdaptar.GiftCallBack, CourseAuditonsAdaptar.CourseCallBack {


    public ListView listView_auditions, listView_gift, listView_couse;

    /**
     * Backing lists handed to the three adapters by reference, so getCatalog fills and trims these
     * same objects and then only calls notifyDataSetChanged.
     */
    public List<SubCourseList> auditionsList = new ArrayList<>();
    public List<SubCourseList> giftList = new ArrayList<>();
    public List<SubCourseList> courseList = new ArrayList<>();

    public CatalogAuditonsAdaptar catalogAuditonsAdaptar;
    public GiftAuditonsAdaptar giftAuditonsAdaptar;
    public CourseAuditonsAdaptar courseAuditonsAdaptar;
    private CatalogFragmentClicklistener clicklistener;
    public ImageView iv_video_auditions_detail, iv_video_gift_detail, iv_video_course_detail;
    public TextView tv_video_auditions_detail, tv_video_gift_detail, tv_video_course_detail;
    private RelativeLayout rel_auditions_foot, rel_gift_foot, rel_course_foot;
    private RelativeLayout rel_catalog_head, rel_catalog_foot;

    private View head_auditions, head_course, head_gift;
    private View foot_auditions, foot_course, foot_gift;
    private LinearLayout linear_audition, linear_course, linear_gift;
    private ImageView iv_video_catalog_auditions, iv_video_catalog_gift, iv_video_catalog_course;

    /**
     * Receive every item past the first three of the matching list when getCatalog trims it, so
     * the hidden rows are kept rather than lost.
     */
    public List<SubCourseList> auditionsOpenList = new ArrayList<>();
    public List<SubCourseList> giftOpenList = new ArrayList<>();
    public List<SubCourseList> courseOpenList = new ArrayList<>();

    /**
     * Counts onResume calls so the catalog is fetched only once per fragment instance; later
     * resumes do not append the same items again.
     */
    private int countFirst;
    private int screenWidth;
    public ScrollView catalog_scroll;


    /**
     * Header and footer heights read from the audition head and foot layout params;
     * getTotalHeightofListView adds them to the height of all three lists.
     */
    private int headH;
    private int footH;


    @Override
    protected int setContentViewId() {
        return R.layout.catalog_layout;
    }

    @Override
    protected void Enter() {

        findViews();

        setEvent();

        init();

        loadData();
    }


    @Override
    public void findViews() {

        listView_auditions = (ListView) rootView.findViewById(R.id.video_list_auditions);
        listView_couse = (ListView) rootView.findViewById(R.id.video_list_course);
        listView_gift = (ListView) rootView.findViewById(R.id.video_list_gift);

        catalog_scroll = (ScrollView) rootView.findViewById(R.id.catalog_scroll);

        head_auditions = LayoutInflater.from(context).inflate(R.layout.video_catalog_head, null);
        head_course = LayoutInflater.from(context).inflate(R.layout.video_course_head, null);
        head_gift = LayoutInflater.from(context).inflate(R.layout.video_gift_head, null);

        linear_audition = (LinearLayout) head_auditions.findViewById(R.id.linear_audition_reverse);
        linear_course = (LinearLayout) head_course.findViewById(R.id.linear_course_reverse);
        linear_gift = (LinearLayout) head_gift.findViewById(R.id.linear_gift_reverse);

        iv_video_catalog_auditions = (ImageView) head_auditions.findViewById(R.id.iv_video_catalog_auditions);
        iv_video_catalog_course = (ImageView) head_course.findViewById(R.id.iv_video_catalog_course);
        iv_video_catalog_gift = (ImageView) head_gift.findViewById(R.id.iv_video_catalog_gift);

        // Each header row carries its arrow image as a tag, so a click handler that receives only
        // the row can reach the arrow through getTag.
        linear_audition.setTag(iv_video_catalog_auditions);
        linear_course.setTag(iv_video_catalog_course);
        linear_gift.setTag(iv_video_catalog_gift);

        // Headers and footers are inflated with a null parent, so their own layout params are not
        // filled in until a ListView adds them.
        foot_auditions = LayoutInflater.from(context).inflate(R.layout.video_catalog_foot, null);
        foot_gift = LayoutInflater.from(context).inflate(R.layout.video_gift_foot, null);
        foot_course = LayoutInflater.from(context).inflate(R.layout.video_course_foot, null);

        rel_auditions_foot = (RelativeLayout) foot_auditions.findViewById(R.id.rel_catalog_foot);
        rel_gift_foot = (RelativeLayout) foot_gift.findViewById(R.id.rel_gift_foot);
        rel_course_foot = (RelativeLayout) foot_course.findViewById(R.id.rel_course_foot);


        iv_video_auditions_detail = (ImageView) rel_auditions_foot.findViewById(R.id.iv_video_auditions_detail);
        tv_video_auditions_detail = (TextView) rel_auditions_foot.findViewById(R.id.tv_video_auditions_detail);

        iv_video_gift_detail = (ImageView) rel_gift_foot.findViewById(R.id.iv_video_gift_detail);
        tv_video_gift_detail = (TextView) rel_gift_foot.findViewById(R.id.tv_video_gift_detail);

        iv_video_course_detail = (ImageView) rel_course_foot.findViewById(R.id.iv_video_course_detail);
        tv_video_course_detail = (TextView) rel_course_foot.findViewById(R.id.tv_video_course_detail);

        // rel_catalog_foot is the same view as rel_auditions_foot, since both are looked up by the
        // same id in foot_auditions.
        rel_catalog_head = (RelativeLayout) head_auditions.findViewById(R.id.rel_catalog_head);
        rel_catalog_foot = (RelativeLayout) foot_auditions.findViewById(R.id.rel_catalog_foot);

        // These are the heights declared in the layout params, not measured heights.
        headH = rel_catalog_head.getLayoutParams().height;
        footH = rel_catalog_foot.getLayoutParams().height;

    }

    /**
     * Headers and footers are added before setAdapter, which older platform versions require. This
     * also makes each ListView's getAdapter return a HeaderViewListAdapter wrapper, which
     * getTotalHeightofListView unwraps.
     */
    @Override
    public void setEvent() {
        clicklistener = new CatalogFragmentClicklistener(context, this);

        // One listener instance serves all six clickable views and receives this fragment, so it
        // can reach the public fields.
        rel_auditions_foot.setOnClickListener(clicklistener);
        rel_gift_foot.setOnClickListener(clicklistener);
        rel_course_foot.setOnClickListener(clicklistener);
        linear_gift.setOnClickListener(clicklistener);
        linear_course.setOnClickListener(clicklistener);
        linear_audition.setOnClickListener(clicklistener);

        //给listView加上head和foot
        listView_auditions.addHeaderView(head_auditions);
        listView_auditions.addFooterView(foot_auditions);

        listView_gift.addHeaderView(head_gift);
        listView_gift.addFooterView(foot_gift);

        listView_couse.addHeaderView(head_course);
        listView_couse.addFooterView(foot_course);


        //初始化adapter对象
        catalogAuditonsAdaptar = new CatalogAuditonsAdaptar(auditionsList, context, this);
        giftAuditonsAdaptar = new GiftAuditonsAdaptar(giftList, context, this);
        courseAuditonsAdaptar = new CourseAuditonsAdaptar(courseList, context, this);


        //给每个ListView设置adapter
        listView_auditions.setAdapter(catalogAuditonsAdaptar);
        listView_gift.setAdapter(giftAuditonsAdaptar);
        listView_couse.setAdapter(courseAuditonsAdaptar);

    }

    @Override
    public void init() {
        screenWidth = ScreenUtils.getScreenWidth(context);

        // A user who has not joined sees only the trial list. getCatalog still fills the gift and
        // course lists but only ever hides views, so it never shows these again.
        if (!((VideoActivity) context).isJoin) {
            listView_gift.setVisibility(View.GONE);
            listView_couse.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // getCatalog runs here rather than in Enter, so the request starts on the first resume
        // only.
        countFirst++;
        if (countFirst == 1) {
            getCatalog();
        }


    }

    @Override
    public void loadData() {

        // Resets each footer to its collapsed look: arrow unselected, primary text color and the
        // label "expand details".
        iv_video_auditions_detail.setSelected(false);
        tv_video_auditions_detail.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_video_auditions_detail.setText("展开详情");

        iv_video_course_detail.setSelected(false);
        tv_video_course_detail.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_video_course_detail.setText("展开详情");

        iv_video_gift_detail.setSelected(false);
        tv_video_gift_detail.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_video_gift_detail.setText("展开详情");
    }

    /**
     * 获取课程列表
     */
    public void getCatalog() {
        // Requests "Video" sub-courses for the host's parentId. The callback mutates the shared
        // lists and views, so it runs before the first layout pass only if RxFactory delivers on
        // the main thread.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSubCourseList("Video", ((VideoActivity) context).parentId, false)).subscribe(new SimpleSubscriber<List<SubCourseList>>() {
            @Override
            public void call(List<SubCourseList> subCourseLists) {


                // A null or empty response leaves every list and footer exactly as set up earlier.
                if (subCourseLists != null && subCourseLists.size() > 0) {

                    //先分类
                    for (int i = 0; i < subCourseLists.size(); i++) {

                        SubCourseList s = subCourseLists.get(i);

                        // Sort "Normal" goes to courses, "Free" to trials, and any other value,
                        // including null, to gifts.
                        if ("Normal".equals(s.getSort())) {
                            //课时
                            if (((VideoActivity) context).currentProductId == s.getProductId()) {
                                ((VideoActivity) context).customVideoView.setUrl(s.getContentUrl());
                                // The list size before the add equals the index the item is about
                                // to get, so lastPosition names that row. Example: two courses
                                // already stored, so the match becomes position 2.
                                courseAuditonsAdaptar.lastPosition = courseList.size();
                                courseAuditonsAdaptar.lastSub = s;
                                s.setPlay(true);
                            }
                            courseList.add(s);
                        } else if ("Free".equals(s.getSort())) {
                            //试看
                            if (((VideoActivity) context).currentProductId == s.getProductId()) {
                                ((VideoActivity) context).customVideoView.setUrl(s.getContentUrl());
                                catalogAuditonsAdaptar.lastPosition = auditionsList.size();
                                catalogAuditonsAdaptar.lastSub = s;
                                s.setPlay(true);
                            }
                            auditionsList.add(s);
                        } else {
                            //赠送
                            if (((VideoActivity) context).currentProductId == s.getProductId()) {
                                ((VideoActivity) context).customVideoView.setUrl(s.getContentUrl());
                                giftAuditonsAdaptar.lastPosition = giftList.size();
                                giftAuditonsAdaptar.lastSub = s;
                                s.setPlay(true);
                            }
                            giftList.add(s);
                        }
                    }

                    //试看列表
                    if (auditionsList != null && auditionsList.size() > 3) {
                        // With more than three trials the footer is shown and items from index 3
                        // onward are copied out. Example: 5 items put items 3 and 4 in
                        // auditionsOpenList, after which the list is cut back to items 0 to 2.
                        rel_auditions_foot.setVisibility(View.VISIBLE);
                        for (int i = 0; i < auditionsList.size() - 3; i++) {
                            auditionsOpenList.add(auditionsList.get(3 + i));
                        }
                    } else {
                        rel_auditions_foot.setVisibility(View.GONE);

                        // An empty trial list hides the whole ListView, header and footer
                        // included. With one to three items only the footer is hidden.
                        if (auditionsList == null || auditionsList.size() == 0) {
                            listView_auditions.setVisibility(View.GONE);
                        }
                    }

                    if (auditionsList != null && auditionsList.size() > 3) {
                        // Removes from the end so the first three rows stay in their original
                        // order.
                        while (auditionsList.size() > 3) {
                            auditionsList.remove(auditionsList.size() - 1);
                        }
                    }

                    catalogAuditonsAdaptar.notifyDataSetChanged();

                    // Must follow the trim and notify so the height is computed for the three or
                    // fewer rows the adapter now reports.
                    getTotalHeightofListView(listView_auditions);

                    //赠送列表
                    if (giftList != null && giftList.size() > 3) {
                        rel_gift_foot.setVisibility(View.VISIBLE);
                        for (int i = 0; i < giftList.size() - 3; i++) {
                            giftOpenList.add(giftList.get(3 + i));
                        }
                    } else {
                        rel_gift_foot.setVisibility(View.GONE);
                        if (giftList == null || giftList.size() == 0) {
                            listView_gift.setVisibility(View.GONE);
                        }
                    }

                    if (giftList != null && giftList.size() > 3) {
                        while (giftList.size() > 3) {
                            giftList.remove(giftList.size() - 1);
                        }
                    }

                    giftAuditonsAdaptar.notifyDataSetChanged();

                    getTotalHeightofListView(listView_gift);

                    //课时列表
                    if (courseList != null && courseList.size() > 3) {
                        rel_course_foot.setVisibility(View.VISIBLE);
                        for (int i = 0; i < courseList.size() - 3; i++) {
                            courseOpenList.add(courseList.get(3 + i));
                        }
                    } else {
                        rel_course_foot.setVisibility(View.GONE);




                        if (courseList == null || courseList.size() == 0) {
                            listView_couse.setVisibility(View.GONE);
                        }
                    }

                    if (courseList != null && courseList.size() > 3) {
                        while (courseList.size() > 3) {
                            courseList.remove(courseList.size() - 1);
                        }
                    }



                    courseAuditonsAdaptar.notifyDataSetChanged();

                    getTotalHeightofListView(listView_couse);


                }
            }
        });
    }


    /**
     * 重新布局
     *
     * @param listView
     */
    public synchronized int getTotalHeightofListView(ListView listView) {

        ListAdapter mAdapter = listView.getAdapter();
        // addHeaderView wraps the adapter, and the wrapper's count would include the header and
        // footer, so the plain adapter is used to count rows only.
        if (mAdapter instanceof HeaderViewListAdapter) {
            mAdapter = ((HeaderViewListAdapter) mAdapter).getWrappedAdapter();
        }

        int totalHeight = 0;
        if (mAdapter != null) {
            for (int i = 0, len = mAdapter.getCount(); i < len; i++) {
                // Each row is built afresh with no recycled view and measured unconstrained,
                // giving its natural height whatever the list's current size.
                View mView = mAdapter.getView(i, null, listView);
                mView.measure(
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                totalHeight += mView.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Sets the list tall enough for every row, so it does not scroll inside the outer
            // scroll view. Example: 3 rows of 100 px, divider 2, headH 80, footH 60 gives 300 + 4
            // + 80 + 60 = 444. With zero rows the divider term is one divider below zero.
            params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1)) + headH + footH;

            // Width is forced to the screen width read in init, so init must run before any call
            // here.
            params.width = screenWidth;

            listView.setLayoutParams(params);
            listView.requestLayout();
        }

        return totalHeight;
    }


    /**
     * Plays the chosen trial item. It differs from the other two callbacks only in also resetting
     * userStudyRate to zero.
     */
    @Override
    public void auditionsCallBack(SubCourseList subCourseList, int position) {

        ((VideoActivity) context).userStudyRate = (float) 0.0;
        //空上一个阅读数据
        ((VideoActivity) context).tv_title.setText(subCourseList.getTitle());
        ((VideoActivity) context).customVideoView.playNextVideo(subCourseList.getContentUrl());

        ((VideoActivity) context).synopsisFragment.isReload = true;
        ((VideoActivity) context).coursewareFragment.isReload = true;
        ((VideoActivity) context).commentFragment.isReload = true;
        ((VideoActivity) context).currentProductId = subCourseList.getProductId();

        // Only the other two adapters are cleared here. lastSub stays set after its play flag is
        // cleared, so the isPlay check skips a redundant refresh.
        if (giftAuditonsAdaptar.lastSub != null && giftAuditonsAdaptar.lastSub.isPlay()) {
            giftAuditonsAdaptar.lastSub.setPlay(false);
            giftAuditonsAdaptar.notifyDataSetChanged();
        }

        if (courseAuditonsAdaptar.lastSub != null && courseAuditonsAdaptar.lastSub.isPlay()) {
            courseAuditonsAdaptar.lastSub.setPlay(false);
            courseAuditonsAdaptar.notifyDataSetChanged();
        }

        // -1 marks that neither the gift list nor the course list holds the playing row any more.
        giftAuditonsAdaptar.lastPosition = -1;
        courseAuditonsAdaptar.lastPosition = -1;

    }

    /**
     * Same steps as auditionsCallBack, but it clears the course and trial adapters and leaves
     * userStudyRate untouched.
     */
    @Override
    public void giftCallBack(SubCourseList subCourseList, int position) {

        ((VideoActivity) context).tv_title.setText(subCourseList.getTitle());
        ((VideoActivity) context).customVideoView.playNextVideo(subCourseList.getContentUrl());

        ((VideoActivity) context).synopsisFragment.isReload = true;
        ((VideoActivity) context).coursewareFragment.isReload = true;
        ((VideoActivity) context).commentFragment.isReload = true;
        ((VideoActivity) context).currentProductId = subCourseList.getProductId();


        if (courseAuditonsAdaptar.lastSub != null && courseAuditonsAdaptar.lastSub.isPlay()) {
            courseAuditonsAdaptar.lastSub.setPlay(false);
            courseAuditonsAdaptar.notifyDataSetChanged();
        }

        if (catalogAuditonsAdaptar.lastSub != null && catalogAuditonsAdaptar.lastSub.isPlay()) {
            catalogAuditonsAdaptar.lastSub.setPlay(false);
            catalogAuditonsAdaptar.notifyDataSetChanged();
        }

        courseAuditonsAdaptar.lastPosition = -1;
        catalogAuditonsAdaptar.lastPosition = -1;
    }

    /**
     * Same steps as auditionsCallBack, but it clears the trial and gift adapters and leaves
     * userStudyRate untouched.
     */
    @Override
    public void courseCallBack(SubCourseList subCourseList, int position) {

        ((VideoActivity) context).tv_title.setText(subCourseList.getTitle());
        ((VideoActivity) context).customVideoView.playNextVideo(subCourseList.getContentUrl());

        ((VideoActivity) context).synopsisFragment.isReload = true;
        ((VideoActivity) context).coursewareFragment.isReload = true;
        ((VideoActivity) context).commentFragment.isReload = true;
        ((VideoActivity) context).currentProductId = subCourseList.getProductId();

        if (catalogAuditonsAdaptar.lastSub != null && catalogAuditonsAdaptar.lastSub.isPlay()) {
            catalogAuditonsAdaptar.lastSub.setPlay(false);
            catalogAuditonsAdaptar.notifyDataSetChanged();
        }

        if (giftAuditonsAdaptar.lastSub != null && giftAuditonsAdaptar.lastSub.isPlay()) {
            giftAuditonsAdaptar.lastSub.setPlay(false);
            giftAuditonsAdaptar.notifyDataSetChanged();
        }

        catalogAuditonsAdaptar.lastPosition = -1;
        giftAuditonsAdaptar.lastPosition = -1;

    }
}
