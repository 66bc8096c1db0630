package com.pelnoren.mdsstudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.base.utils.SPUtil;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.service.ExamOfflineResourceService;

import de.greenrobot.event.EventBus;
import io.socket.client.IO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs the app the way a phone does: launches Splash, lets the clock and the main looper run while
 * the network answers, starts each activity the app asks for and drops the finished ones.
 */
public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The previous test's phone: its screens are closed, so none of them hears this test's events. */
    private static Phone last;

    public static Phone launch() throws Exception {
        StubControl.ensureRunning();
        if (last != null) {
            for (ActivityController<? extends Activity> c : last.stack) {
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // Its fragments or receivers belonged to the previous test's application.
                }
            }
        }
        // A new process has no IM connection yet: the app keeps it in a static field, and socket.io
        // keeps its managers (with their sockets) in a static cache.
        if (MainActivity.socket != null) {
            MainActivity.socket.disconnect();
            MainActivity.socket = null;
        }
        ((Map<?, ?>) ReflectionHelpers.getStaticField(IO.class, "managers")).clear();
        // Nor does it have the event bus of the screens the previous test left behind.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Android creates the offline-package service when the exam menu binds it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExamOfflineResourceService.class),
                Robolectric.buildService(ExamOfflineResourceService.class).create().get().onBind(null));
        Phone phone = last = new Phone();
        phone.start(new Intent(RuntimeEnvironment.getApplication(), Splash.class));
        return phone;
    }

    /** Launches with saved credentials, so that Splash logs in by itself and the main screen opens. */
    public static Phone loginAs(String mobile, String password) throws Exception {
        SPUtil.saveString("loginName", mobile);
        SPUtil.saveString("password", password);
        return launch().run(4000);
    }

    /** Starts the activity the intent names, or the one an activity-alias of the manifest points at. */
    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        String name = info.targetActivity != null ? info.targetActivity : intent.getComponent().getClassName();
        Class<? extends Activity> clz = (Class<? extends Activity>) Class.forName(name);
        stack.add(Robolectric.buildActivity(clz, intent).setup());
    }

    /**
     * Lets ms of phone time pass, in real time, so that network answers come in meanwhile; runs the
     * services the app starts (the bound exam service is created at launch).
     */
    @SuppressWarnings("unchecked")
    public Phone run(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    start(next);
                }
            }
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Class<? extends Service> clz = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                if (clz != ExamOfflineResourceService.class) {
                    Robolectric.buildService(clz, service).create().startCommand(0, 1);
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                }
            }
        }
        return this;
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** A view of the dialog in front, or else of the front screen. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        View v = dialog() != null ? dialog().findViewById(id) : null;
        return (T) (v != null ? v : front().findViewById(id));
    }

    public Phone click(int id) throws Exception {
        view(id).performClick();
        return run(100);
    }

    public Phone type(int id, String text) {
        this.<TextView>view(id).setText(text);
        return this;
    }

    /** Clicks the visible view, of the dialog in front or else the screen, that shows this text. */
    public Phone clickText(String text) throws Exception {
        View root = (dialog() != null ? dialog().getWindow() : front().getWindow()).getDecorView();
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in" + texts());
        }
        v.performClick();
        return run(100);
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The visible texts of the front screen, and of a dialog over it. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        if (front() != null) {
            texts(front().getWindow().getDecorView(), sb);
        }
        if (dialog() != null) {
            sb.append("| dialog:");
            texts(dialog().getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(' ').append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    public void screenshot(File file) throws Exception {
        View root = (dialog() != null ? dialog().getWindow() : front().getWindow()).getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /**
     * Brings the front screen back as a phone does once the screen over it has closed: being
     * covered it was stopped, so it restarts (onRestart, onStart, onResume).
     */
    public Phone uncover() throws Exception {
        stack.get(stack.size() - 1).pause().stop().restart().resume();
        return run(100);
    }
}
