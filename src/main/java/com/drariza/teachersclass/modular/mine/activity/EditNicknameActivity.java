/*
 * Screen for editing the nickname. Enter fills the field from the caller's extra and wires the
 * title-bar save button to saveNickname. saveNickname trims the input, sends it to the
 * profile-edit API, and on a Success result returns the new name through setResult and closes. The
 * incoming extra key and the returned key differ in capitalization, so callers must read the
 * lower-case one.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 * 打开时传入 "nickName"，保存成功后以 "nickname" 回传给 PersonalInfoActivity
 */
@Route(path = "/mine/EditNicknameActivity")
public class EditNicknameActivity extends BaseActivity {

    private EditText et_nickname;
    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected void Enter() {
        // Kept in a field so the anonymous subscriber callback can show toasts against this
        // activity.
        context = this;
        tv_title.setText("修改昵称");
        right_ll.setVisibility(View.VISIBLE);
        right_tv.setText("保存");
        et_nickname = (EditText) findViewById(R.id.edit_nickname_et);
        // The key uses a capital N; a missing or empty extra leaves the field blank.
        String nickname = getIntent().getStringExtra("nickName");
        if (!TextUtils.isEmpty(nickname)) {
            et_nickname.setText(nickname);
            // Places the cursor after the prefilled text, e.g. a 5-character name puts it at index
            // 5.
            et_nickname.setSelection(nickname.length());
        }
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNickname();
            }
        });
    }

    /**
     * 保存昵称
     */
    private void saveNickname() {
        // Because the input is trimmed, a value of only spaces counts as empty and is rejected
        // before any request is sent.
        final String nickname = et_nickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showShort(context, "请输入昵称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The server field name is NickName, and this is the only field sent, so other profile
        // fields are not touched by this request.
        map.put("NickName", nickname);
        RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).EditPersonInfo(map))
                .subscribe(new SimpleSubscriber<BaseModel>() {
                    @Override
                    public void call(BaseModel baseModel) {
                        if (baseModel.getResult().equals("Success")) {
                            ToastUtil.showShort(context, "修改成功");
                            Intent data = new Intent();
                            data.putExtra("nickname", nickname);
                            // The caller reads RESULT_OK together with the name under the
                            // lower-case key nickname.
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            // On any result other than Success the screen stays open and shows the
                            // server message, so the user can edit and retry.
                            ToastUtil.showShort(context, baseModel.getMessage());
                        }
                    }
                });
    }
}
