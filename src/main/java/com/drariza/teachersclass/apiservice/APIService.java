package com.drariza.teachersclass.apiservice;

import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modle.BaseRequestEntity;
import com.drariza.teachersclass.modle.BaseResponse;
import com.drariza.teachersclass.modular.home.entity.BaseSearchResultEntity;
import com.drariza.teachersclass.modular.home.entity.CaseCommentEntity;
import com.drariza.teachersclass.modular.home.entity.CaseDetailEntity;
import com.drariza.teachersclass.modular.home.entity.CategoryBaseEntity;
import com.drariza.teachersclass.modular.home.entity.ColumnsTeacherEntity;
import com.drariza.teachersclass.modular.home.entity.DailyCaseEntity;
import com.drariza.teachersclass.modular.home.entity.FamousTeacherEntity;
import com.drariza.teachersclass.modular.home.entity.FreeLessonEntity;
import com.drariza.teachersclass.modular.home.entity.Lecturer;
import com.drariza.teachersclass.modular.home.entity.MustLessonEntity;
import com.drariza.teachersclass.modular.home.entity.NewLessonEntity;
import com.drariza.teachersclass.modular.home.entity.PresentImageEntity;
import com.drariza.teachersclass.modular.home.entity.SeriesLessonEntity;
import com.drariza.teachersclass.modular.home.entity.TeacherCourse;
import com.drariza.teachersclass.modular.login.LoginRequestBean;
import com.drariza.teachersclass.modular.login.LoginResponseBean_Data;
import com.drariza.teachersclass.modular.login.entity.LoginUserInfo;
import com.drariza.teachersclass.modular.login.entity.WxAuthEntity;
import com.drariza.teachersclass.modular.login.entity.WxRequestEntity;
import com.drariza.teachersclass.modular.message.entity.ActivityBean;
import com.drariza.teachersclass.modular.message.entity.Notice;
import com.drariza.teachersclass.modular.mine.entity.FavoriteEntity;
import com.drariza.teachersclass.modular.mine.entity.FeedbackParams;
import com.drariza.teachersclass.modular.mine.entity.GiftListEntity;
import com.drariza.teachersclass.modular.mine.entity.InviteTotalEntity;
import com.drariza.teachersclass.modular.mine.entity.OrderEntity;
import com.drariza.teachersclass.modular.mine.entity.ShareUrlEntity;
import com.drariza.teachersclass.modular.mine.entity.TeacherInfoEntity;
import com.drariza.teachersclass.modular.mine.entity.UploadResult;
import com.drariza.teachersclass.modular.mine.entity.VersionEntity;
import com.drariza.teachersclass.modular.mine.entity.VipContentEntity;
import com.drariza.teachersclass.modular.play.entity.AddGiftResult;
import com.drariza.teachersclass.modular.play.entity.AudioCommentEntity;
import com.drariza.teachersclass.modular.play.entity.Collection;
import com.drariza.teachersclass.modular.play.entity.CommentEntity;
import com.drariza.teachersclass.modular.play.entity.CouponGiftEntity;
import com.drariza.teachersclass.modular.play.entity.CourseGiftEntity;
import com.drariza.teachersclass.modular.play.entity.GiveawayEntity;
import com.drariza.teachersclass.modular.play.entity.GiveawayObjectEntity;
import com.drariza.teachersclass.modular.play.entity.GoodsInfoEntity;
import com.drariza.teachersclass.modular.play.entity.Join;
import com.drariza.teachersclass.modular.play.entity.LiveCommentEntity;
import com.drariza.teachersclass.modular.play.entity.OrderResultEntity;
import com.drariza.teachersclass.modular.play.entity.SeriesLesson;
import com.drariza.teachersclass.modular.play.entity.SubCourseList;
import com.drariza.teachersclass.modular.play.entity.UsableCouponEntity;
import com.drariza.teachersclass.modular.schedule.entity.RecentOperation;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 描述：Api
 */
public interface APIService {
    /**
     * 获取验证码
     * @param mobile 手机号
     * @param uuid Uuid
     * @param imagecode 图片验证码
     * @return
     */
    @POST("code/bind")
    Observable<BaseModel> GetCode(
            @Query("mobile") String mobile,
            @Query("uuid") String uuid,
            @Query("imagecode") String imagecode
    );

