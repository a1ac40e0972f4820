/*
 * Edits every profile field and checks each change by reading the profile back from the server.
 * profile fetches the current data through the Retrofit service with the stored token, so it needs
 * a signed-in user. Its result goes to the edit screen as the data extra and is fetched again
 * after submit. pickDate sets the latest date picker to January 1 of a year relative to now,
 * confirms it, and idles the looper so the screen updates.
 */
package com.fenlavex.bossding.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.UserInfoBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class EditInfoActivityTest extends AppTest {

    static UserInfoBean.DataBean profile() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getUser().getToken());
        // blockingFirst waits on the test thread for the first response of the observable, and
        // getData takes the profile out of it.
        return RetrofitManager.getInstance().getServer().getUserInfo(map).blockingFirst().getData();
    }

    private static void pickDate(int yearsFromNow) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so pickDate(-3) selects January 1 three years before the current
        // year.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + yearsFromNow, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editProfileAndItReadsBackChanged() throws Exception {
        signIn("13800000002");
        EditInfoActivity edit = start(EditInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class)
                .putExtra("data", profile()));
        assertEquals("主播小红", edit.nickName.getText().toString());
        // A dialog shown while the screen loads must close first, or getLatestDialog below could
        // return it instead of a field dialog.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        edit.llNickName.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("小红老师");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        edit.llSex.performClick();
        // The negtive button of the sex dialog selects male, shown as the male image and read back
        // as sex 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertEquals(R.mipmap.male, shadowOf(edit.sexImage.getDrawable()).getCreatedFromResId());

        // A career start one year ahead is refused with an error text in the field, while three
        // years back reads as 3年.
        edit.llCareerTime.performClick();
        pickDate(1);
        assertEquals("不能超过当前时间", edit.careerTime.getText().toString());
        edit.llCareerTime.performClick();
        pickDate(-3);
        assertEquals("3年", edit.careerTime.getText().toString());

        edit.llField.performClick();
        android.view.View chips = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Chip 1 is chosen and confirmed, and the field then shows its label.
        row((androidx.recyclerview.widget.RecyclerView) chips, 1).performClick();
        row((androidx.recyclerview.widget.RecyclerView) chips, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals("情感", edit.field.getText().toString());

        // The image is copied into the cache first because the picker result below carries only a
        // file URI.
        File image = new File(edit.getCacheDir(), "head.png");
        Files.copy(new File("stubs/backend/files/avatar.png").toPath(), image.toPath());
        edit.llHeadImage.performClick();
        // The head image click starts the image picker for a result; its answer is delivered with
        // RESULT_CODE_ITEMS and a list of one ImageItem.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(Uri.fromFile(image)));
        shadowOf(edit).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        edit.submit.performClick();
        await(edit::isFinishing);
        UserInfoBean.DataBean after = profile();
        assertEquals("小红老师", after.getNickname());
        assertEquals(1, after.getSex());
        assertEquals("3年", after.getWorking_time());
        assertEquals("情感", after.getField());
        // Reading the profile back shows the avatar URL now points to an uploaded file under the
        // backend's files path.
        assertEquals(true, after.getHeadimgurl().contains("/files/upload-"));
    }
}
