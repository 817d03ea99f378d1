/*
 * Drives an in-app purchase. payment or ContinuePay posts order parameters to the payment API
 * behind a loading dialog, and the returned OrderResultEntity is cached through OrderCache and
 * then dispatched on its result string. A Success result hands the payment data to WeChat payment,
 * through PayPlugin when the merchant kind is ZheShang and through WxPrepay otherwise, while
 * PaySuccess and PayFail go straight to the pay-state screen. The latest order number is kept on
 * the instance, so SolvePayResult, called later with a payment result code, can pass it to that
 * screen.
 */
package com.drariza.teachersclass.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.modular.play.entity.ArousePayEntity;
import com.drariza.teachersclass.modular.play.entity.CourseInfoModel;
import com.drariza.teachersclass.modular.play.entity.OrderResultEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.cache.OrderCache;
import com.drariza.teachersclass.widget.LoadingDialog;
import com.drariza.teachersclass.wxapi.WxPrepay;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.util.HashMap;
import java.util.Map;

public class PayOrderUtil {
    /**
     * Used for toasts, resources, the cache and the loading dialog; it is cast to FragmentActivity
     * and Activity, so it must be an activity.
     */
    private Context context;
    private String deviceId;
    private String appName;
    /**
     * Set from each server order result and null until the first response arrives; SolvePayResult
     * and getOrderNo read it.
     */
    private String orderNo;

    public PayOrderUtil(Context context) {
        this.context = context;
        // Device id and app name are computed once here and sent with every order request.
        this.deviceId = new DeviceUuidFactory(context).getDeviceUuid().toString();
        this.appName = context.getResources().getString(R.string.app_name) ;
    }

    //支付逻辑
    private void pay(ArousePayEntity arousePay, String merchantKind) {
        if (arousePay != null) {
            String type = arousePay.getType();
            //微信支付
            if (type.equals("WeiXin")) {
                // Only the exact merchant kind ZheShang takes the PayPlugin route; a null, empty
                // or other value goes to WxPrepay.
                if(!TextUtils.isEmpty(merchantKind)&&merchantKind.equals("ZheShang")) {//浙商支付
                    // 组装支付请求参数
                    RequestMsg msg = new RequestMsg();
                    msg.setTokenId(arousePay.getTokenId());
                    msg.setTradeType(MainApplication.WX_APP_TYPE);
                    msg.setAppId(arousePay.getAppid());
                    // 第一个参数：activity实例，第二个参数：支付请求参数对象
                    PayPlugin.unifiedAppPay((Activity) context, msg);
                }else{
                    WxPrepay prepay = new WxPrepay(context);
                    prepay.prepay(arousePay);
                }
                //支付宝支付
            } else if (type.equals("Alipay")) {

            }
        }
    }

    //解析返回的支付结果
    private void SolveOrderResult(OrderResultEntity orderResult) {
        //记录订单号
        orderNo = orderResult.getOrderNo();
        // The cache is updated before the result is interpreted, so every response, failures
        // included, is recorded.
        OrderCache.getInstance().setOrderInfo(context, orderResult);//更新本地的订单状态
        String result = orderResult.getResult();
        // Result strings not listed below change nothing beyond the cache and orderNo.
        switch (result) {
            case "Fail":
                ToastUtil.showShort(context, orderResult.getMessage());
                break;
            case "Success":
                //进行相应的支付操作
                ArousePayEntity arousePay = orderResult.getData();
                String merchantKind = orderResult.getMerchantKind();
                pay(arousePay, merchantKind);
                break;
            case "OrderSuccess":
                break;
            case "PurchasedProduct":
                ToastUtil.showShort(context, orderResult.getMessage());
                break;
            // PaySuccess and PayFail open the pay-state screen with state 1 or 0 directly, without
            // starting any payment.
            case "PaySuccess":
                ARouter.getInstance().build("/play/PayStateActivity")
                        .withInt("state", 1).navigation();
                break;
            case "PayFail":
                ARouter.getInstance().build("/play/PayStateActivity")
                        .withInt("state", 0).navigation();
                break;
        }
    }


    //生成订单
    public void payment(String ProductType,int ProductId,int payType,int couponId,boolean isGift,int payPrice) {
        //支付方式转换
        String TypeStr = "";
        // payType 1 maps to WeiXin and 2 to Alipay; any other value is sent as an empty payType.
        if(payType==1){
            TypeStr="WeiXin";
        }else if(payType==2){
            TypeStr="Alipay";
        }
        //显示进度条
        LoadingDialog.showLoading(((FragmentActivity) context).getSupportFragmentManager(), "pay");
        //组装参数
        Map<String, Object> params = new HashMap<>();
        params.put("isGift", isGift);
        params.put("useCoupon",couponId);
        params.put("payType",TypeStr);
        params.put("appName", appName);
        params.put("deviceId", deviceId);
        params.put("productType", ProductType);
        params.put("productId", ProductId);
        params.put("payPrice", payPrice);

        // The loading dialog is hidden in both the success and the error callbacks; on success it
        // is hidden only after SolveOrderResult has run.
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).payment(params))
                .subscribe(new SimpleSubscriber<OrderResultEntity>() {

                    @Override
                    public void call(OrderResultEntity orderResult) {
                        SolveOrderResult(orderResult);

                        LoadingDialog.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(context, "服务器异常,下单失败！");
                        LoadingDialog.hideLoading();
                    }
                });
    }

    //再次支付
    public void ContinuePay(String orderNo){
        //组织参数
        Map<String, Object> params = new HashMap<>();
        // Only the existing order number plus app and device identity are sent; the orderNo field
        // is not updated until the server responds.
        params.put("orderNo", orderNo);
        params.put("appName", appName);
        params.put("deviceId", deviceId);

        LoadingDialog.showLoading(((FragmentActivity) context).getSupportFragmentManager(), "pay");
        //获取订单数据
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).ContinuePay(params))
                .subscribe(new SimpleSubscriber<OrderResultEntity>() {

                    @Override
                    public void call(OrderResultEntity orderResult) {
                        SolveOrderResult(orderResult);
                        LoadingDialog.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(context, "服务器异常,下单失败！");
                        LoadingDialog.hideLoading();
                    }
                });
    }


    //解析支付结果
    public void SolvePayResult(int resultCode, CourseInfoModel courseInfo) {
        // fromPage is 1 whenever a courseInfo is supplied and 0 otherwise.
        int state = 0, fromPage = 0;
        if (courseInfo != null) {
            fromPage = 1;
        }
        // Code 0 means success (state 1), while -1 (failure) and -2 (cancel) give state 0; any
        // other code keeps state 0 and shows no toast.
        switch (resultCode) {
            case -1:
                state = 0;
                ToastUtil.showShort(context, "支付失败");
                break;
            case 0:
                state = 1;
                ToastUtil.showShort(context, "支付成功");
                break;
            case -2:
                state = 0;
                ToastUtil.showShort(context, "取消支付");
                break;
        }

        // The screen opens for every code and carries the orderNo from the last order response,
        // which is null if none has arrived on this instance.
        ARouter.getInstance().build("/play/PayStateActivity")
                .withInt("state", state).withInt("fromPage", fromPage)
                .withString("orderNo", orderNo)
                .withSerializable("courseInfo", courseInfo).navigation();

    }

    public String getOrderNo(){
        return orderNo;
    }
}