    /**
     * 绑定手机号
     * @param phone 手机号
     * @param code 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("user/bindphone")
    Observable<BaseModel> BindPhone(
            @Field("phone") String phone,
            @Field("code") String code
    );

    /**
     * 问题反馈
     * @param feedbackParams
     * @return
     */
    @POST("feedback/add")
    Observable<String> addFeedback(@Body FeedbackParams feedbackParams);

    /**
     * 课程直接购买
     * @param parms
     * @return
     */
    @POST("order/pay")
    Observable<OrderResultEntity> payment(@Body Map<String, Object> parms);

    /**
     * 触发动作
     * @param parms
     * @return
     */
    @POST("operation/operation")
    Observable<BaseModel> operation(@Body Map<String, Object> parms);

    /**
     * 课程赠送
     * @param parms
     * @return
     */
    @POST("gift/sharegift")
    Observable<AddGiftResult> shareGive(@Body Map<String, Object> parms);

    /**
     * 获取课程礼物列表
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("gift/mylist")
    Observable<List<GiftListEntity>> getGiftList(
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt

    );

    /**
     * 获取课程礼物详情
     * @param giftId
     * @return
     */
    @GET("gift/giftdetails")
    Observable<GiftListEntity> getGiftDetail(@Query("gift-id") int giftId);

    /**
     * 获取必听课程列表
     * @param recommendType 推荐类型
     * @param lastRow 第N行
     * @param takeCnt 本次取回记录数
     * @param isHomeShow 是否在首页显示
     * @return
     */
    @GET("product/recommendlist")
    Observable<List<MustLessonEntity>> getMustListenLesson(
            @Query("recommend-type") String recommendType,
            @Query("last-row") int lastRow,
            @Query("take-cnt") int takeCnt,
            @Query("is-home-show") boolean isHomeShow
    );

    /**
     * 获取免费课堂列表
     * @param recommendType 推荐类型
     * @param lastRow 第N行
     * @param takeCnt 本次取回记录数
     * @param isHomeShow 是否在首页显示
     * @return
     */
    @GET("product/recommendlist")
    Observable<List<FreeLessonEntity>> getFreeLesson(
            @Query("recommend-type") String recommendType,
            @Query("last-row") int lastRow,
            @Query("take-cnt") int takeCnt,
            @Query("is-home-show") boolean isHomeShow
    );

    /**
     * 获取今日新课列表
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("product/todaynewcourse")
    Observable<List<NewLessonEntity>> getTodayNewLesson(
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt
    );

    /**
     * 获取系列课课程列表
     * @param recommendType 推荐类型
     * @param lastRow 第N行
     * @param takeCnt 本次取回记录数
     * @param isHomeShow 是否在首页显示
     * @return
     */
    @GET("product/recommendlist")
    Observable<List<SeriesLessonEntity>> getSeriesLesson(
            @Query("recommend-type") String recommendType,
            @Query("last-row") int lastRow,
            @Query("take-cnt") int takeCnt,
            @Query("is-home-show") boolean isHomeShow
    );

    /**
     * 获取名师专栏列表
     * @param recommendType 推荐类型
     * @param lastRow 第N行
     * @param takeCnt 本次取回记录数
     * @param isHomeShow 是否在首页显示
     * @return
     */
    @GET("product/recommendlist")
    Observable<List<FamousTeacherEntity>> getFamousTeacher(
            @Query("recommend-type") String recommendType,
            @Query("last-row") int lastRow,
            @Query("take-cnt") int takeCnt,
            @Query("is-home-show") boolean isHomeShow
    );

    /**
     * 获取每日一案列表
     * @param recommendType 推荐类型
     * @param lastRow 第N行
     * @param takeCnt 本次取回记录数
     * @param isHomeShow 是否在首页显示
     * @return
     */
    @GET("product/recommendlist")
    Observable<List<DailyCaseEntity>> getDailyCase(
            @Query("recommend-type") String recommendType,
            @Query("last-row") int lastRow,
            @Query("take-cnt") int takeCnt,
            @Query("is-home-show") boolean isHomeShow
    );

