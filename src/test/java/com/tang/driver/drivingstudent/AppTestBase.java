package com.tang.driver.drivingstudent;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.mvp.view.LaunchActivity;
import com.tang.driver.drivingstudent.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;
import server.Store;

/**
 * Runs the app under Robolectric against the stand-in server, started once in this process; both of the
 * app's base URLs point at it through the system property driver.baseUrl.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("driver.baseUrl", server.baseUrl());
    }

    protected Context app;

    @Before
    public void resetAppState() {
        app = RuntimeEnvironment.getApplication();
        // The app keeps its session in statics, which outlive one test in the same sandbox.
        DriverApplication.setUserBean(null);
        DriverApplication.keyBeans = null;
        DriverApplication.orderBean = null;
        DriverApplication.orderStatus = 0;
        DriverApplication.examUrl1 = "";
        DriverApplication.examUrl4 = "";
        FileUtils.stage1 = "";
        FileUtils.stage4 = "";
        // The app component (holding the preferences of the first test's app) and the stage fragments are
        // static singletons too; a new process would start without them.
        clearStatic(DriverApplication.class, "appComponent");
        for (String stage : new String[]{"One", "Two", "Three", "Four", "Five", "Six"}) {
            clearStatic("com.tang.driver.drivingstudent.mvp.view.subfragment.Stage" + stage + "Fragment", "instance");
        }
    }

    /**
     * Lets answers still on their way land in this test: the main looper outlives it, and a late answer
     * would run in the next test's set-up, before its application exists. Quiet means no request for 300 ms.
     */
    @After
    public void letLateAnswersLand() {
        long end = System.currentTimeMillis() + 5000;
        long quietSince = System.currentTimeMillis();
        int seen = server.requests.size();
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            idle(50);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (server.requests.size() != seen) {
                seen = server.requests.size();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    private static void clearStatic(Object cls, String field) {
        try {
            Class<?> c = cls instanceof Class ? (Class<?>) cls : Class.forName((String) cls);
            java.lang.reflect.Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Store store() {
        return server.store;
    }

    /** Runs the main looper (and its clock) until cond holds: replies arrive from network threads. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper run for a while (animations, delayed posts). */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The activity `from` started next, created and resumed as Android would, or null. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Waits until `from` starts an activity of the given class, then opens it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T waitForNext(Activity from, Class<T> cls) {
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return (T) open(found[0]);
    }

    @SuppressWarnings("unchecked")
    protected static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher and returns the screen it moves on to (login or main). */
    protected Activity startApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        waitFor("the launch screen to move on", () -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return open(next[0]);
    }

    /** Leaves the app as a login by this account does (token and user file), then starts it. */
    protected MainActivity startLoggedIn(String mobile) {
        Store.User u = store().userByMobile(mobile);
        assertNotNull("no account " + mobile, u);
        app.getSharedPreferences("private", Context.MODE_PRIVATE).edit().putString("access_token", u.access_token).commit();
        FileUtils.createNewFile(app, "user_info.json", new Gson().toJson(u));
        return (MainActivity) startApp();
    }

    /** A new account with a known password, as registration leaves it. */
    protected static Store.User newAccount(String mobile) {
        return store().newUser(mobile, "abc123");
    }

    protected static UserBean userFile(Context c) {
        return new Gson().fromJson(FileUtils.openFile(c, "user_info.json"), UserBean.class);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle(10);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The toast an action leads to, once it shows. */
    protected static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        final String[] t = new String[1];
        waitFor("a toast", () -> (t[0] = ShadowToast.getTextOfLatestToast()) != null);
        return t[0];
    }

    /** Every visible text under a view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the view showing this text (or its nearest clickable parent). */
    protected static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(10);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A pull down on a pull-to-refresh frame, as a finger does it. */
    protected static void pullDown(View frame) {
        swipe(frame, 100, 400);
    }

    /** A pull up on a pull-to-refresh frame (load more). */
    protected static void pullUp(View frame) {
        swipe(frame, 400, 100);
    }

    private static void swipe(View v, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    50, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 50, toY, 0));
        idle(300);
    }

    /** The shown fragment of a class, from the activity or any fragment's children. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return (T) find(a.getSupportFragmentManager().getFragments(), cls);
    }

    private static Fragment find(List<Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return f;
            }
            Fragment inner = find(f.getChildFragmentManager().getFragments(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A request to the stand-in server as any client sends it (form fields), and its JSON answer. */
    protected static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new String(readAll(c), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] readAll(HttpURLConnection c) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.io.InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** The dialog fragment shown under a tag, once it is showing. */
    protected static DialogFragment dialog(FragmentActivity a, String tag) {
        final Fragment[] f = new Fragment[1];
        waitFor("dialog " + tag, () -> (f[0] = a.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && f[0].getView() != null);
        return (DialogFragment) f[0];
    }
}
