/*
 * Runs the app's screens one after another in a single test method. start launches the splash
 * screen through a launcher intent, opens the sign-in screen and, if a username property is set,
 * the dashboard. It calls settle before each later show so that replies from the backend reach the
 * main thread first. show prints the visible text through the recursive print and draws the window
 * into a numbered PNG, so the order of the show calls sets the file numbers.
 */
package brimetro.thundercloud.com.proclehealthworks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import brimetro.thundercloud.com.proclehealthworks.dashboard.Screens;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LoginActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SplashActivity;

/**
 * Starts the app in Robolectric against the stand-in servers (AppDriver starts them on loopback):
 * the launcher, then the sign-in screen it opens; with -Dusername=... -Dpassword=... it signs in
 * through the form and shows the dashboard. Each screen's text is printed and its picture saved as
 * a PNG in target/screens/. Not part of the test run (the name matches no test pattern); the
 * README's start command runs it: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Counts the pictures saved so far; show increments it before formatting the name, so the
     * first file is 01-SplashActivity.png and the third 03-DashboardActivity.png.
     */
    private int screens = 0;

    @Test
    public void start() throws IOException {
        // The backend URL is printed so that the run's output shows which loopback server the app
        // is talking to.
        System.out.println("application started: " + AppDriver.application().getClass().getName()
                + "; backend stand-in at " + app.backend.url());
        // Same action, category and package as a home-screen launch, so the splash screen gets the
        // intent it would get on a device.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(AppDriver.application().getPackageName());
        // setup takes the splash through create, start and resume, so it is shown as it first
        // appears, without a settle.
        show(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        LoginActivity login = AppDriver.open(LoginActivity.class);
        // Without this the sign-in screen would be drawn before its own requests came back.
        settle();
        show(login);
        // If no -Dusername is given, the run stops after the sign-in screen; a missing password is
        // sent as an empty string.
        String username = System.getProperty("username");
        if (username != null) {
            System.out.println("signing in as " + username);
            // The user allows the permissions that the dashboard asks for before it loads its feed.
            DashboardActivity dashboard = Screens.dashboard(app, username, System.getProperty("password", ""));
            settle();
            show(dashboard);
        }
        // Printed last, so that it covers every request made by the screens above.
        System.out.println("requests no stand-in answers: " + app.backend.unknown);
    }

    /** Lets the screen's own requests come back (two seconds of the main looper). */
    private static void settle() {
        // 40 rounds of 50 ms give about two seconds; each round first runs whatever other threads
        // have posted to the main looper, then sleeps so they can post more.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrown unchecked so that an interrupt fails the run instead of quietly
                // shortening the wait.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Prints what the screen (and a dialog over it) shows and saves its picture. */
    private void show(Activity activity) throws IOException {
        System.out.println("screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        Dialog dialog = AppDriver.shownDialog();
        // Only a dialog owned by this activity is printed, so a dialog left open by an earlier
        // screen is not listed under this one.
        if (dialog != null && dialog.getOwnerActivity() == activity) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        // A window that was never laid out has width 0, and createBitmap throws on a zero size, so
        // the view is measured and laid out at exactly 1080 by 1920 first.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        // Creates target/screens on the first save; its return value is ignored because the folder
        // may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so hidden children
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too; empty ones are skipped so that only text a
        // person would see is listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in drawing order,
                // not a tree.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