    /**
     * 免费请柬
     * @param parms
     * @return
     */
    @POST("join/free")
    Observable<BaseModel> joinFree(@Body Map<String, Object> parms);

    /**
     * 兑换码兑换
     * @param exchange_code code
     * @return
     */
    @POST("join/ciphercode")
    Observable<BaseModel> RedeemCode(@Query("exchange-code") String exchange_code);

    /**
     * 课程状态
     * @param listType
     * @return
     */
    @POST("join/query")
    Observable<List<Join>> getJoinInfo(@Body List<Map<String, Object>> listType);

    /**
     * 收藏状态
     * @param listType
     * @return
     */
    @POST("collection/status")
    Observable<List<Collection>> getCollection(@Body List<Map<String, Object>> listType);

    /**
     * Banner(根据类型获取对应类型的Banner集合)
     * @param type
     * @return
     */
    @GET("banner/list")
    Observable<List<PresentImageEntity>> getBanner(@Query("type") String type);

    /**
     * 在学
     * @param listType
     * @return
     */
    @POST("study/study")
    Observable<List<BaseModel>> study(@Body List<Map<String, Object>> listType);

    /**
     * 获取微信授权信息
     * @return
     */
    @GET("user/wechat-authorizing")
    Observable<WxAuthEntity> WxAuth();


    /**
     * 获取子课程列表
     * @param contentType 内容类型
     * @param parentId 父课程ID
     * @param containStudy
     * @return
     */
    @GET("product/subcourselist")
    Observable<List<SubCourseList>> getSubCourseList(
            @Query("content-type") String contentType,
            @Query("parent-id") int parentId,
            @Query("contain-study") boolean containStudy
    );


    /**
     * 获取按类型的课程
     * @return
     */
    @GET("product/productsortlist")
    Observable<List<CategoryBaseEntity>> getLessonByType(
            @Query("recommend-type") String recommendType,
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt
    );


    /**
     * 获取活动列表
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("activity/list")
    Observable<List<ActivityBean>> getMessageActivity(
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt
    );

    /**
     * 获取消息列表
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("notice/list ")
    Observable<List<Notice>> getNoticeList(
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt
    );

    /**
     * 获取消息列表
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("notice/list ")
    Observable<ResponseBody> getNormalNoticeList(
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt
    );

    /**
     * 关注老师列表
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("follow/list")
    Observable<List<TeacherInfoEntity>> getFollowList(
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt
    );


    /**
     * 获取上传Token
     * @return
     */
    @GET("Util")
    Observable<String> getUploadToken();

    /**
     * 获取用户消耗次数
     * @return
     */
    @GET("coupon/usercnt")
    Observable<Integer> getUserCnt();


    /**
     * 最近操作课程列表
     * @param menu_type
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("product/courselist")
    Observable<List<RecentOperation>> getLatelySeeBuyList(
            @Query("menu-type") String menu_type,
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt
    );

    /**
     * 上传图片
     * @param authorization
     * @param list
     * @return
     */
    @Multipart
    @POST("fileserver/Home/PostFileTaskMobile")
    Observable<UploadResult> uploadPicture(@Header("Authorization") String authorization, @Part List<MultipartBody.Part> list);

    /**
     * 微信授权登录
     * @param deviceId 设备号
     * @param weChatAuth 微信授权信息
     * @return
     */
    @POST("user/wechat-authorized")
    Observable<LoginUserInfo> WxLogin(
            @Query("deviceToken") String deviceId,
            @Body WxRequestEntity weChatAuth
    );

    /**
     * 修改用户信息
     * @param map
     * @return
     */
    @POST("user/updateinfo")
    Observable<BaseModel> EditPersonInfo(@Body Map<String, String> map);

    /**
     * 获取版本号
     * @param system_type
     * @param version
     * @return
     */
    @GET("version/newest")
    Observable<VersionEntity> getVersionInfo(
            @Query("system-type") String system_type,
            @Query("version") String version
    );

    /**
     * 获取热搜数据
     * @return hot search data
     */
    @GET("search/hotsearch")
    Observable<List<String>> getHotSearchData();

