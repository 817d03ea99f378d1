/*
 * Shows one tab of the user's orders in a pull-to-refresh list, filtered by the state string from
 * the fragment arguments and paged ten rows per request. Enter runs init, loadData and setEvent in
 * that order. Every load goes through getOrderList, which appends into orderList and then either
 * creates the adapter or notifies it. Row buttons lead to cancel or delete calls after a
 * confirmation dialog, to continued payment, or to a product page. Order-update and payment events
 * clear the list and reload the first page.
 */
package com.drariza.teachersclass.modular.mine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseFragment;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.mine.adapter.CoursesOrderAdapter;
import com.drariza.teachersclass.modular.mine.entity.GiftListEntity;
import com.drariza.teachersclass.modular.mine.entity.OrderDetailEntity;
import com.drariza.teachersclass.modular.mine.entity.OrderEntity;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.play.entity.CourseInfoModel;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.JumpToUtil;
import com.drariza.teachersclass.utils.PayOrderUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.cache.OrderCache;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;
import com.drariza.teachersclass.widget.CommonDialog;
import com.drariza.teachersclass.widget.ProgressDialog;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {
    @InjectView(R.id.order_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.order_spring)
    SpringView springView;
    @InjectView(R.id.order_none_iv)
    ImageView iv_none;

    private Activity ac;
    private Dialog loading;

    /**
     * Order filter read from the "state" argument in init and sent with every list request.
     * onUpdateEvent also compares it with "Unpaid".
     */
    private String state;
    /**
     * Holds every loaded page, and item clicks index into it by adapter position. Each first-page
     * reload clears it before requesting row 0.
     */
    private List<OrderEntity> orderList;
    /**
     * Tells getOrderList's callbacks how to end a request. True means a SpringView gesture started
     * it and the spring animation must finish; false means the progress dialog is dismissed
     * instead.
     */
    private boolean isRefresh;

    /**
     * Kept in a field so the WeChat payment event can pass its result to the helper that started
     * the continued payment.
     */
    private PayOrderUtil payUtil;
    private CoursesOrderAdapter coursesOrderAdapter;

    /**
     * Stores the title under the "state" key, which init reads back as the order filter.
     */
    public OrderFragment getInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("state", title);

        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_order_layout;

    }

    @Override
    protected void Enter() {
        init();
        loadData();
        setEvent();
    }

    @Override
    public void setEvent() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request and passing 0 makes the callback rebuild the list
                // from the first page instead of appending duplicates.
                orderList.clear();
                if (coursesOrderAdapter != null)
                    coursesOrderAdapter.notifyDataSetChanged();
                isRefresh = true;
                getOrderList(state, 0);
            }

            @Override
            public void onLoadmore() {
                if (orderList != null) {
                    int lastRow = 0;
                    if (orderList.size() > 0) {
                        lastRow = orderList.get(orderList.size() - 1).getRowNum();
                    }

                    isRefresh = true;
                    getOrderList(state, lastRow);
                }
            }
        });
    }

    @Override
    public void init() {
        ac = getActivity();
        loading = new ProgressDialog(ac);
        orderList = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            state=bundle.getString("state");
        }

        // Paired with unregister in onDestroy. Registration is what lets onUpdateEvent and
        // onEventRequse receive posts.
        EventBusUtil.register(this);

        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void loadData() {
        // isRefresh is still false here, so the first callback dismisses this dialog rather than
        // finishing the spring view.
        loading.show();
        getOrderList(state, 0);
    }

    private void getOrderList(final String state, final int lastRow) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getOrderList(state, lastRow, 10))
                .subscribe(new SimpleSubscriber<List<OrderEntity>>() {
                    @Override
                    public void call(List<OrderEntity> orderEntities) {
                        // Results are appended, so a caller that wants a fresh list must clear
                        // orderList first, as every row-0 caller except the initial load does.
                        orderList.addAll(orderEntities);

                        // The empty image replaces the list only when a first-page load ends with
                        // nothing. An empty later page leaves the list visible.
                        if (lastRow == 0 && orderList.size() == 0) {
                            iv_none.setVisibility(View.VISIBLE);
                            springView.setVisibility(View.GONE);

                        } else if (iv_none.getVisibility() == View.VISIBLE) {
                            iv_none.setVisibility(View.GONE);
                            springView.setVisibility(View.VISIBLE);
                        }

                        // The adapter is built on the first response and reused afterwards. The
                        // item click handler is attached only at that point.
                        if (coursesOrderAdapter == null) {
                            coursesOrderAdapter = new CoursesOrderAdapter(getActivity(), orderList);
                            recyclerView.setAdapter(coursesOrderAdapter);
                            coursesOrderAdapter.setOperationClick(recyclerItemClick);
                        } else {
                            coursesOrderAdapter.notifyDataSetChanged();
                        }

                        // Resetting the flag here means later event-driven reloads take the
                        // dialog-dismiss branch.
                        if (isRefresh) {
                            springView.onFinishFreshAndLoad();
                            isRefresh = false;
                        } else {
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the loading state the same way as a successful call, so neither the
                        // spinner nor the spring animation stays on after a failed request.
                        super.onError(e);
                        if (isRefresh) {
                            springView.onFinishFreshAndLoad();
                            isRefresh = false;
                        } else {
                            loading.dismiss();
                        }
                    }
                });
    }

    private RecyclerItemClick recyclerItemClick = new RecyclerItemClick() {

        @Override
        public void onItemClick(View view, int position) {
            final OrderEntity order = orderList.get(position);
            if (order == null)
                return;

            switch (view.getId()) {
                case R.id.courses_order_tv:            //删除订单 or 取消订单
                    // operation only opens the confirmation dialog. The buried point is recorded
                    // right after it, whether or not the user later confirms.
                    operation(order, position);
                    setBntType(view, order.getOrderStatus());
                    break;
                case R.id.courses_order_payment:       //继续支付
                    // A new helper per click replaces the previous one, so a later payment event
                    // goes to the most recent continued payment.
                    payUtil = new PayOrderUtil(context);
                    payUtil.ContinuePay(order.getOrderNO());
                    break;
                case R.id.courses_order_intoTv:        //进入详情 or 去领取
                    // Opens the page for the first order detail, using its product id and type.
                    OrderDetailEntity detailEntity = order.getOrderDetails().get(0);
                    new JumpToUtil<>(context, detailEntity.getProductId(), detailEntity.getProductType()).jumToPage();
                    break;
                default:
                    break;
            }
        }
    };

    private void setBntType(View view, String state) {
        // Normal maps to "04" and Overdue or Canceled to "05". Any other status leaves the code
        // empty, and the code is passed along with "150".
        String btnType = "";
        switch (state) {
            case "Normal":
                btnType = "04";
                break;
            case "Overdue":          //已过期
            case "Canceled":         //取消
                btnType = "05";
                break;
        }
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(view, "150", btnType, "", true);
    }

    private void operation(final OrderEntity order, final int position) {
        // A status outside the three listed keeps an empty hint. Confirming then does nothing,
        // because the inner switch matches no case.
        String hint = "";
        switch (order.getOrderStatus()) {
            case "Normal":
                hint = "确定取消该订单?";
                break;
            case "Overdue":          //已过期
            case "Canceled":         //取消
                hint = "确定删除该订单?";
                break;
        }

        final CommonDialog dialog = new CommonDialog(context);
        dialog.setContent(hint).setLeftText("取消").setRightText("确定")
                .setCloseDialogListener(new CommonDialog.OnCloseDialogListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, boolean isSelectRight) {
                        if (isSelectRight) {
                            // The status is read again at click time, so its value when the user
                            // confirms decides between cancelling and deleting.
                            switch (order.getOrderStatus()) {
                                case "Normal":
                                    cancelOrder(order, position);
                                    break;
                                case "Overdue":
                                case "Canceled":
                                    deleteOrder(order, position);
                                    break;
                            }
                        }
                    }
                }).show();
    }

    private void deleteOrder(OrderEntity order, final int position) {
        // The delete endpoint takes a list of order numbers; here the list holds only this order.
        List<String> params=new ArrayList<>();
        params.add(order.getOrderNO());

        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).deleteOrder(params))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        // The row is removed only when the server reports Success. The server
                        // message is shown either way.
                        if (baseModel.getResult().equals("Success")) {
                            coursesOrderAdapter.deleteItem(position);
                        }
                        ToastUtil.showShort(context, baseModel.getMessage());
                    }
                });
    }

    private void cancelOrder(final OrderEntity order, final int position) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).cancelOrder(order.getOrderNO()))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        // On Success the order is marked Canceled locally and only its row is
                        // redrawn, so its button now leads to the delete path in operation.
                        if (baseModel.getResult().equals("Success")) {
                            order.setOrderStatus("Canceled");
                            coursesOrderAdapter.notifyItemChanged(position);
                        }
                        ToastUtil.showShort(context, baseModel.getMessage());
                    }
                });
    }

    private void getGiftDetails(final int giftId) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getGiftDetail(giftId))
                .subscribe(new SimpleSubscriber<GiftListEntity>() {
                    @Override
                    public void call(GiftListEntity giftDetail) {
                        // Wraps the gift detail in a CourseInfoModel so it can travel as a
                        // serializable extra together with the gift id.
                        CourseInfoModel courseInfo = new CourseInfoModel();
                        courseInfo.setCourseInfo(giftDetail);

                        //跳转到朋友赠送的页面
                        ARouter.getInstance().build("/play/GiftFriendSecondActivity")
                                .withSerializable("courseInfo", courseInfo)
                                .withInt("giftId", giftId)
                                .navigation();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(BaseEventEntity<String> event) {
        if (event.getEventType() == EventTypeEnum.EVENT_TYPE_UPDATE) {
            // Only the "Unpaid" tab opens the gift page for a positive cached gift id; every tab
            // reloads its own first page.
            if (event.getEventData().equals("updateOrder")) {
                if (state.equals("Unpaid")) {
                    int giftId = OrderCache.getInstance().getGiftId();
                    if (giftId > 0) {
                        getGiftDetails(giftId);
                    }
                }
                // isRefresh is not set here, so the callback dismisses the loading dialog instead
                // of finishing the spring animation.
                orderList.clear();
                if (coursesOrderAdapter != null)
                    coursesOrderAdapter.notifyDataSetChanged();
                getOrderList(state, 0);        //更新当前页面
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRequse(BaseEventEntity<Integer> event) {
        if (event.getEventType() == EventTypeEnum.EVENT_WEXIN_PAYMENT) {
            // payUtil is set only after a continue-pay click in this fragment. Without one, the
            // result is not forwarded.
            if (payUtil != null) {
                payUtil.SolvePayResult(event.getEventData(), null);
            }

            // A result of 0 clears and reloads the first page of the current tab.
            if (event.getEventData() == 0) {
                orderList.clear();
                if (coursesOrderAdapter != null)
                    coursesOrderAdapter.notifyDataSetChanged();
                getOrderList(state, 0);    //更新当前页面
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from init so the destroyed fragment no longer receives bus
        // events.
        EventBusUtil.unregister(this);
    }
}
