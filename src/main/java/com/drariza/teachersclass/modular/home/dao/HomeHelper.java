/*
 * Serves the home screen's server calls and pages lists already held in memory. Each request
 * method builds its call on the API service for URLs.HTTP_URL, passes it through
 * RxFactory.compose2 and subscribes the caller's SimpleSubscriber. Results and errors reach the
 * caller only through that subscriber; nothing is returned or kept here. The two NextPage methods
 * make no network call and cut a list into pages of six. getHelper hands out one shared instance,
 * and the nested BannerType enum pairs banner positions with their type strings.
 */
package com.drariza.teachersclass.modular.home.dao;

import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.entity.BaseSearchResultEntity;
import com.drariza.teachersclass.modular.home.entity.CaseCommentEntity;
import com.drariza.teachersclass.modular.home.entity.CaseDetailEntity;
import com.drariza.teachersclass.modular.home.entity.ColumnsTeacherEntity;
import com.drariza.teachersclass.modular.home.entity.DailyCaseEntity;
import com.drariza.teachersclass.modular.home.entity.FamousTeacherEntity;
import com.drariza.teachersclass.modular.home.entity.FreeLessonEntity;
import com.drariza.teachersclass.modular.home.entity.MustLessonEntity;
import com.drariza.teachersclass.modular.home.entity.NewLessonEntity;
import com.drariza.teachersclass.modular.home.entity.PresentImageEntity;
import com.drariza.teachersclass.modular.home.entity.SeriesLessonEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.URLs;

import java.util.ArrayList;
import java.util.List;

public class HomeHelper {

    /**
     * Created by getHelper on first use and reused afterwards; the class holds no other state.
     */
    private static HomeHelper homeHelper;

    private HomeHelper() {
    }

    /**
     * Builds the instance only while the field is null, then returns that same object on every
     * later call.
     */
    public static HomeHelper getHelper() {
        if (homeHelper == null) {
            homeHelper = new HomeHelper();
        }
        return homeHelper;
    }

    /**
     * 获取头部banner
     *
     * @param simpleSubscriber
     * @param type
     */
    public void getBanner(SimpleSubscriber<List<PresentImageEntity>> simpleSubscriber, String type) {
        // The type string is forwarded unchecked; BannerType holds named strings such as Home1
        // that fit this parameter.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getBanner(type))
                .subscribe(simpleSubscriber);
    }

    /**
     * 点击banner，发送网络请求ApiServiceImpl
     *
     * @param simpleSubscriber
     * @param bannerID
     */
    public void sendBannerClick(SimpleSubscriber<BaseModel> simpleSubscriber, String bannerID) {
        // Sends the tapped banner's ID; the caller receives a plain BaseModel instead of list
        // data.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).sendBannerClick(bannerID))
                .subscribe(simpleSubscriber);
    }

    //获取最新更新的课程
    public void getTodayNewLessons(SimpleSubscriber<List<NewLessonEntity>> simpleSubscriber, int start, int size) {
        // start and size go to the server unchanged as offset and count, with no page-to-offset
        // step as in getSeriesLessons.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getTodayNewLesson(start, size))
                .subscribe(simpleSubscriber);
    }

    //获取必听课程,返回三条即可
    public void getMustListen(SimpleSubscriber<List<MustLessonEntity>> simpleSubscriber) {
        // Category key, offset 0, count 3 and the final flag are fixed, so every call asks for the
        // same first entries.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getMustListenLesson("MustListenToTheCourse", 0, 3, true))
                .subscribe(simpleSubscriber);
    }

    /**
     * 获取首页老师专栏, 首页最多显示6个
     *
     * @param simpleSubscriber
     */
    public void getFamousTeacher(SimpleSubscriber<List<FamousTeacherEntity>> simpleSubscriber) {
        // This overload takes no paging arguments; the one below reaches a different endpoint,
        // getColumnsTeacher, and yields ColumnsTeacherEntity items.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getFamousTeacher("FamousTeacher", 0, 6, true))
                .subscribe(simpleSubscriber);
    }

    /**
     * 获取老师专栏
     *
     * @param simpleSubscriber
     * @param start
     * @param size
     * @param login
     */
    public void getFamousTeacher(SimpleSubscriber<List<ColumnsTeacherEntity>> simpleSubscriber, int start, int size, boolean login) {
        // login is forwarded as given, and paging is left to the caller's start and size.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getColumnsTeacher(start, size, login))
                .subscribe(simpleSubscriber);
    }

