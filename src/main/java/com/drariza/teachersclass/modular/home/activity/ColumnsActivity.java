/*
 * Shows a paged list of teachers under an optional banner and lets a logged-in user follow or
 * unfollow a teacher from a row. Banner and teacher pages arrive through HomeHelper subscribers
 * and are merged into items, which is handed whole to ColumnsDelegateAdapter on every change.
 * Pull-to-refresh clears items and restarts from row 0, while load-more resumes after the row
 * number of the last teacher shown. A follow toggle sends one operation request and, on a Success
 * result, updates the tapped entity and its follower count in place.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.home.adapter.ColumnsDelegateAdapter;
import com.drariza.teachersclass.modular.home.dao.HomeHelper;
import com.drariza.teachersclass.modular.home.entity.ColumnsTeacherEntity;
import com.drariza.teachersclass.modular.home.entity.DisplayableItem;
import com.drariza.teachersclass.modular.home.entity.PresentImageEntity;
import com.drariza.teachersclass.modular.home.entity.PresentImageWrapEntity;
import com.drariza.teachersclass.modular.home.widget.HomeItemChildClickListener;
import com.drariza.teachersclass.modular.home.widget.HomeItemClickListener;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.LoginUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.cache.CacheUtil;
import com.drariza.teachersclass.widget.LoadingDialog;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.drariza.teachersclass.widget.NoRepeatClickListener;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名家专栏
 */
