/*
 * Lets the user enter a redeem code and submit it, closing the screen once the server answers
 * "Success". Enter sets the page id and the collection flag used by the tap tracking in
 * setOnClick, and binds the views. It then reads the "flag" extra to decide whether to offer a
 * skip option. Submit runs redeem, which checks the input and sends the request; a failure leaves
 * the screen open and shows the server's message.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;

/**
  * 兑换码
 */

@Route(path = "/mine/RedeemCodeActivity")
public class RedeemCodeActivity extends BaseActivity {
    @InjectView(R.id.redeem_code_et)
    EditText et_code;
    @InjectView(R.id.redeem_code_submit)
    Button btn_submit;
    @InjectView(R.id.redeem_code_hint)
    TextView tv_hint;
    private Context context;
    /**
     * Defaults to 0, so a caller that passes no "flag" extra gets the skip option and the hint.
     */
    private int flag=0;
    @Override
    protected int setLayout() {
        return R.layout.activity_redeem;
    }

    @Override
    protected void Enter() {
        pageId="103";
        isCollect=true;
        tv_title.setText("兑换码");
        ButterKnife.inject(this);
        context = this;
        flag=getIntent().getIntExtra("flag",0);
        // Any non-zero flag leaves the skip control and the hint in whatever state the layout
        // declares.
        if (flag==0){//需要显示右边跳过
            right_ll.setVisibility(View.VISIBLE);
            right_tv.setText("跳过");
            tv_hint.setVisibility(View.VISIBLE);
        }
        setOnClick();
    }

    private void setOnClick() {
        // Skipping closes the screen without redeeming anything.
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeem();
            }
        });
        // Tracking ties the back control to element "01" and the submit button to element "02",
        // under the page id set in Enter.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back,pageId,"01","",true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(btn_submit,pageId,"02","",true);
    }


    /**
     * 兑换
     */
    private void redeem() {
        String code=et_code.getText().toString();
        //兑换码判断
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(this, "请输入兑换码");
        }
        else {
            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).RedeemCode(code))
                    .subscribe(new SimpleSubscriber<BaseModel>() {
                        @Override
                        public void call(BaseModel baseModel) {
                            // On success a message is shown and the screen finishes. Otherwise the
                            // server's message is shown and the user can edit the code and retry.
                            if (baseModel.getResult().equals("Success")) {
                                ToastUtil.showShort(context, "兑换成功");
                                finish();
                            }
                            else{
                                ToastUtil.showShort(context,baseModel.getMessage());
                            }
                        }
                    });
        }
    }
}
