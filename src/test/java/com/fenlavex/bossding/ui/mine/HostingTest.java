/*
 * Covers host certification, the invite code, the customer centre and room settings. pick answers
 * the picker request the last click started with one cached image, so it must follow each photo
 * click. Certification is refused until the name and then the photos are given. After submit the
 * backend's is_idcard is 1, and a form opened with type 2 fills back for a resubmit.
 */
package com.fenlavex.bossding.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class HostingTest extends AppTest {

    private static void pick(Activity activity) throws Exception {
        File image = new File(activity.getCacheDir(), "id.png");
        // Copies only when missing, because Files.copy throws FileAlreadyExistsException when the
        // target exists and pick runs once per photo.
        if (!image.exists()) Files.copy(new File("stubs/backend/files/avatar.png").toPath(), image.toPath());
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(Uri.fromFile(image)));
        shadowOf(activity).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    @Test
    public void applyAsHostThenTheFormFillsBack() throws Exception {
        signIn("13800000003");
        HostCertificationActivity apply = start(HostCertificationActivity.class);
        // An empty form is refused on the name first; once the text fields are filled, the photos
        // become the next requirement.
        apply.submit.performClick();
        assertEquals("请填写您的真实姓名！", toast());
        apply.realName.setText("王刚");
        apply.phone.setText("13800000003");
        apply.IDCardNumber.setText("11010119900101123X");
        apply.submit.performClick();
        assertEquals("请选择实名认证需要的照片！", toast());
        // Each photo click starts its own picker request, and pick must answer it before the next
        // click.
        for (android.view.View photo : new android.view.View[]{apply.IDCardHead, apply.IDCardBack, apply.holdIDCard}) {
            photo.performClick();
            pick(apply);
        }
        apply.submit.performClick();
        await(apply::isFinishing);
        assertEquals(1, backend.user("13800000003").getIntValue("is_idcard"));

        // With type 2 the form loads the stored name and ID number instead of starting empty, and
        // it can be submitted again as is.
        HostCertificationActivity again = start(HostCertificationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HostCertificationActivity.class).putExtra("type", 2));
        await(() -> "王刚".equals(again.realName.getText().toString()));
        assertEquals("11010119900101123X", again.IDCardNumber.getText().toString());
        again.submit.performClick();
        await(again::isFinishing);
    }

    @Test
    public void inviteCodeAndCustomerCentre() {
        signIn("13800000001");
        InviteAwardsActivity invite = start(InviteAwardsActivity.class);
        // The expected code ends with this user's id, 1001.
        await(() -> "BD1001".equals(((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString()));
        CustomerCenterActivity centre = start(CustomerCenterActivity.class);
        androidx.recyclerview.widget.RecyclerView categories = centre.findViewById(R.id.recyclerView);
        // The centre lists two categories; clicking the second loads its questions into
        // tv_problems.
        await(() -> categories.getAdapter().getItemCount() == 2);
        row(categories, 1).performClick();
        await(() -> ((TextView) centre.findViewById(R.id.tv_problems)).getText().toString().startsWith("问：忘记密码怎么办？"));
    }

    @Test
    public void roomSettingsSaveAndReturnOk() {
        signIn("13800000002");
        // A plain activity starts the settings screen for a result with request code 100, so the
        // screen has a caller and its result code is recorded.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivityForResult(new Intent(host, RoomSettingActivity.class), 100);
        RoomSettingActivity setting = start(RoomSettingActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        EditText name = setting.findViewById(R.id.et_room_name);
        await(() -> "小红的音乐小屋".equals(name.getText().toString()));
        name.setText("小红的练歌房");
        // Choosing background row 1 stores background 2 on the backend room.
        row(setting.findViewById(R.id.recyclerView), 1).performClick();
        setting.findViewById(R.id.tv_submit).performClick();
        await(setting::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals("小红的练歌房", backend.state().getJSONArray("rooms").getJSONObject(0).getString("room_name"));
        assertEquals(2, backend.state().getJSONArray("rooms").getJSONObject(0).getIntValue("background"));
    }
}
