/*
 * Edits the profile from PersonalInfoActivity and checks each change on the screen, on the server
 * profile that a second login call returns, and for the avatar in SharedPreferences. Screens
 * started for a result are captured from the activity's shadow, and their results are fed back by
 * hand with receiveResult. This plays the part of the system picker, crop and editor screens. The
 * dialogs' pickers are worked through wheel() and clickText() from the base class.
 */
package com.drariza.teachersclass.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.login.entity.LoginUserInfo;
import com.drariza.teachersclass.modular.mine.activity.EditNicknameActivity;
import com.drariza.teachersclass.modular.mine.activity.PersonalInfoActivity;
import com.drariza.teachersclass.base.Constant;
import com.drariza.teachersclass.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** PersonalInfoActivity, opened from MineFragment's edit row. */
public class PersonalInfoTest extends MineTestBase {

    /**
     * Reads a string preference, returning null while the key has not been written.
     */
    private String prefs(String key) {
        return SharedPreferenceUtils.getInstance().getString(key, null);
    }

    @Test
    public void avatarAndNicknameReachServerAndMineTab() throws Exception {
        login("wx-info");
        PersonalInfoActivity info = fromMine(R.id.mine_edit_ll, PersonalInfoActivity.class);
        ShadowActivity shadow = Shadows.shadowOf(info);
        assertEquals("WeChat User", ((TextView) info.findViewById(R.id.personal_nickname_tv)).getText().toString());

        // avatar: 相册 → crop → upload to the file server → Avatar saved on the profile
        info.findViewById(R.id.personal_head_iv).performClick();
        // The avatar tap shows a dialog; clickText lays its window out before clicking 相册, which
        // must start ACTION_PICK.
        clickText(dialog().getWindow().getDecorView(), "相册");
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returning a content URI from the picker makes the screen start the CROP action next.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap picked = Bitmap.createBitmap(25, 25, Bitmap.Config.ARGB_8888);
        // The crop result carries a 25x25 bitmap in the "data" extra. Uploading it ends with an
        // avatar URL containing /files/upload/ in the preferences, and the server profile must
        // hold the same URL.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        waitUntil("avatar saved", () -> prefs(Constant.SHARED_KEY_USER_AVATAR).contains("/files/upload/"));
        String avatar = prefs(Constant.SHARED_KEY_USER_AVATAR);
        assertEquals(avatar, login("wx-info").getAvatar());
        assertEquals("修改成功", lastToast());

        // nickname: the edit screen saves it on the server and hands it back
        info.findViewById(R.id.personal_nickname_ll).performClick();
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        // The editor is built from the captured intent and must show the current nickname.
        EditNicknameActivity editor = Robolectric.buildActivity(EditNicknameActivity.class, edit.intent).setup().get();
        EditText field = editor.findViewById(R.id.edit_nickname_et);
        assertEquals("WeChat User", field.getText().toString());
        field.setText("Teacher Anna");
        // right_ll is the save action; the editor finishes only after the save succeeds.
        editor.findViewById(R.id.right_ll).performClick();
        waitUntil("nickname saved", editor::isFinishing);
        ShadowActivity edited = Shadows.shadowOf(editor);
        // Passes the editor's own result code and intent back to info; settle(50) lets info and
        // MainActivity's mine tab redraw with the new name.
        shadow.receiveResult(edit.intent, edited.getResultCode(), edited.getResultIntent());
        settle(50);
        assertEquals("Teacher Anna", login("wx-info").getNickName());
        assertEquals("Teacher Anna", ((TextView) info.findViewById(R.id.personal_nickname_tv)).getText().toString());
        assertEquals("Teacher Anna", ((TextView) main.findViewById(R.id.mine_nickname_tv)).getText().toString());
    }

    @Test
    public void pickersChangeTheProfile() throws Exception {
        login("wx-pick");
        PersonalInfoActivity info = fromMine(R.id.mine_edit_ll, PersonalInfoActivity.class);

        info.findViewById(R.id.personal_sex_ll).performClick();
        // The first NumberPicker in the gender dialog set to index 1 is shown as 女 and stored on
        // the server as "Female".
        wheel(dialog().getWindow().getDecorView(), 0).setValue(1);
        clickText(dialog().getWindow().getDecorView(), "确定");
        waitUntil("gender saved", () -> "女".equals(((TextView) info.findViewById(R.id.personal_sex_tv)).getText().toString()));
        assertEquals("Female", login("wx-pick").getGender());

        info.findViewById(R.id.personal_birth_ll).performClick();
        // Confirming the birthday picker untouched saves its default, January 1 of the current
        // year: the screen shows <year>年01月01日 and the server stores <year>0101.
        clickText(dialog().getWindow().getDecorView(), "确定");
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        waitUntil("birthday saved", () -> (year + "年01月01日").equals(((TextView) info.findViewById(R.id.personal_birth_tv)).getText().toString()));
        assertEquals(year + "0101", login("wx-pick").getBirthday());

        // the area picker reads assets/city.json on a background task, opening on 北京/北京市
        android.app.Dialog birthPicker = dialog();
        info.findViewById(R.id.personal_address_ll).performClick();
        waitUntil("area picker", () -> dialog() != birthPicker);
        // Index 0 of the first wheel is 北京; moving it to index 1 saves province and city
        // concatenated, "上海上海市".
        assertEquals("北京", wheel(dialog().getWindow().getDecorView(), 0).getDisplayedValues()[0]);
        wheel(dialog().getWindow().getDecorView(), 0).setValue(1);
        clickText(dialog().getWindow().getDecorView(), "确定");
        waitUntil("area saved", () -> "上海上海市".equals(((TextView) info.findViewById(R.id.personal_address_tv)).getText().toString()));
        assertEquals("上海上海市", login("wx-pick").getArea());
    }
}
