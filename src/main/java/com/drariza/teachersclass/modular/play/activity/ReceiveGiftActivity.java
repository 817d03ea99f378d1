/*
 * Screen where a user picks free gifts tied to a group and submits a postal address to receive
 * them. Enter reads the group, product and allowed-count extras, binds the views, then starts the
 * gift-list request; initView builds either a single-gift card or a two-column picker from the
 * reply. Grid taps go through checkGift, which keeps selectGiftList in step with the adapter's
 * checked flags and caps it at receiveCnt. The receive button runs receiveGift, which validates
 * the form, may ask for confirmation when fewer gifts than allowed are chosen, and then calls
 * sendRequest. On success sendRequest closes this screen and opens the check-gift page.
 */
package com.drariza.teachersclass.modular.play.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.mine.interfaces.RecyclerItemClick;
import com.drariza.teachersclass.modular.mine.widget.AddressPickTask;
import com.drariza.teachersclass.modular.play.adapter.ReceiveGiftAdapter;
import com.drariza.teachersclass.modular.play.entity.GiveawayObjectEntity;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.BuriedParamsUtils;
import com.drariza.teachersclass.utils.GlideUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.UiUtil;
import com.drariza.teachersclass.widget.CommonDialog;
import com.drariza.teachersclass.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/play/ReceiveGiftActivity")
public class ReceiveGiftActivity extends BaseActivity {

    @InjectView(R.id.receive_gift_single)
    LinearLayout ll_single;
    @InjectView(R.id.receive_gift_more)
    LinearLayout ll_more;
    @InjectView(R.id.receive_gift_cover)
    ImageView iv_over;
    @InjectView(R.id.receive_gift_name)
    TextView tv_giftName;
    @InjectView(R.id.receive_gift_rv)
    RecyclerView recyclerView;
    @InjectView(R.id.receive_gift_realName)
    EditText et_realName;
    @InjectView(R.id.receive_gift_phone)
    EditText et_phone;
    @InjectView(R.id.receive_gift_region)
    TextView tv_region;
    @InjectView(R.id.receive_gift_address)
    EditText et_address;
    @InjectView(R.id.receive_gift_postalcode)
    EditText et_postalcode;
    @InjectView(R.id.receive_gift_btn)
    Button btn_receive;

    private Context context;
    private ReceiveGiftAdapter receiveGiftAdapter;
    /**
     * Maximum number of gifts the user may pick. It comes from the launching intent and is 1 when
     * that extra is absent.
     */
    private int receiveCnt;
    /**
     * Ids of the chosen gifts, sent as-is as the giveawayId request parameter. Ids are added by
     * initView in the single-gift case, or added and removed by checkGift in the grid case.
     */
    private List<Integer> selectGiftList = new ArrayList<>();
    private long groupId;
    private String productType;
    private int productId;

    @Override
    protected int setLayout() {
        return R.layout.activity_receive_gift;
    }

    @Override
    protected void Enter() {
        pageId = "153";
        isCollect = true;
        tv_title.setText("领取赠品");
        // Binds the annotated view fields. It has to run before getDate and setOnClick, which use
        // tv_region, btn_receive and the other fields set here.
        ButterKnife.inject(this);
        context = this;

        // groupId and productId fall back to 0 when missing. productType stays null when its extra
        // is absent.
        groupId = getIntent().getLongExtra("groupId", 0);
        productType = getIntent().getStringExtra("productType");
        productId = getIntent().getIntExtra("productId", 0);

        receiveCnt = getIntent().getIntExtra("receiveCnt", 1);

        getDate();
        setOnClick();
    }

