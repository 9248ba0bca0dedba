/*
 * Keeps a process-wide stack of open activities, with the newest page last: BaseActivity pushes
 * itself in onCreate and removes itself in onDestroy. The finish methods take pages off the stack
 * before calling finish, so the later onDestroy removal finds nothing to remove.
 */
package com.ixtero.gplus.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理: 页面创建时入栈, 销毁时出栈, 栈顶为当前页面
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前页面(栈顶), 栈为空时为null
     */
    public Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 关闭该类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so removing from the stack does not break the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 从栈顶开始关闭页面, 直到该类的页面位于栈顶(该页面保留); 栈中没有该类页面时不处理
     */
    public void finishUntil(Class<?> cls) {
        boolean found = false;
        for (Activity activity : activityStack) {
            // Matches the exact class, not subclasses.
            if (activity.getClass().equals(cls)) {
                found = true;
            }
        }
        // Without this check the loop below would finish every page and empty the stack.
        if (!found) {
            return;
        }
        while (!activityStack.isEmpty() && !activityStack.lastElement().getClass().equals(cls)) {
            activityStack.pop().finish();
        }
    }
}
