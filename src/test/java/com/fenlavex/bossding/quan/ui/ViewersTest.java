/*
 * Checks the viewers that a tapped file opens: the paged photo viewer and its indicator dots, the
 * single-photo screen loading over HTTP, the video player and its back button, and the unlock
 * dialog for a priced file. The file helper builds the beans they take, each with file id 23 and
 * the given type, URL and price.
 */
package com.fenlavex.bossding.quan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.quan.bean.ActiveFileBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ViewersTest extends AppTest {

    private static ActiveFileBean file(int type, String url, int gold) {
        ActiveFileBean file = new ActiveFileBean();
        file.fileId = 23;
        file.t_file_type = type;
        file.t_file_url = url;
        file.t_gold = gold;
        return file;
    }

    @Test
    public void photoPagesStartAtTheTappedFile() {
        ArrayList<ActiveFileBean> files = new ArrayList<>();
        files.add(file(0, "a.png", 0));
        files.add(file(0, "b.png", 3));
        PhotoViewActivity viewer = start(PhotoViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("image_url", files).putExtra("click_position", 1));
        assertEquals(1, viewer.mContentVp.getCurrentItem());
        assertEquals(2, viewer.mIndicatorLl.getChildCount());
        assertTrue(viewer.mIndicatorLl.getChildAt(1).isSelected());
        viewer.mContentVp.setCurrentItem(0);
        // Turning the page moves the selection to the matching dot.
        assertTrue(viewer.mIndicatorLl.getChildAt(0).isSelected());

        PhotoActivity photo = start(PhotoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("image_url", backend.url().replace("api/", "files/avatar.png")));
        await(() -> photo.mContentPv.getDrawable() != null);
    }

    @Test
    public void videoPlaysAndBackCloses() {
        // A plain activity serves as the context that the static starter needs; the started screen
        // is then built from its intent.
        ActorVideoPlayActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 1002, "http://127.0.0.1/v.mp4");
        ActorVideoPlayActivity activity = next(ActorVideoPlayActivity.class);
        VideoPlayFragment fragment = (VideoPlayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_container);
        assertTrue(fragment.plv.isPlaying());
        assertEquals("http://127.0.0.1/v.mp4", fragment.plv.getVideoPath());
        activity.findViewById(R.id.back_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedFileIsBoughtOnceWithEnoughBalance() {
        // This user's balance is too small for a price of 5, so the server refuses.
        signIn("13800000003");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActiveFileBean locked = file(1, "files/song.mp4", 5);
        AtomicBoolean changed = new AtomicBoolean();
        LookResourceDialog.showActive(activity, locked, 1002, changed::set);
        ShadowDialog.getLatestDialog().findViewById(R.id.look_pay_tv).performClick();
        await(() -> "余额不足，请先充值".equals(toast()));

        signIn("13800000001");
        LookResourceDialog.showActive(activity, locked, 1002, changed::set);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The tip shows the bean's t_gold.
        assertEquals("解锁需要5铜板", ((TextView) dialog.findViewById(R.id.look_tip_tv)).getText().toString());
        dialog.findViewById(R.id.look_pay_tv).performClick();
        await(changed::get);
        // The bean passed in is marked consumed in place, and the pay button hides.
        assertEquals(1, locked.isConsume);
        assertEquals(View.GONE, dialog.findViewById(R.id.look_pay_tv).getVisibility());
        // The backend's balance record reflects the payment.
        assertEquals(95, backend.user("13800000001").getIntValue("mizuan"));
        dialog.findViewById(R.id.look_iv).performClick();
        // Once the file is unlocked, tapping the picture starts a screen.
        assertNotNull(nextIntent());
    }
}