    /**
     * Asynchronous: initView runs only once the gift list arrives, so until then neither the
     * single card nor the grid has been set up.
     */
    private void getDate() {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).getGiveawayMaterial(groupId))
                .subscribe(new SimpleSubscriber<List<GiveawayObjectEntity>>() {
                    @Override
                    public void call(List<GiveawayObjectEntity> giveawayDetailEntities) {
                        initView(giveawayDetailEntities);
                    }
                });
    }

    /**
     * Picks the layout by list size. With 1 item the single card is shown and its id is
     * preselected. With 2 or more the grid is shown and selection is left to taps. With 0 items
     * neither branch runs, no visibility is changed and nothing is preselected. In the single case
     * the adapter stays null, which is fine only because checkGift is reached solely from grid
     * taps.
     */
    private void initView(final List<GiveawayObjectEntity> giveawayList) {
        int size = giveawayList.size();
        if (size == 1) {
            ll_single.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            GiveawayObjectEntity detail = giveawayList.get(0);
            GlideUtils.getInstance().showImage(detail.getCoverImage(), iv_over);
            tv_giftName.setText(detail.getTitle());

            // In the single case the only gift counts as chosen without a tap. For example, with
            // receiveCnt 2 the user later sees the remaining-gifts dialog reporting 1 left.
            if (selectGiftList == null) selectGiftList = new ArrayList<>();
            selectGiftList.add(detail.getId());
        } else if (size > 1) {
            ll_single.setVisibility(View.GONE);
            ll_more.setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // Two columns, with spacing given in dp (15 and 10) and converted to pixels for the
            // current screen density.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, UiUtil.dpToPixel(this, 15), UiUtil.dpToPixel(this, 10), false));
            receiveGiftAdapter = new ReceiveGiftAdapter(this, giveawayList);
            recyclerView.setAdapter(receiveGiftAdapter);

            receiveGiftAdapter.setOnItemClick(new RecyclerItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    checkGift(giveawayList.get(position), position);
                }
            });
        }
    }

    private void setOnClick() {
        tv_region.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressPicker();
            }
        });

        btn_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveGift();
            }
        });

        // Tags the back button and the receive button with this page's id and the codes "01" and
        // "02" for event collection.
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(left_rel_back, pageId, "01", "", true);
        BuriedParamsUtils.getInstance().setParamsForBuriedPoint(btn_receive, pageId, "02", "", true);
    }

    private void showAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShort(context, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Joins the three area names with no separator. The region string is also sent as
                // the areas parameter.
                String address = province.getAreaName() + city.getAreaName() + county.getAreaName();
                tv_region.setText(address);
            }
        });

        // The two strings are passed unchanged to AddressPickTask; the result arrives in
        // onAddressPicked or onAddressInitFailed.
        task.execute("北京", "北京市");
    }

    private void checkGift(GiveawayObjectEntity giveaway, int position) {
        if (selectGiftList == null) selectGiftList = new ArrayList<>();
        // Blocks only new selections once the limit is reached; tapping an already checked gift
        // still falls through, so it can be unchecked. With receiveCnt 2 and two gifts chosen,
        // tapping a third unchecked gift shows the limit toast. Tapping one of the two checked
        // gifts unchecks it and drops the list to one.
        if (selectGiftList.size() >= receiveCnt && !giveaway.isChecked) {
            String str = "您最多只能选择" + receiveCnt + "件赠品";
            ToastUtil.showShort(context, str);
        } else {
            // position is an adapter position, not a child index
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            receiveGiftAdapter.selectedToggle(viewHolder, position);

            // isChecked is read again after selectedToggle, so the id is added or removed to match
            // the state that call left on the entity.
            if (giveaway.isChecked) {
                selectGiftList.add(giveaway.getId());
            } else {
                // The cast to Integer picks List.remove(Object), which removes by value. With an
                // int argument, remove(int) would treat the id as an index instead.
                selectGiftList.remove((Integer) giveaway.getId());
            }
        }
    }

    private void receiveGift() {
        String name = et_realName.getText().toString();
        String phone = et_phone.getText().toString();
        String region = tv_region.getText().toString();
        String address = et_address.getText().toString();

        // Checks run in a fixed order and only the first failure is reported, each as a toast. The
        // phone must be non-empty and must also pass StringUtil.isPhoneNumber. The postal code
        // field is not read.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(context, "请填写姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(context, "请填电话号码");
        } else if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showShort(context, "请填写正确的手机号码");
        } else if (TextUtils.isEmpty(region)) {
            ToastUtil.showShort(context, "请选择地区信息");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(context, "请填详细地址");
        } else {
            //领取赠品
            final Map<String, Object> params = new HashMap<>();
            params.put("groupId", groupId);
            params.put("giveawayId", selectGiftList);//赠品ID
            params.put("giveawayType", "MaterialObject");//赠品类型
            params.put("consigneeName", name);//收货人姓名
            params.put("phone", phone);//收货人电话
            params.put("areas", region);//地区
            params.put("address", address);//详细地址
            params.put("productType", productType);//课程类型
            params.put("productId", productId);//产品/课程ID

            // Asks for confirmation when fewer gifts than allowed are chosen. With receiveCnt 3
            // and one gift selected, the dialog reports 2 unclaimed. With receiveCnt 1 and nothing
            // selected in the grid, it reports 1 and continuing sends an empty id list. When
            // selection equals receiveCnt the request goes straight out.
            if (selectGiftList.size() < receiveCnt) {
                String content = "您还有" + (receiveCnt - selectGiftList.size()) + "个赠品未领取，若继续领取，将只领取已选择的赠品，放弃领取剩余的赠品";
                CommonDialog dialog = new CommonDialog(context);
                dialog.setContent(content)
                        .setLeftText("重新选择")
                        .setRightText("继续领取")
                        .setCloseDialogListener(new CommonDialog.OnCloseDialogListener() {
                            @Override
                            public void onDialogClick(Dialog dialog, boolean isSelectRight) {
                                // Only the right-hand button sends. The left-hand choice does
                                // nothing here, so the form and selection stay as they were and
                                // the user can change the picks.
                                if (isSelectRight) {
                                    sendRequest(params);
                                }
                            }
                        }).show();
            } else {
                sendRequest(params);
            }
        }
    }

    private void sendRequest(Map<String, Object> params) {
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).receiveGiveaway(params))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        // The literal is the receiver of equals, so a null result from the server
                        // goes to the else branch. On success the screen is finished and the
                        // check-gift route is opened with the same groupId. Otherwise the server's
                        // message is shown and the user stays on the form.
                        if (baseModel.getResult().equals("Success")) {
                            ToastUtil.showShort(context, "恭喜您，申请成功！赠品即将邮寄到您的手上~");
                            finish();
                            ARouter.getInstance()
                                    .build("/play/CheckGiftActivity")
                                    .withLong("groupId", groupId)
                                    .navigation();
                        } else {
                            ToastUtil.showShort(context, baseModel.getMessage());
                        }
                    }
                });
    }
}
