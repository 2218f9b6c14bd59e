/*
 * A static tracker of which activity is in front and whether the app is in the foreground or
 * background. initialize resets both fields, and attach registers an ActivityTracker that updates
 * them from resume, pause and destroy callbacks. The getters read the fields directly. setAppState
 * lets other code override the state until the next resume or pause of the current activity
 * changes it.
 */
package platform.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application's start-up: it keeps the activity that is in front and the app's state current
 * from the activity lifecycle.
 */
public final class AppInitializer {

    /** An activity of the app is in front. */
    public static final int STATE_FOREGROUND = 0;
    /** No activity of the app is in front. */
    public static final int STATE_BACKGROUND = 1;

    private static Activity currentActivity;
    private static int appState = STATE_BACKGROUND;

    private AppInitializer() {
    }

    /** Starts from no activity in front. */
    public static void initialize() {
        currentActivity = null;
        appState = STATE_BACKGROUND;
    }

    /** Follows the application's activities from now on. */
    public static void attach(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static int getAppState() {
        return appState;
    }

    public static void setAppState(int state) {
        appState = state;
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            // Every resume takes over. Switching from A to B therefore passes briefly through
            // background when A pauses, then returns to foreground when B resumes.
            currentActivity = activity;
            appState = STATE_FOREGROUND;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pausing an activity that is no longer current leaves the state alone.
            if (currentActivity == activity) {
                appState = STATE_BACKGROUND;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The reference is dropped on destroy so that a finished activity is not held; a
            // non-current activity was already replaced.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
