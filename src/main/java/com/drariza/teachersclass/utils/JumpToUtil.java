/*
 * Routes a course to the right screen through ARouter. jumToPage copies productId, productType and
 * kind from whichever item type was passed in. When kind is still unknown it first requests the
 * course details and navigates from the callback, so navigation can be asynchronous. openDetail
 * sends series courses to the series page and everything else to the single course page.
 * startActivity is a separate path: the caller fills the fields through the setters, and it opens
 * the live, audio or video screen.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.base.RoutePath;
import com.drariza.teachersclass.modular.home.entity.CategoryBaseEntity;
import com.drariza.teachersclass.modular.home.entity.FreeLessonEntity;
import com.drariza.teachersclass.modular.home.entity.MustLessonEntity;
import com.drariza.teachersclass.modular.home.entity.NewLessonEntity;
import com.drariza.teachersclass.modular.home.entity.SearchLessonEntity;
import com.drariza.teachersclass.modular.home.entity.SeriesLessonEntity;
import com.drariza.teachersclass.modular.home.util.HomeConstants;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.modular.schedule.entity.RecentOperation;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;

/**
 * 课程跳转：
 * 1. 课程详情（jumToPage）：系列课（kind=SeriesCourse）→ 系列课页面，其他 → 单课页面；
 *    不知道 kind 时（只有 id 与类型）先查询课程详情得到 kind。
 * 2. 系列课下的子课程（startActivity）：直播 → 直播间，音频 → 语音页，视频 → 视频页。
 */
public class JumpToUtil<T> {

    /**
     * Used only by openDetail's navigation; startActivity navigates without a context.
     */
    private Context mContext;
    /**
     * Its runtime type decides which fields jumToPage copies; null means the fields were set
     * directly.
     */
    private T mItem;

    private int productId;
    private String productType;
    /**
     * Null means unknown and makes jumToPage request the course details first.
     */
    private String kind;
    private int parentId;
    /**
     * Compared with "Audio" and "Video" in startActivity.
     */
    private String contentType;
    private boolean mIsJoin;
    /**
     * Held as float; the setter narrows from double.
     */
    private float userStudyRate;
    /**
     * 从课程表（最新报名/最近观看）进入系列课时直接显示课程列表
     */
    private boolean isSchedule;

    public JumpToUtil() {
    }

    public JumpToUtil(Context context, int productId, String productType) {
        this.mContext = context;
        this.productId = productId;
        this.productType = productType;
    }

    public JumpToUtil(Context context, T item) {
        this.mContext = context;
        this.mItem = item;
    }

    /**
     * 打开课程详情页
     */
    public void jumToPage() {
        // Each branch copies id and type; only some item types also supply kind.
        if (mItem instanceof RecentOperation) {
            RecentOperation item = (RecentOperation) mItem;
            productId = item.getProductId();
            productType = item.getProductType();
            kind = item.getKind();
            isSchedule = true;
        } else if (mItem instanceof SeriesLessonEntity) {
            SeriesLessonEntity item = (SeriesLessonEntity) mItem;
            productId = item.getProductId();
            productType = item.getProductType();
            // Items of this type are always treated as series, so no lookup is needed.
            kind = HomeConstants.KIND_SERIES;
        } else if (mItem instanceof NewLessonEntity) {
            NewLessonEntity item = (NewLessonEntity) mItem;
            productId = item.getProductId();
            productType = item.getProductType();
            kind = item.getKind();
        } else if (mItem instanceof CategoryBaseEntity) {
            CategoryBaseEntity item = (CategoryBaseEntity) mItem;
            productId = item.getProductId();
            productType = item.getProductType();
            kind = item.getKind();
        } else if (mItem instanceof MustLessonEntity) {
            // Must, free and search items set no kind, so kind stays null unless setKind was
            // called, which leads to the lookup below.
            MustLessonEntity item = (MustLessonEntity) mItem;
            productId = item.getProductId();
            productType = item.getProductType();
        } else if (mItem instanceof FreeLessonEntity) {
            FreeLessonEntity item = (FreeLessonEntity) mItem;
            productId = item.getProductId();
            productType = item.getProductType();
        } else if (mItem instanceof SearchLessonEntity) {
            SearchLessonEntity item = (SearchLessonEntity) mItem;
            productId = item.getProductId();
            productType = item.getProductType();
        } else if (mItem != null) {
            return;
        }
        // e.g. a FreeLessonEntity with id 12 triggers getSeriesLessonDetails(productType, 12,
        // false), and navigation happens in the callback once its kind arrives.
        if (kind == null) {
            // 只有 id 与类型：查询课程详情，按其 kind 打开
            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSeriesLessonDetails(productType, productId, false))
                    .subscribe(new SimpleSubscriber<SeriesLesson>() {
                        @Override
                        public void call(SeriesLesson seriesLesson) {
                            // The fetched kind must be stored before openDetail reads it.
                            kind = seriesLesson.getKind();
                            openDetail();
                        }
                    });
            // Returning here keeps openDetail from also running now with a null kind.
            return;
        }
        openDetail();
    }

    private void openDetail() {
        Postcard postcard;
        // Constant first, so a null kind goes to the single course page instead of throwing.
        if (HomeConstants.KIND_SERIES.equals(kind)) {
            postcard = ARouter.getInstance().build(RoutePath.PLAY_SERIESLESSON)
                    .withInt("productId", productId)
                    .withString("productType", productType)
                    .withBoolean("isSchedule", isSchedule);
        } else {
            postcard = ARouter.getInstance().build(RoutePath.SINGLE_COURSE)
                    .withInt("productId", productId)
                    .withString("productType", productType);
        }
        // Passing the context lets ARouter start the activity from it.
        postcard.navigation(mContext);
    }

    /**
     * 打开系列课下的子课程
     */
    public void startActivity() {
        // Live is decided by productType, audio and video by contentType. Live is checked first,
        // and a non-live item with any other contentType opens nothing.
        if ("Live".equals(productType)) {
            ARouter.getInstance().build(RoutePath.AUDIOROOM_ACTIVITY)
                    .withInt("productId", productId)
                    .withString("productType", productType)
                    .navigation();
        } else if ("Audio".equals(contentType)) {
            // 语音页返回时回到系列课页面
            Constant.SERIES_LESSON = true;
            // All three global flags are set together, so only the series flag ends up true.
            Constant.SINGLE_LESSON = false;
            Constant.MAIN_PAGE = false;
            ARouter.getInstance().build(RoutePath.VOICE_ACTIVITY)
                    .withInt("productId", productId)
                    .withInt("parentId", parentId)
                    .withString("productType", productType)
                    .withBoolean("isJoin", mIsJoin)
                    .withFloat("userStudyRate", userStudyRate)
                    .navigation();
        } else if ("Video".equals(contentType)) {
            // The video path leaves the global flags as they were.
            ARouter.getInstance().build(RoutePath.VIDEO_ACTIVITY)
                    .withInt("productId", productId)
                    .withInt("parentId", parentId)
                    .withString("productType", productType)
                    .withBoolean("isJoin", mIsJoin)
                    .withFloat("userStudyRate", userStudyRate)
                    .navigation();
        }
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setmIsJoin(boolean isJoin) {
        this.mIsJoin = isJoin;
    }

    public void setUserStudyRate(double userStudyRate) {
        // Narrowing cast, e.g. 0.3333333333 becomes 0.33333334f.
        this.userStudyRate = (float) userStudyRate;
    }
}
