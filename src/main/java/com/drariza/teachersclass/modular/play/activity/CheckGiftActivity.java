/*
 * Shows the shipping details of a gift for the group id passed in the launching intent. Enter
 * binds the views, sends one request for the goods info and installs the click handlers straight
 * away, so taps can arrive before the response. initView later fills the labels and stores the
 * logistics URL in queryUrl, which the query button reads. The copy icon puts whatever courier
 * number the label shows on the clipboard. The query button opens the stored URL through the web
 * view route.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modular.play.entity.GoodsInfoEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;

/**
 * 查看赠品
 */
@Route(path = "/play/CheckGiftActivity")
public class CheckGiftActivity extends BaseActivity {

    private Context context;

    @InjectView(R.id.check_gift_consignee)
    TextView tv_consignee;
    @InjectView(R.id.check_gift_phone)
    TextView tv_phone;
    @InjectView(R.id.check_gift_address)
    TextView tv_address;
    @InjectView(R.id.check_gift_status)
    TextView tv_status;
    @InjectView(R.id.check_gift_number)
    TextView tv_number;
    @InjectView(R.id.check_gift_copy)
    ImageView iv_copy;
    @InjectView(R.id.check_gift_query)
    Button btn_query;

    private String queryUrl;

    @Override
    protected int setLayout() {
        return R.layout.activity_check_gift;
    }

    @Override
    protected void Enter() {
        pageId = "154";
        isCollect = true;
        tv_title.setText("查看赠品");
        // Must run before any bound field such as iv_copy is touched; setOnClick below depends on
        // it. tv_title is not a bound field here, so it can be set first.
        ButterKnife.inject(this);
        context = this;

        // A missing extra gives 0, which is still sent to the server.
        long groupId = getIntent().getLongExtra("groupId",0);
        //网络请求
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).
                getGoodsInfo(groupId)).subscribe(
                new SimpleSubscriber<GoodsInfoEntity>() {
                    @Override
                    public void call(GoodsInfoEntity goodsInfo) {
                        initView(goodsInfo);
                    }
                }
        );

        // The handlers are registered before the response arrives. Until then queryUrl is null, so
        // the query button only shows its no-logistics toast.
        setOnClick();
    }

    private void initView( GoodsInfoEntity goodsInfo) {
        tv_consignee.setText(goodsInfo.getConsigneeName());
        tv_phone.setText(goodsInfo.getPhone());
        // Area and street are joined with no separator, so areas "X" and address "Y" give "XY".
        String address = goodsInfo.getAreas().concat(goodsInfo.getAddress());
        tv_address.setText(address);
        tv_number.setText(goodsInfo.getExpressNo());
        String status = "";
        // Maps the server's status codes to display text. Any code not listed leaves status empty
        // and the label blank.
        switch (goodsInfo.getStatus()) {
            case "Unfilled":
                status = "未填写";
                break;
            case "UnDeliver":
                status = "未发货";
                break;
            case "Deliver":
                status = "已发货";
                break;
            case "ReturnIng":
                status = "退货中";
                break;
            case "Returned":
                status = "已退货";
                break;
        }
        tv_status.setText(status);
        // Kept for the query button, which checks it for empty before navigating.
        queryUrl = goodsInfo.getSelectUrl();
    }

    private void setOnClick() {
        //点击复制
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the label rather than the entity, so it copies whatever number is
                // currently shown.
                String expressNo = tv_number.getText().toString();
                if (TextUtils.isEmpty(expressNo)) {
                    ToastUtil.showShort(context,"无订单号");
                    return;
                }
                // The clip is labelled "expressNo" and replaces the current primary clip.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData content = ClipData.newPlainText("expressNo", expressNo);
                cm.setPrimaryClip(content);
                ToastUtil.showShort(context,"复制成功");
            }
        });

        //查询物流
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web page with the queryUrl held at tap time; an empty one stops here
                // with a toast.
                if (TextUtils.isEmpty(queryUrl)) {
                    ToastUtil.showShort(context,"暂无物流信息");
                    return;
                }
                ARouter.getInstance().build("/teachersclass/webview").withString("url", queryUrl).navigation();
            }
        });
    }
}
