/*
 * Shows and edits the user's profile: avatar, nickname, gender, birthday, area and phone. Enter
 * binds the views, fills them from the values saved in SharedPreferenceUtils, then wires the click
 * handlers, so injection must happen before init. Gender, birthday and area are picked in dialogs
 * and sent one field at a time through editPersonInfo; only a "Success" reply makes keepEditValue
 * store the value and refresh the view. The avatar goes camera or gallery, then crop, then upload,
 * all chained through onActivityResult. Nickname and phone come back from other screens as
 * activity results.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.apiservice.ApiServiceImpl;
import com.drariza.teachersclass.base.BaseActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.interfaces.UploadListen;
import com.drariza.teachersclass.modle.BaseModel;
import com.drariza.teachersclass.modular.mine.entity.UpdateInfoEntity;
import com.drariza.teachersclass.modular.mine.widget.AddressPickTask;
import com.drariza.teachersclass.rx.RxFactory;
import com.drariza.teachersclass.rx.SimpleSubscriber;
import com.drariza.teachersclass.utils.PermissionUtils;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;
import com.drariza.teachersclass.utils.StringUtil;
import com.drariza.teachersclass.utils.ToastUtil;
import com.drariza.teachersclass.utils.URLs;
import com.drariza.teachersclass.utils.UploadUtil;
import com.drariza.teachersclass.utils.evenbus.BaseEventEntity;
import com.drariza.teachersclass.utils.evenbus.EventBusUtil;
import com.drariza.teachersclass.utils.evenbus.EventTypeEnum;
import com.drariza.teachersclass.widget.ChooseDialog;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/mine/PersonalInfoActivity")
public class PersonalInfoActivity extends BaseActivity {
    @InjectView(R.id.personal_nickname_ll)
    LinearLayout ll_nickname;
    @InjectView(R.id.personal_sex_ll)
    LinearLayout ll_sex;
    @InjectView(R.id.personal_birth_ll)
    LinearLayout ll_birth;
    @InjectView(R.id.personal_address_ll)
    LinearLayout ll_address;
    @InjectView(R.id.personal_phone_ll)
    LinearLayout ll_phone;

    @InjectView(R.id.personal_head_iv)
    ImageView iv_head;
    @InjectView(R.id.personal_nickname_tv)
    TextView tv_nickname;
    @InjectView(R.id.personal_sex_tv)
    TextView tv_sex;
    @InjectView(R.id.personal_birth_tv)
    TextView tv_birth;
    @InjectView(R.id.personal_address_tv)
    TextView tv_address;
    @InjectView(R.id.personal_phone_tv)
    TextView tv_phone;

    //相机请求
    private static final int CAMERA_REQUEST_IMAGE = 1;
    //相册请求
    private static final int PHOTO_REQUEST_GALLERY = 2;
    //照片剪切请求
    private static final int PHOTO_REQUEST_CUT = 3;
    //编辑昵称返回参数
    private static final int EDITNICKNAME_REQUEST_CODE = 4;
    //绑定手机
    private static final int BINDPHONE_REQUEST_CODE = 5;
    /**
     * Cached copies of the saved phone and nickname. phone decides which phone screen a tap opens,
     * and nickname is handed to the nickname editor.
     */
    private String phone;
    private String nickname;

    private SharedPreferenceUtils pre;
    /**
     * Where the camera is told to write its picture. It is kept in a field because the camera
     * result is handled later in onActivityResult, which crops from this URI rather than from the
     * returned intent.
     */
    private Uri photoUri;//相机返回值，存入

    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_personal_info;
    }

    /**
     * Injection comes first because init writes into the injected views, and setEvent runs after
     * init so the handlers see the loaded phone and nickname.
     */
    @Override
    protected void Enter() {
        context = this;
        ButterKnife.inject(this);
        pre = SharedPreferenceUtils.getInstance();
        init();
        setEvent();
    }

    @Override
    public void init() {
        tv_title.setText("个人资料");
        // Missing preferences fall back to an empty nickname, a placeholder gender, "not set"
        // texts for birthday, area and phone, and an empty avatar URL.
        nickname = pre.getString(Constant.SHARED_KEY_USER_NICKNAME, "");
        String sex = pre.getString(Constant.SHARED_KEY_USER_GENDER, "保密");
        String birthday = pre.getString(Constant.SHARED_KEY_USER_BIRTH, "未设置");
        String address = pre.getString(Constant.SHARED_KEY_USER_AREA, "未设置");
        phone = pre.getString(Constant.SHARED_KEY_USER_PHONE, "未设置");
        String avatar = pre.getString(Constant.SHARED_KEY_USER_AVATAR,"");
        tv_nickname.setText(nickname);
        tv_sex.setText(StringUtil.getSexStr(sex));
        tv_birth.setText(StringUtil.getFormatDate(birthday));
        tv_address.setText(address);
        tv_phone.setText(phone);
        // Glide shows the default head image while loading and if loading fails, and crops
        // whatever it shows to a circle.
        Glide.with(this).
                load(avatar)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.my_head_n)
                        .error(R.mipmap.my_head_n)
                )
                .apply(RequestOptions.circleCropTransform())
                .into(iv_head);
    }

    @Override
    public void setEvent() {
        // Tapping the head image starts the avatar flow: a source choice, then capture or pick,
        // then crop, then upload.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAvatar();
            }
        });
        ll_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname editor is started for a result, and its reply is handled under
                // EDITNICKNAME_REQUEST_CODE.
                ARouter.getInstance().build("/mine/EditNicknameActivity")
                        .withString("nickName", nickname)
                        .navigation(PersonalInfoActivity.this, EDITNICKNAME_REQUEST_CODE);
            }
        });
        ll_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertSex();
            }
        });
        ll_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirth();
            }
        });
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressPicker();
            }
        });
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bind branch is started for a result, so BINDPHONE_REQUEST_CODE is the
                // only phone reply onActivityResult sees. The bound-phone screen just receives the
                // current number.
                if (StringUtil.personInfoEmpty(phone)) {//未绑定
                    ARouter.getInstance().build("/mine/BindPhoneActivity")
                            .navigation(PersonalInfoActivity.this,BINDPHONE_REQUEST_CODE);
                }
                else{//已绑定
                    ARouter.getInstance().build("/mine/BoundPhoneActivity")
                            .withString("phone",phone)
                            .navigation();
                }
            }
        });
    }

    /**
     * 添加头像
     */
    private void editAvatar() {
        final String[] items = {"拍照", "相册"};
        ChooseDialog dialog = new ChooseDialog(context, items);
        dialog.setChooseClick(new ChooseDialog.onChooseClick() {
            @Override
            public void onChoose(int position, String value) {
                // Position 0 is the camera and position 1 the gallery, matching the order of
                // items; any other position does nothing.
                switch (position) {
                    case 0:
                        //拍照
                        openCamera();
                        break;
                    case 1:
                        //相册
                        gallery();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 编辑性别
     */
    private void alertSex() {
        final String[] items = new String[]{"男", "女"};
        SinglePicker<String> singlePicker = new SinglePicker<String>(this, items);
        singlePicker.setCycleDisable(true);
        singlePicker.setSelectedIndex(0);
        singlePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The picked label passes through StringUtil.getSexStr before it is sent, and
                // keepEditValue passes the stored value through it again for display.
                editPersonInfo("Gender", StringUtil.getSexStr(item));
            }
        });
        singlePicker.show();
    }

    /**
     * 编辑生日
     */
    private void showBirth() {
        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        // Calendar.MONTH counts from 0, hence the +1; for example, a day in March yields month 3.
        // This keeps the latest pickable date at today.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));//以今天为结束
        picker.setRangeStart(1950, 1, 1);
        // The wheel opens on 1 January of the current year, within the range that starts at 1
        // January 1950.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), 1, 1);
        picker.setResetWhileWheel(false);
        picker.show();
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The three parts are joined without separators, so "1990", "05" and "07" become
                // "19900507". That string is what gets sent, stored and later passed to
                // StringUtil.getFormatDate.
                String birth = year + month + day;
                editPersonInfo("Birthday", birth);
            }
        });
    }

    /**
     * 编辑地址
     */
    private void showAddressPicker() {
        // The task's callback either reports that the address data failed to load or delivers the
        // picked levels.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShort(context, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // With the county level hidden, only the province and city names are joined with
                // no separator, and the county argument is not read.
                String address = province.getAreaName() + city.getAreaName();
                editPersonInfo("Area", address);
            }
        });
        task.execute("北京", "北京市");
    }

    /**
     * 打开相机获取照片
     */
    private void openCamera() {
        // The capture intent is only built once the camera permission is granted. A refusal shows
        // a toast and leaves photoUri unchanged.
        PermissionUtils.SimplecheckPermission(new PermissionUtils.CheckOk() {
            @Override
            public void allow() {
                // The file name carries the current time in whole seconds, so two shots taken
                // within the same second reuse one name in the external cache directory.
                File PictureTempFile = new File(getExternalCacheDir(), "picture_" + System.currentTimeMillis() / 1000 + ".jpg");//设置图片名称
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUri = FileProvider.getUriForFile(context,
                            PersonalInfoActivity.this.getApplicationContext().getPackageName() + ".provider",
                            PictureTempFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    photoUri = Uri.fromFile(PictureTempFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                intent.putExtra("orientation", 0);
                startActivityForResult(intent, CAMERA_REQUEST_IMAGE);
            }
        }, new PermissionUtils.CheckRefuse() {
            @Override
            public void refuse() {
                ToastUtil.showShort(context, "您已拒绝打开相机!");
            }
        }, Manifest.permission.CAMERA, context);
    }

    /**
     * 打开相册获取照片
     */
    private void gallery() {
        // The picked image's URI comes back in data.getData() under PHOTO_REQUEST_GALLERY, which
        // hands it to crop.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 剪切图片
     *
     * @param uri 图片地址
     */
    private void crop(Uri uri) {
        //android 自带的裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //开启裁剪
        intent.putExtra("crop", "true");
        //裁剪宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪图片大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");//返回格式
        intent.putExtra("noFaceDetection", true); // no face detection
        // return-data asks the crop activity to return the 250 by 250, 1:1 image as a Bitmap in
        // the "data" extra. onActivityResult reads that extra under PHOTO_REQUEST_CUT.
        intent.putExtra("return-data", true);
        // From API 24 the crop activity is granted read access to the content URI it is given.
        if (Build.VERSION.SDK_INT >= 24) {//授予读取图片的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 修改用户信息
     */
    private void editPersonInfo(final String editName, final String value) {
        // An empty field name or value is dropped without sending anything. Otherwise a one-entry
        // map such as {Gender: value} is sent.
        if (!TextUtils.isEmpty(editName) && !TextUtils.isEmpty(value)) {
            Map<String, String> map = new HashMap<>();
            map.put(editName, value);
            RxFactory.compose2(ApiServiceImpl.getApiService(URLs.HTTP_URL).EditPersonInfo(map))
                    .subscribe(new SimpleSubscriber<BaseModel>() {
                        @Override
                        public void call(BaseModel baseModel) {
                            // Only a "Success" result syncs the local copy. Otherwise the server's
                            // message is shown if it has one, and the screen keeps the old value.
                            if (baseModel.getResult().equals("Success")) {
                                ToastUtil.showShort(context, "修改成功");
                                keepEditValue(editName, value);
                            } else {
                                if (!TextUtils.isEmpty(baseModel.getMessage())) {
                                    ToastUtil.showShort(context, baseModel.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 同步修改个人资料信息
     *
     * @param typeName 修改的字段名
     * @param value    修改后的值
     */
    private void keepEditValue(String typeName, String value) {
        // The case labels are the field names passed to editPersonInfo. Any other name is ignored,
        // so a newly editable field needs a case here before it is stored and shown.
        switch (typeName) {
            // The avatar view is not touched here because onActivityResult already showed the
            // cropped bitmap. Other listeners learn the new URL through an EVENT_TYPE_MINE event.
            case "Avatar":
                SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_USER_AVATAR, value);
                UpdateInfoEntity eventAvatar = new UpdateInfoEntity("avatar",value);
                EventBusUtil.post(new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_MINE, eventAvatar));
                break;
            case "Gender":
                SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_USER_GENDER, value);
                tv_sex.setText(StringUtil.getSexStr(value));
                break;
            case "Area":
                SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_USER_AREA, value);
                tv_address.setText(value);
                break;
            case "Birthday":
                SharedPreferenceUtils.getInstance().putString(Constant.SHARED_KEY_USER_BIRTH, value);
                tv_birth.setText(StringUtil.getFormatDate(value));
                break;
            default:
                break;
        }
    }

    /**
     * Called once UploadUtil reports a finished upload. It sends the returned path as the new
     * Avatar, so the server and preferences take it only after the upload succeeds.
     */
    private UploadListen listen = new UploadListen() {
        @Override
        public void onSuccess(String path) {
            editPersonInfo("Avatar", path);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera, nickname and phone branches check RESULT_OK, while the gallery and crop
        // branches only check that an intent came back.
        switch (requestCode) {
            case CAMERA_REQUEST_IMAGE://相机返回值
                // The camera wrote its picture to photoUri, so that URI is cropped, not data.
                if (resultCode == RESULT_OK)
                    crop(photoUri);
                break;
            case PHOTO_REQUEST_GALLERY://相册返回值
                if (data != null) {
                    Uri uri = data.getData();
                    crop(uri);
                }
                break;
            case PHOTO_REQUEST_CUT://裁剪返回值
                if (data != null) {
                    // The cropped bitmap is shown at once, but the server avatar only changes when
                    // listen receives the upload path.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    UploadUtil uploadUtil = new UploadUtil();
                    uploadUtil.uploadPicture(bitmap);
                    iv_head.setImageBitmap(bitmap);
                    uploadUtil.setUploadListen(listen);
                } else {
                    ToastUtil.showShort(context, "图片裁剪失败!");
                }
                break;
            case EDITNICKNAME_REQUEST_CODE://昵称返回值
                // The edited nickname is stored, shown, and announced to other screens through an
                // EVENT_TYPE_MINE event.
                if (resultCode == RESULT_OK && data != null) {
                    nickname=data.getStringExtra("nickname");
                    pre.putString(Constant.SHARED_KEY_USER_NICKNAME,nickname);
                    tv_nickname.setText(nickname);
                    UpdateInfoEntity eventNickname = new UpdateInfoEntity("nickname",nickname);
                    EventBusUtil.post(new BaseEventEntity<>(EventTypeEnum.EVENT_TYPE_MINE, eventNickname));
                }
                break;
            case BINDPHONE_REQUEST_CODE://绑定手机回传值
                if (resultCode==RESULT_OK){
                    // The number is re-read from preferences rather than taken from the returned
                    // intent, falling back to the not-set text.
                    phone=pre.getString(Constant.SHARED_KEY_USER_PHONE,"未设置");
                    tv_phone.setText(phone);
                }
                break;
        }
    }
}
