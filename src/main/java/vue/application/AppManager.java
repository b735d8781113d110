/*
 * Tracks open activities in one static Stack whose last element is the top, or current, screen.
 * addActivity pushes an activity. Every finish path either goes through finishActivity(Activity),
 * which removes the activity and then calls finish, or finishes the activities and clears the
 * stack. A lazily built singleton gives access to it, though the stack is static and so shared by
 * all callers.
 */
package vue.application;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * activity堆栈式管理
 *
 */
public class AppManager {
    /**
     * The private constructor replaces this stack when the singleton is first built, and
     * addActivity recreates it if it is still null.
     */
    private static Stack<Activity> activityStack;// 单例堆栈对象（不能释放）
    private static volatile AppManager instance;

    private AppManager() {
        activityStack = new Stack<>();
    }

    /**
     * 获取堆栈管理单例
     */
    public static AppManager getAppManager() {
        // 双重判定单例模式，避免同步阻塞（多线程）
        if (instance == null) {
            // The volatile instance field lets the outer null check skip the lock once the
            // singleton exists. The inner check stops two threads that both saw null from building
            // it twice.
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 完全退出应用程序
     */
    public void AppExit(Context context) {
        // Finishes and clears every tracked activity, then kills its own process. Any exception
        // thrown on the way is swallowed.
        try {
            finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public boolean canBack() {
        // True when more than one activity is tracked.
        if (activityStack.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * 当前界面
     */
    public Activity currentActivity() {
        Activity activity = null;
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        } else {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 结束当前Activity（堆栈中最上最后面的）
     */
    public void finishActivity() {
        Activity activity = null;
        if (null != activityStack && activityStack.size() != 0) {
            activity = activityStack.lastElement();
            if (activity != null) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 删除到那一个就不删除了
     */
    public void finishActivityForBottom() {

        if (activityStack == null || activityStack.size() == 0) {
            return;
        } else {
            // Walks from the top down to index 1 and leaves index 0, the bottom activity, alive.
            // With four entries it finishes indexes 3, 2 and 1. Removing a higher index does not
            // shift the lower ones still to be visited.
            for (int i = activityStack.size() - 1; i > 0; i--) {
                Activity activity = activityStack.get(i);
                if (!activity.isFinishing()) {
                    finishActivity(activity);
                }
                if (i == 1) {
                    return;
                }
            }
        }
    }


    /**
     * 结束当前Activity指定界面数
     */
    public void finishActivityForIndex(int index) {
        int len = 0;
        // len starts at 0, so the loop runs only for a negative index, and it runs that many
        // times or until the stack is empty. An index of -2 finishes the top two.
        while (len > index && !activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
            len--;
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (null == activityStack || activityStack.size() == 0) {
            return;
        }
        // Calls finish directly rather than finishActivity, so nothing is removed while the loop
        // indexes the stack. The clear afterwards empties it in one step.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                Activity activity = activityStack.get(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        activityStack.clear();
    }

    /**
     * 结束上一个Activity界面
     */
    public void finishUpActivity() {
        Activity activity = null;
        // Acts only when more than two activities are tracked, and then picks the one just below
        // the top.
        if (null != activityStack && activityStack.size() > 2) {
            activity = activityStack.get(activityStack.size() - 2);
        } else {
            return;
        }
        if (!activity.isFinishing()) {
            finishActivity(activity);
        }
    }

    public void turnBackForIndex(String indexText) {
        // The text must parse as an integer, or a NumberFormatException is thrown. Only a negative
        // value does anything: "-3" calls finishActivity three times, each ending whatever is then
        // on top.
        Integer index = Integer.valueOf(indexText);
        for (int i = 0; i > index; i--) {
            finishActivity();
        }
    }

    /**
     * 结束指定Activity
     */
    public void finishActivity(Activity activity) {
        if ((null != activity) && (null != activityStack) && (activityStack.size() != 0)) {
            // remove drops the first entry equal to the activity. The activity is finished even if
            // it was not in the stack, as long as the stack is not empty.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名界面
     */
    public void finishActivity(Class<?> cls) {
        if (null != activityStack && activityStack.size() != 0) {
            // Only the first activity of exactly that class is finished. The return right after
            // the removal keeps the for-each iterator from advancing over a stack that has just
            // changed.
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                    return;
                }
            }
        }

    }
}