    /**
     * 获取搜索结果
     *
     * @param typeId         业务线标识
     * @param keyword        关键字
     * @param page           当前页
     * @param pageSize       每页多少条数据
     * @param containFollow  is following teacher
     * @return BaseSearchResultEntity
     */
    @GET("search/search")
    Observable<BaseSearchResultEntity> getSearchResult(
            @Query("type") String typeId,
            @Query("keyword") String keyword,
            @Query("page") int page,
            @Query("take-cnt") int pageSize,
            @Query("contain-follow") boolean containFollow
    );


    /**
     * 取消收藏
     *
     * @param list
     * @return
     */
    @HTTP(method = "DELETE", path = "collection/cancelled", hasBody = true)
    Observable<BaseModel> deleteCollects(@Body List<Integer> list);


    /**
     * 删除订单
     *
     * @param list
     * @return
     */
    @HTTP(method = "DELETE", path = "order/delete", hasBody = true)
    Observable<BaseModel> deleteOrder(@Body List<String> list);

    /**
     * 取消订单
     *
     * @param orderNo 订单编号
     * @return
     */
    @POST("order/cancel")
    Observable<BaseModel> cancelOrder(@Query("order-no") String orderNo);

    /**
     * 获取系列课程详情
     *
     * @param productType     产品类型
     * @param productId       产品ID
     * @param containDiscount 是否获取系列课程优惠情况
     * @return 系列课程详情
     */
    @GET("product/details")
    Observable<SeriesLesson> getSeriesLessonDetails(
            @Query("product-type") String productType,
            @Query("product-id") int productId,
            @Query("contain-discount") boolean containDiscount);

    /**
     * 获取老师详情
     * @param teacherId
     * @param containFollow
     * @return
     */
    @GET("teacher/details")
    Observable<Lecturer> getLecturerDetails(@Query("id") int teacherId,@Query("contain-follow") boolean containFollow);

    /**
     * 获取订单列表
     * @param state
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("order/list")
    Observable<List<OrderEntity>> getOrderList(
            @Query("state") String state,
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt
    );

    /**
     * 获取老师的课程
     * @param teacherId
     * @param last_row
     * @param take_cnt
     * @param kind 类型
     * @return
     */
    @GET("product/teachercourselist")
    Observable<List<TeacherCourse>> getTeacherCourse(
            @Query("teacher-id") int teacherId,
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt,
            @Query("kind") String kind
    );

    /**
     * 获取直播间聊天评论
     * @param productId
     * @param num
     * @return
     */
    @GET("livemessage/latesttaolunmessage")
    Observable<List<LiveCommentEntity>> getLiveRoomComment(
            @Query("productId") int productId,
            @Query("num") int num
    );

    /**
     * 获取直播间普通评论
     * @param liveMessageBody
     * @return
     */
    @POST("livemessage/taolunmessage")
    Observable<List<LiveCommentEntity>> getLiveRoomNormalComment(@Body Map<String, Object> liveMessageBody);

    /**
     * 获取直播间老师说
     * @param liveMessageBody
     * @return
     */
    @POST("livemessage/teachermessage")
    Observable<List<LiveCommentEntity>> getLiveTeacherMessage(@Body Map<String, Object> liveMessageBody);

    /**
     * 获取直播间PPT
     * @param liveMessageBody
     * @return
     */
    @POST("livemessage/pptmessage")
    Observable<List<LiveCommentEntity>> getLivePPTMessage(@Body Map<String, Object> liveMessageBody);

    @POST("api/Account/PostLogin")
    Observable<BaseResponse<LoginResponseBean_Data>> login(@Body BaseRequestEntity<LoginRequestBean> bodyBaseRequest);

    /**
     * 继续购买订单
     * @param parms
     * @return
     */
    @POST("order/againprepay")
    Observable<OrderResultEntity> ContinuePay(@Body Map<String, Object> parms);


    // 获取会员内容
    @GET("vip/list")
    Observable<List<VipContentEntity>> getVipContent();



    /**
     * 上报banner点击
     * @param id
     * @return
     */
    @POST("banner/click")
    Observable<BaseModel> sendBannerClick(@Query("id") String id);

