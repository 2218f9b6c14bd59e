package brimetro.thundercloud.com.proclehealthworks.ui;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import platform.app.base.AppInitializer;
import platform.app.base.BaseApplication;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;

public class BrimetroApplication extends BaseApplication {

    /**
     * Set in onCreate before any other startup step, so it is null until the application has been
     * created.
     */
    private static Context appContext;
    /**
     * Starts at 2 and is only changed through setUnreadCount.
     */
    private static int unreadCount = 2;
    private static NotificationCallback notificationListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash collection is switched on before the other startup steps, so failures during them
        // can be reported.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        appContext = this;
        // SessionPreferences is initialised before AppInitializer runs.
        SessionPreferences.init(this);
        AppInitializer.initialize();
        AppInitializer.attach(this);
    }


    /**
     * Context for the App
     *
     * @return the App's context
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the same context as getAppContext.
     */
    public static Context getContext() {
        return appContext;
    }


    public static BrimetroApplication getInstance() {
        return (BrimetroApplication) appContext;
    }

    /**
     * The app's screen in front (AppInitializer keeps it current), or null when none is, or when
     * the one in front is not a BaseActivity (the splash or the cropper).
     */
    public static BaseActivity getCurrentActivity() {
        Object activity = AppInitializer.getCurrentActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /**
     * 0 while an activity of the app is in front (AppInitializer keeps it current).
     */
    public static int getAppState() {
        return AppInitializer.getAppState();
    }

    public static void setActivityState(int state) {
        AppInitializer.setAppState(state);
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void setUnreadCount(int unreadCount) {
        BrimetroApplication.unreadCount = unreadCount;
    }

    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    public static void setNotificationListener(NotificationCallback notificationListener) {
        BrimetroApplication.notificationListener = notificationListener;
    }

    public static NotificationCallback getNotificationListener() {
        return notificationListener;
    }

}