    /**
     * 获取系列课程
     *
     * @param simpleSubscriber
     * @param page
     * @param size
     */
    public void getSeriesLessons(SimpleSubscriber<List<SeriesLessonEntity>> simpleSubscriber, int page, int size) {
        // Turns a zero-based page into an offset: page 2 with size 10 gives start 20, asking for
        // items 20 to 29.
        int start = page * size;
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSeriesLesson("SeriesOfCourses", start, size, true))
                .subscribe(simpleSubscriber);
    }

    /**
     * Returns page number page of a list held in memory as a new list, six items per page, leaving
     * the input unchanged.
     */
    public List<SeriesLessonEntity> getSeriesNextPage(List<SeriesLessonEntity> list, int page) {
        List<SeriesLessonEntity> pageList;
        // A null list yields an empty page whatever page is.
        if (list == null) {
            pageList = new ArrayList<>();
        } else {
            // Fixed at six, independent of the size passed to getSeriesLessons.
            int size = 6;
            int start = page * size;
            int end = start + size;
            pageList = new ArrayList<>(6);
            // Indices past the end are skipped, so a last page can come back short: a 14-item list
            // at page 2 runs i from 12 to 17 and keeps only 12 and 13, and page 3 is empty.
            for (int i = start; i < end; i++) {
                if (i < list.size()) {
                    pageList.add(list.get(i));
                }
            }
        }
        return pageList;
    }

    /**
     * 获取免费专区的课程
     *
     * @param simpleSubscriber
     */
    public void getFreeLesson(SimpleSubscriber<List<FreeLessonEntity>> simpleSubscriber) {
        // Requests 18 items from offset 0 in one call; if that list goes to getFreeNextPage, pages
        // 0 to 2 hold six each and page 3 is empty.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getFreeLesson("FreeZone", 0, 18, true))
                .subscribe(simpleSubscriber);
    }

    /**
     * Same six-per-page slicing as getSeriesNextPage: null gives an empty list, and a partial last
     * page stays short.
     */
    public List<FreeLessonEntity> getFreeNextPage(List<FreeLessonEntity> list, int page) {
        List<FreeLessonEntity> pageList;
        if (list == null) {
            pageList = new ArrayList<>();
        } else {
            int size = 6;
            int start = page * size;
            int end = start + size;
            pageList = new ArrayList<>(6);
            for (int i = start; i < end; i++) {
                if (i < list.size()) {
                    pageList.add(list.get(i));
                }
            }
        }
        return pageList;
    }

    /**
     * 获取最新病案
     *
     * @param simpleSubscriber
     * @param start
     * @param size
     * @param getTop
     */
    public void getDailyCase(SimpleSubscriber<List<DailyCaseEntity>> simpleSubscriber, int start, int size, boolean getTop) {
        // Only the EverydaySaidCase key is fixed; start, size and getTop all come from the caller.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getDailyCase("EverydaySaidCase", start, size, getTop))
                .subscribe(simpleSubscriber);
    }

    /**
     * 获取病案详情
     *
     * @param simpleSubscriber
     * @param caseId
     */
    public void getCaseDetail(SimpleSubscriber<CaseDetailEntity> simpleSubscriber, int caseId) {
        // Delivers a single CaseDetailEntity rather than a list.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getCaseDetail(caseId))
                .subscribe(simpleSubscriber);
    }

    /**
     * NewsId picks the case whose comments are paged by start and size; no offset is tracked here,
     * so the caller supplies the next one.
     */
    public void getCaseComments(SimpleSubscriber<List<CaseCommentEntity>> simpleSubscriber, int NewsId, int start, int size) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getCaseComments(NewsId, start, size))
                .subscribe(simpleSubscriber);
    }

    //病案点赞
    public void addPraise(SimpleSubscriber<BaseModel> simpleSubscriber, int NewsId){
        // Only the server is told; like flags stored by LikedDaoHelper are not changed here.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).addPraise(NewsId))
                .subscribe(simpleSubscriber);

    }

    /**
     * 发送评论
     *
     * @param simpleSubscriber
     * @param targetType
     * @param targetId
     * @param newsId
     * @param comment          评论内容
     * @param path
     */
    public void sendComment(SimpleSubscriber<BaseModel> simpleSubscriber,
                            int targetType, long targetId, int newsId, String comment, String path) {
        // All five values go to senComment in the same order; none is checked or filled in here.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).senComment(targetType, targetId, newsId, comment, path))
                .subscribe(simpleSubscriber);
    }

    /**
     * 获取热搜/推荐
     * @param simpleSubscriber
     */
    public void getHotSearchData(SimpleSubscriber<List<String>> simpleSubscriber){
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getHotSearchData())
                .subscribe(simpleSubscriber);
    }

    /**
     * 获取搜索结果
     * @param simpleSubscriber
     * @param Type
     * @param keyword
     * @param start
     * @param size
     * @param ContainFollow
     */
    public void getSearchResult(SimpleSubscriber<BaseSearchResultEntity> simpleSubscriber,
                                String Type, String keyword, int start, int size, boolean ContainFollow) {
        // Every argument passes through unchanged; the reply is one BaseSearchResultEntity
        // carrying course, teacher and daily case lists together.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getSearchResult(Type, keyword, start, size, ContainFollow))
                .subscribe(simpleSubscriber);
    }

    /**
     * Each constant stores the string given in its constructor, read back through getTypeName;
     * HOME_BANNER yields Home1.
     */
    public enum BannerType {
        //"All":全部 ;"Home1":首页banner  ;"Home2":首页推介位  ;"Home3":首页ABC上方推介位;"Home4" ;"FamousTeacher" :名师专栏
        ALL("All"),
        HOME_BANNER("Home1"),
        PRESENT_ONE("Home2"),
        PRESENT_TWO("Home3"),
        PRESENT_THREE("Home4"),
        TEACHER_COLUMNS("FamousTeacher");

        /**
         * The type name.
         */
        private String typeName;

        /**
         * Instantiates a new banner type.
         *
         * @param name the name
         */
        private BannerType(String name) {
            // Set once when the constant is created; there is no setter, so each string stays
            // fixed.
            this.typeName = name;
        }

        /**
         * Gets type name.
         *
         * @return the type name
         */
        public String getTypeName() {
            return typeName;
        }
    }

}
