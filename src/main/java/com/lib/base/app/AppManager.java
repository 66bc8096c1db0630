/*
 * Keeps one shared list of live activities in opening order, so the last element is the top.
 * finishActivity, returnToActivity, finishAllActivity and exitApp all close activities through the
 * private finish helper. That helper drops the activity from the list before calling finish, so
 * the later removeActivity from BaseActivity.onDestroy has nothing left to remove. The list has no
 * locking.
 */
package com.lib.base.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用中打开的Activity栈，最后打开的在栈顶。BaseActivity 创建时入栈、销毁时出栈。
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶（当前显示）的Activity，没有时为 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * 关闭该类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finish removes from activityStack; walking the live list
        // while it shrinks would throw ConcurrentModificationException. Matching uses the exact
        // class, so subclasses of cls are left open.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    /**
     * 回到该类最近打开的Activity：关闭它上面的所有Activity；栈中没有该类时全部关闭
     */
    public void returnToActivity(Class<?> cls) {
        // Each pass removes the top through finish, so the loop ends either at a match or with an
        // empty list; e.g. with stack A, B, C and cls A it closes C, then B, and stops at A.
        while (!activityStack.isEmpty()) {
            Activity top = currentActivity();
            if (top.getClass().equals(cls)) {
                break;
            }
            finish(top);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finish(activity);
        }
    }

    /**
     * 退出应用：关闭所有Activity；isBackground 为 false 时还结束进程
     */
    public void exitApp(Context context, boolean isBackground) {
        finishAllActivity();
        if (!isBackground) {
            // The process ends at once, right after finish was only requested on each activity.
            System.exit(0);
        }
    }

    private void finish(Activity activity) {
        // Removing first keeps currentActivity accurate for returnToActivity's loop even though
        // the activity's onDestroy runs later; the isFinishing check avoids a second finish call.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