    /**
     * 评论列表
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("comment/list")
    Observable<List<CommentEntity>> getComment(
            @Query("product-type") String productType,
            @Query("product-id") int productId,
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt,
            @Query("level") String level
    );
    /**
     * 音频课程 - 评论
     * @return
     */
    @POST("comment/sumbit")
    Observable<AudioCommentEntity> audioComment(@Body Map<String, Object> liveMessageBody);

    /**
     * 音频课程 - 评论点赞
     * @return
     */
    @POST("comment/praise")
    Observable<AudioCommentEntity> pariseComment(@Body List<Integer> liveMessageBody);

    /**
     * 得到赠品组
     * @param id
     * @return
     */
    @GET("giveaway/grouplist")
    Observable<List<GiveawayEntity>> getGiveawayList(@Query("product-type") String productType,@Query("product-id") long id);

    /**
     * 得到赠送的优惠券组
     * @param id
     * @return
     */
    @GET("giveaway/couponlist")
    Observable<List<CouponGiftEntity>> getGiveawayCoupon(@Query("group-id") long id);

    /**
     * 得到赠送的课程组
     * @param id
     * @return
     */
    @GET("giveaway/courselist")
    Observable<List<CourseGiftEntity>> getGiveawayCourse(@Query("group-id") long id);

    @GET("giveaway/materialobjectlist")
    Observable<List<GiveawayObjectEntity>> getGiveawayMaterial(@Query("group-id") long id);


    /**
     * 领取赠品
     * @param map
     * @return
     */
    @POST("giveaway/receivegiveaway")
    Observable<BaseModel> receiveGiveaway(@Body Map<String, Object> map);


    @GET("teacher/list")
    Observable<List<ColumnsTeacherEntity>> getColumnsTeacher(
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt,
            @Query("contain-follow") boolean containFollow);


    /**
     * 案例评论
     * @param targetType
     * @param targetId
     * @param newsId
     * @param comment
     * @param path
     * @return
     */
    @POST("everydaysaidcase/comment")
    Observable<BaseModel> senComment(
            @Query("targetType") int targetType,
            @Query("targetId") long targetId,
            @Query("newsId") int newsId,
            @Query("comment") String comment,
            @Query("path") String path);

    /**
     * 案例评论列表
     * @param id
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("everydaysaidcase/commentlist")
    Observable<List<CaseCommentEntity>> getCaseComments(
            @Query("id") int id,
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt
    );

    /**
     * 案例列表点赞
     * @param id
     * @return
     */
    @POST("everydaysaidcase/praise")
    Observable<BaseModel> addPraise(@Query("id") int id);

    /**
     * 案例
     * @param id
     * @return
     */
    @GET("everydaysaidcase/detail")
    Observable<CaseDetailEntity> getCaseDetail(@Query("id") int id);


    /**
     * 直播点赞
     * @param id
     * @return
     */
    @POST("livemessage/praise")
    Observable<AudioCommentEntity> livePraiseComment(@Body List<String> body,@Query("liveId") int id);

    /**
     * 获取当前使用的会员折扣
     * @return
     */
    @GET("order/vipdiscount")
    Observable<Double> getVipDiscount();

    @GET("coupon/paylist")
    Observable<List<UsableCouponEntity>> getUsableCoupons(
            @Query("product-type") String productType,
            @Query("product-id") long productId,
            @Query("teacher-id") long teacherId);

    /**
     * 获取分享路径
     * @return
     */
    @GET("operation/sharetemplate")
    Observable<List<ShareUrlEntity>> getAllShareUrl();


    /**
     * 收藏列表
     * @param last_row
     * @param take_cnt
     * @return
     */
    @GET("collection/list")
    Observable<List<FavoriteEntity>> getFavoriteList(
            @Query("contain-join") boolean containJoin,
            @Query("last-row") int last_row,
            @Query("take-cnt") int take_cnt
    );

    /**
     * 邀请统计
     * @return
     */
    @GET("invitation/invitertotal")
    Observable<InviteTotalEntity> getInviteTotal();


    /**
     * 获取赠送的实物
     * @return
     */
    @GET("goods/details")
    Observable<GoodsInfoEntity> getGoodsInfo(@Query("groupId") long groupId);


}