@Route(path = "/home/columns")
public class ColumnsActivity extends BaseActivity implements
		HomeItemClickListener, HomeItemChildClickListener {

	/**
	 * Rows requested per teacher page, passed to getFamousTeacher together with lastRow.
	 */
	protected int pageSize = 10;
	/**
	 * Counts non-empty teacher pages since the last first-page reset. While it is 0, an empty
	 * response shows the empty view instead of the "暂无更多" toast.
	 */
	protected int pageIndex = 0;
	/**
	 * Row number the next teacher request resumes after. getFirstPage resets it to 0, and getMore
	 * takes it from the last teacher in items.
	 */
	protected int lastRow = 0;
	/**
	 * Set when a teacher request starts and cleared in both success and error callbacks; getMore
	 * checks it so that load-more cannot stack requests.
	 */
	private boolean loading = false;//请求进行中
	/**
	 * followOperation sends parentId as a literal -1, so this field never reaches the request.
	 */
	protected int parentId = -1;
	/**
	 * The follow methods overwrite operateType, status and productId before each request.
	 * productType stays "Teacher" and is sent as is.
	 */
	protected String operateType = null;
	protected String status = null;
	protected String productType = "Teacher";
	protected int productId = -1;

	@InjectView(R.id.left_iv)
	ImageView leftIv;
	@InjectView(R.id.left_tv)
	TextView leftTv;
	@InjectView(R.id.left_ll)
	LinearLayout leftLl;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.right_tv)
	TextView rightTv;
	@InjectView(R.id.right_iv)
	ImageView rightIv;
	@InjectView(R.id.right_ll)
	LinearLayout rightLl;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.springView)
    SpringView springView;
    @InjectView(R.id.loadingLayout)
	LoadingLayout loadingLayout;

    private ColumnsDelegateAdapter columnsDelegateAdapter;
	private PresentImageWrapEntity imageWrapEntity;
	private CacheUtil cacheUtil;

	/**
	 * The list given to the adapter: the banner wrap first when present, then every loaded teacher
	 * in order.
	 */
	private List<DisplayableItem> items = new ArrayList<DisplayableItem>();
    /**
     * Holds at most one wrap, built from the latest non-empty banner response.
     */
    private ArrayList<PresentImageWrapEntity> imageWrapList = new ArrayList<>();
    /**
     * Every teacher loaded since the last first page. It is kept so the old rows can be removed
     * from items and appended again together with each new page.
     */
    private List<ColumnsTeacherEntity> teacherEntities = new ArrayList<ColumnsTeacherEntity>();


	@Override
	protected int setLayout() {
		return R.layout.activity_columns;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pageId and isCollect must be set before any setBehavior call, since each tracking event
		// reads them.
		pageId = "136";
		isCollect = true;
        ARouter.getInstance().inject(this);
		// Views must be bound before init, because initView touches tvTitle, springView and
		// recyclerView at once.
		ButterKnife.inject(this);
		cacheUtil = CacheUtil.get(this);
		init();
	}

    @Override
    public void init() {
		initView();
		loadData();
    }

    private void initView() {
		tvTitle.setText("名家专栏");
		leftLl.setOnClickListener(new NoRepeatClickListener() {
			@Override
			protected void onNoRepeatClick(View v) {
				finish();
				// Tracks the back tap with view id "01" after finish has been requested.
				setBehavior(v,"","01");
			}
		});
        loadingLayout.showLoading();

        //刷新
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
				// Items are cleared and the adapter notified before the new request, so old rows
				// vanish at once rather than when data returns.
				items.clear();
				columnsDelegateAdapter.notifyDataSetChanged();
				getFirstPage();
                // The refresh animation is closed right away, before any response arrives.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                getMore();
                springView.onFinishFreshAndLoad();
            }
        });

        columnsDelegateAdapter = new ColumnsDelegateAdapter(this);
        columnsDelegateAdapter.setItemClickListener(this);
        columnsDelegateAdapter.setItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(columnsDelegateAdapter);
    }

	@Override
	public void loadData() {
		getFirstPage();
	}

	/**
	 * Banner images are staged in imageWrapList here. They reach items when a teacher page with
	 * at least one row arrives, or at once if such a page is already shown.
	 */
	private void loadBannerData() {
		SimpleSubscriber<List<PresentImageEntity>> subscriber =
				new SimpleSubscriber<List<PresentImageEntity>>() {
					@Override
					public void call(List<PresentImageEntity> presentImageEntities) {
						imageWrapList.clear();
						// imageWrapList was just cleared, so this check and removal work on an
						// empty list.
						if(items.containsAll(imageWrapList)){
							items.removeAll(imageWrapList);
						}
						if(presentImageEntities.size()>0){
							imageWrapEntity = new PresentImageWrapEntity();
							imageWrapEntity.setImageEntities(presentImageEntities);
							imageWrapList.add(imageWrapEntity);
						}
						// The banner is inserted only when teacher rows are already shown. With an
						// empty items list, loadTeacherData adds it in front of the first page
						// instead.
						if(!items.isEmpty() && imageWrapList.size() > 0 && !items.containsAll(imageWrapList)){
							items.addAll(0, imageWrapList);
							columnsDelegateAdapter.setItems(items);
						}
					}

					@Override
					public void onError(Throwable e) {
					}
				};
		HomeHelper.getHelper().getBanner(subscriber, "FamousTeacher");
	}

	private void getFirstPage(){
		lastRow = 0;
		pageIndex = 0;
		loadBannerData();
        // The teacher request is posted 100 ms later on the main looper, giving the banner request
        // started just before a head start. The banner may still arrive later, and loadBannerData
        // handles that case.
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
				loadTeacherData(lastRow);
            }
        },100);
	}

	private void getMore(){
		// Resumes after the row number of the last teacher in the list. If items is empty or ends
		// with a non-teacher row, or while a teacher request is pending, nothing is requested.
		if(!loading && !items.isEmpty() && items.get(items.size() - 1) instanceof ColumnsTeacherEntity){
			ColumnsTeacherEntity currentLastEntity =
					(ColumnsTeacherEntity)items.get(items.size() - 1);
			lastRow = currentLastEntity.getRowNum();
			loadTeacherData(lastRow);
		}
	}

	private void loadTeacherData(int lastRow) {
		loading = true;
		SimpleSubscriber<List<ColumnsTeacherEntity>> subscriber =
				new SimpleSubscriber<List<ColumnsTeacherEntity>>() {
					@Override
					public void call(List<ColumnsTeacherEntity> columnsTeacherEntities) {
						loading = false;
						loadingLayout.showContent();
						// Example: the first page returns 10 teachers while the banner list holds
						// one wrap, so items becomes [banner, t1..t10] and pageIndex becomes 1. A
						// second page of 10 removes t1..t10, leaving [banner], and then appends
						// t1..t20.
						if(columnsTeacherEntities.size() > 0){
							if(items.containsAll(teacherEntities)){
								items.removeAll(teacherEntities);
							}
							// On a first page the previous teachers are dropped, so a refresh does
							// not re-append the old rows.
							if(pageIndex == 0){
								teacherEntities.clear();
							}
							// Appending here puts the banner first whenever items was emptied by
							// the removal above.
							if(imageWrapList.size() > 0 && !items.containsAll(imageWrapList)){
								items.addAll(imageWrapList);
							}
							teacherEntities.addAll(columnsTeacherEntities);
							items.addAll(teacherEntities);
							columnsDelegateAdapter.setItems(items);
							pageIndex ++;
						}else{
							if(pageIndex == 0){
								loadingLayout.setEmptyImg(R.mipmap.image_no_wuneirong);
								loadingLayout.showEmpty();
							}else{
								ToastUtil.showToast("暂无更多");
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						loading = false;
						loadingLayout.showContent();
						// The superclass handler runs after the flag and the loading view are
						// reset, so a failed request cannot leave getMore blocked.
						super.onError(e);
					}
				};
		HomeHelper.getHelper().getFamousTeacher(subscriber, lastRow, pageSize, true);
	}

	private void setFollowViews(int listIndex,final ColumnsTeacherEntity teacherEntity) {
		productId = teacherEntity.getTeacherId();
		operateType = "Follow";
		status = "Normal";
		// The dialog is hidden in both the success and the error callbacks.
		LoadingDialog.showLoading(getSupportFragmentManager(), "OPERATION_DIALOG");

		SimpleSubscriber<BaseModel> subscriber =
				new SimpleSubscriber<BaseModel>() {
					@Override
					public void call(BaseModel baseModel) {
						LoadingDialog.hideLoading();
						if (baseModel != null) {
							String result = baseModel.getResult();
							// Only an exact "Success" result changes the entity. Any other value,
							// or a null model, shows "操作失败" and leaves the row as it was.
							if (!TextUtils.isEmpty(result) && "Success".equals(result)) {
								teacherEntity.setUserFollow(true);
								teacherEntity.setFollowCnt(teacherEntity.getFollowCnt()+1);
								// listIndex is the itemId the adapter reported, used here as the
								// adapter position. The entity is passed as the change payload.
								columnsDelegateAdapter.notifyItemChanged(listIndex,teacherEntity);
							} else {
								ToastUtil.showToast("操作失败");
							}
						} else {
							ToastUtil.showToast("操作失败");
						}
					}

					@Override
					public void onError(Throwable e) {
						LoadingDialog.hideLoading();
						super.onError(e);
					}
				};
		followOperation(subscriber, productId, operateType, status);
	}

	private void setCancelFollowViews(int listIndex,final ColumnsTeacherEntity teacherEntity) {
		productId = teacherEntity.getTeacherId();
		operateType = "Follow";
		status = "Cancelled";
		LoadingDialog.showLoading(getSupportFragmentManager(), "OPERATION_DIALOG");

		SimpleSubscriber<BaseModel> subscriber =
				new SimpleSubscriber<BaseModel>() {
					@Override
					public void call(BaseModel baseModel) {
						LoadingDialog.hideLoading();
						if (baseModel != null) {
							String result = baseModel.getResult();
							if (!TextUtils.isEmpty(result) && "Success".equals(result)) {
								teacherEntity.setUserFollow(false);
								// Clamps the follower count at zero: 5 becomes 4, while 0 stays 0.
								teacherEntity.setFollowCnt((teacherEntity.getFollowCnt()-1)>=0?teacherEntity.getFollowCnt() - 1:0);
								columnsDelegateAdapter.notifyItemChanged(listIndex,teacherEntity);
							} else {
								ToastUtil.showToast("操作失败");
							}
						} else {
							ToastUtil.showToast("操作失败");
						}
					}

					@Override
					public void onError(Throwable e) {
						LoadingDialog.hideLoading();
						super.onError(e);
					}
				};
		followOperation(subscriber, productId, operateType, status);
	}

	private void followOperation(SimpleSubscriber<BaseModel> subscriber, int teacherId, String operateType, String status){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("parentId", -1);
		params.put("operateType", operateType);
		params.put("status", status);
		params.put("productType", productType);
		params.put("productId", teacherId);
		// The request body carries the five fields in params. The composed call's result and
		// errors reach the given subscriber.
		RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).operation(params))
				.subscribe(subscriber);
	}

	public void setBehavior(View v,String tabId,String viewId){
		// Sends the view, this page's pageId "136", the given view id and tab id, and isCollect to
		// the tracking utility.
		BuriedParamsUtils.getInstance().setParamsForBuriedPoint(v,pageId,viewId,tabId,isCollect);
	}

	@Override
	protected void Enter() {

	}

	@Override
	public <T> void onItemClick(View view, T t, int position) {
		// Assumes the clicked row holds a ColumnsTeacherEntity and opens "/home/lecturer" with its
		// teacher id under "teacher_id". The click is tracked as view id "04".
		ColumnsTeacherEntity teacherEntity = (ColumnsTeacherEntity)t;
		ARouter.getInstance().build("/home/lecturer").withInt("teacher_id", teacherEntity.getTeacherId()).navigation();
		setBehavior(view,"","04");
	}

	@Override
	public <T> void onItemLongClick(View view, T t, int position) {

	}

	@Override
	public void onItemChildClick(View view, int itemId, Object o) {
		ColumnsTeacherEntity entity = (ColumnsTeacherEntity) o;
		// A null entity does nothing, including no tracking. A logged-out user is sent to login,
		// and the tap is still tracked as "03".
		if(entity != null){
			//判断是否登录
			if(LoginUtil.isLogin()){
				boolean isFollowed = entity.isUserFollow();
				// The current follow state picks the request: a followed teacher gets a Cancelled
				// request, any other gets a Normal follow request.
				if(isFollowed)
					setCancelFollowViews(itemId,entity);
				else
					setFollowViews(itemId,entity);
			}else
				LoginUtil.sendToLogin();
			setBehavior(view,"","03");
		}
	}

	@Override
	public void onItemChildLongClick(View view, int id, Object o) {

	}
}
