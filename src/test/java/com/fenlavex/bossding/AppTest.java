package com.fenlavex.bossding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.utils.RtmUtil;
import com.fenlavex.bossding.utils.SocketUtil;

import io.agora.rtm.RtmClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in backend, reset to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // The order matters: backend, stored prefs and every per-process singleton are reset
        // before the test starts any activity.
        backend = Backend.get();
        backend.reset();
        // Clears the stored prefs, so a sign-in from the previous test does not carry over.
        SPUtils.getInstance().clear(true);
        // A test that set this property must not leak it into the next.
        System.clearProperty("verify.phone");
        // Glide keeps one engine per process, bound to the previous test's application.
        Glide.tearDown();
        // The RTM session, its channels and the socket client are per process too; each test starts with none.
        java.lang.reflect.Field rtm = RtmUtil.class.getDeclaredField("rtmUtil");
        rtm.setAccessible(true);
        rtm.set(null, null);
        java.lang.reflect.Field channels = RtmClient.class.getDeclaredField("CHANNELS");
        channels.setAccessible(true);
        ((java.util.Map<?, ?>) channels.get(null)).clear();
        java.lang.reflect.Field sessions = RtmClient.class.getDeclaredField("SESSIONS");
        sessions.setAccessible(true);
        ((java.util.Map<?, ?>) sessions.get(null)).clear();
        SocketUtil.mClient = null;
        // Screens of earlier tests must not hear this test's events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Granted up front, so no screen stops at a permission request for the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // ButterKnife's click debounce is one static flag, turned back on by a task on the main looper; a test that
        // ends before that task runs would leave it off for the next.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Reset so a test's first click is not dropped as a double click of the previous test's
        // last one.
        java.lang.reflect.Field lastClick = com.fenlavex.bossding.utils.NoDoubleClickListener.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // Drops every handler of the previous test, including the queueing io scheduler of hold().
        io.reactivex.plugins.RxJavaPlugins.reset();
        // What a callback throws on the main thread ends here; on a device it ends the app.
        crash = null;
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> crash = e);
        online(true);
    }

    /**
     * Volatile because the error handler can run on a background thread while the test thread
     * reads it.
     */
    private static volatile Throwable crash;

    @After
    public void noCrash() {
        if (crash != null) throw new AssertionError("the app crashed", crash);
    }

    /** Takes the network down (requests fail to connect) or brings it back to the stand-in backend. */
    public static void online(boolean on) {
        try {
            // Offline points at port 1 on loopback, where requests are meant to fail to connect.
            System.setProperty("bossding.base_url", on ? Backend.get().url() : "http://127.0.0.1:1/api/");
            // The cached manager is cleared, so the one built for the previous URL is not reused.
            java.lang.reflect.Field manager = RetrofitManager.class.getDeclaredField("manager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    public static void await(BooleanSupplier done) {
        // Gives up after 20 s of real time, polling every 20 ms; the failure names the last toast
        // to show what the app reported.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // idle() runs only what is already queued; replies posted from other threads arrive
            // during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out, last toast: " + toast());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, as a launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen the app asked to start last, started as the system would; it must be of the given type. */
    public static <T extends Activity> T next(Class<T> type) {
        // Takes the intent off the queue, so a second call yields the next one started, or fails.
        Intent intent = nextIntent();
        assertNotNull("nothing was started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) fail("started " + intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The screen the app starts after a request returns. */
    public static <T extends Activity> T awaitNext(Class<T> type) {
        // peek leaves the intent queued for next() to take.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs the user in through the app's login call and stores it as the app does. */
    public static void signIn(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", "123456");
        // blockingFirst waits on this thread and throws if the call fails; the password is the
        // same for every user signed in here.
        UserManager.save(RetrofitManager.getInstance().getServer().Login(map).blockingFirst().getData());
    }

    /** The view of a list's row, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        // Width exactly 1080, height up to 20000, so short lists lay out every row; a row not laid
        // out has no holder and this throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Counts from now on the changes of its rows that a list is told of; its next frame shows them. */
    public static java.util.concurrent.atomic.AtomicInteger changes(RecyclerView list) {
        java.util.concurrent.atomic.AtomicInteger told = new java.util.concurrent.atomic.AtomicInteger();
        // Counts only whole-list changes, not item or range notifications.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told.incrementAndGet();
            }
        });
        return told;
    }

    /** A row view that showed one item and is then bound to another, as a scrolled list reuses it. */
    @SuppressWarnings("unchecked")
    public static View reused(RecyclerView list, int first, int then) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The holder is never attached to the list; binding it twice is what reuse on scroll does.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(holder, first);
        adapter.bindViewHolder(holder, then);
        return holder.itemView;
    }

    /** Holds the requests made from now on, as a slow network would, until release. */
    public static java.util.List<Runnable> hold() {
        java.util.List<Runnable> held = new java.util.ArrayList<>();
        // Requests scheduled on io are queued in the list instead of run, until release.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.from(held::add));
        return held;
    }

    /** Lets the held requests go, in the order they were made. */
    public static void release(java.util.List<Runnable> held) {
        // The handler is removed first, so io work started by the released tasks runs normally
        // instead of being queued into the list being walked.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        held.forEach(Runnable::run);
    }

    /** What a pull down (or up, to load more) on the list does: the layout's listener runs, if the pull is on. */
    public static void pull(SmartRefreshLayout layout, boolean loadMore) {
        try {
            // Reads the layout's private fields; if the library renames them, this ends in an
            // AssertionError.
            java.lang.reflect.Field enabled = SmartRefreshLayout.class.getDeclaredField(loadMore ? "mEnableLoadMore" : "mEnableRefresh");
            enabled.setAccessible(true);
            // Fails when the app turned the pull off, so the test checks that it is on.
            if (!enabled.getBoolean(layout)) fail("the pull is turned off");
            java.lang.reflect.Field field = SmartRefreshLayout.class.getDeclaredField(loadMore ? "mLoadMoreListener" : "mRefreshListener");
            field.setAccessible(true);
            // A listener the app never set gives a NullPointerException here.
            if (loadMore) ((OnLoadMoreListener) field.get(layout)).onLoadMore(layout);
            else ((OnRefreshListener) field.get(layout)).onRefresh(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A pull up to its end: the layout is loading more, then its listener runs. */
    public static void pullUp(SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Method loading = SmartRefreshLayout.class.getDeclaredMethod("setStateDirectLoading", boolean.class);
            loading.setAccessible(true);
            loading.invoke(layout, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String toast() {
        // Null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }
}
