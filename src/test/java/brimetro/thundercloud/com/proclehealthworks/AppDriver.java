/*
 * Serves as the JUnit rule and the toolkit of the job tests. Before each test it resets the static
 * app state that a previous test left behind, installs the keystore provider, and starts the
 * backend, signalling, presence and recording servers. After the test it closes what the test
 * registered, drops the app's pooled connections and presence socket, and stops the servers. The
 * static helpers act as a person would on Robolectric's main looper: waitUntil polls a condition
 * while idling the looper, awaitStarted and open turn the intents the app started into running
 * activities, click insists that a view is laid out, on screen and shows something, and the dialog
 * helpers find and answer dialogs by their text. signIn chains these from the launcher to the
 * dashboard.
 */
package brimetro.thundercloud.com.proclehealthworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import keystore.AndroidKeyStoreProvider;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DebouncedClickListener;
import brimetro.thundercloud.com.proclehealthworks.dialogs.HttpClientFactory;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import presence.Presence;
import signalling.Signalling;
import signalling.RecordingServer;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.LoginActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SplashActivity;

/**
 * The shared set-up of the job tests, used as a JUnit rule: it starts the stand-in servers on
 * loopback before each test and stops them after, and drives the app's screens as a person would
 * (the launcher, the sign-in form), waiting for the network calls and the main looper.
 */
public class AppDriver extends ExternalResource {

    /**
     * Credentials of the two accounts the backend seeds; signIn looks the email up in the users
     * table, so each must match a seeded row.
     */
    public static final String PATIENT = "patient@example.com";
    public static final String PATIENT_PASSWORD = "Patient@123";
    public static final String DOCTOR = "doctor@example.com";
    public static final String DOCTOR_PASSWORD = "Doctor@123";

    /**
     * Assigned in before and stopped in after, so they are null outside a running test.
     */
    public Backend backend;
    public Signalling signalling;
    public Presence presence;
    public RecordingServer recorder;
    /**
     * Closed in the order they were registered, before the servers stop, so each socket goes down
     * while its server is still up.
     */
    private final java.util.List<AutoCloseable> opened = new java.util.ArrayList<>();

    /** Something the test opened besides the servers (another user's socket, say), closed after it. */
    public void closeAfter(AutoCloseable closeable) {
        opened.add(closeable);
    }

    @Override
    protected void before() throws Throwable {
        // Static state is reset before the servers start, so the session singleton is rebuilt on
        // this test's application.
        freshProcess();
        AndroidKeyStoreProvider.install();
        backend = new Backend().start();
        // Signalling is built on the backend, so the backend must already be running.
        signalling = new Signalling(backend).start();
        presence = new Presence().start();
        recorder = new RecordingServer().start();
    }

    @Override
    protected void after() {
        try {
            for (AutoCloseable closeable : opened) {
                closeable.close();
            }
            // The app's one HTTP client keeps its connections; those to this test's server die with it.
            if (HttpClientFactory.primaryClient != null) {
                HttpClientFactory.primaryClient.connectionPool().evictAll();
            }
            // The app's presence socket would reconnect to the next test's server as a stale user.
            brimetro.thundercloud.com.proclehealthworks.dialogs.SocketManager.getInstance().disconnect();
            backend.stop();
            // The next test, with this rule or without it, starts from a fresh install's preferences.
            java.lang.reflect.Field preferences = SessionPreferences.class.getDeclaredField("instance");
            preferences.setAccessible(true);
            preferences.set(null, null);
            signalling.stop();
            presence.stop();
            recorder.stop();
        } catch (Exception e) {
            // close and the reflective calls throw checked exceptions that after cannot declare,
            // so any failure is rethrown unchecked and fails the test.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric gives each test a new application but keeps the classes' static fields, so the
     * session singleton would still hold the last test's preferences: it starts anew, as in a new
     * process.
     */
    public static void freshProcess() throws ReflectiveOperationException {
        // Clearing the singleton and then calling init yields a new instance bound to the current
        // application rather than a previous test's one.
        java.lang.reflect.Field instance = SessionPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SessionPreferences.init(application());
        // The two click debouncers keep their state in static fields too; a new process starts
        // with clicks allowed.
        java.lang.reflect.Field lastClick = DebouncedClickListener.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, letting background calls finish; fails after 15 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, 15 s from the first poll; the looper is idled before
        // each check, so callbacks that background threads posted run before the condition is
        // read.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which awaitDialog catches to add the showing
                // dialogs to the message.
                fail("timed out waiting for " + what);
            }
            try {
                // The short sleep gives background threads time to finish and post their results
                // between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the app to start an activity of the given type, then takes that intent. */
    public static Intent awaitStarted(Class<? extends Activity> type) {
        waitUntil(type.getSimpleName() + " to start", () -> {
            // peek leaves the intent queued; only an intent of another type is consumed, so the
            // wanted one is still at the head for the final get.
            Intent next = Shadows.shadowOf(application()).peekNextStartedActivity();
            // An intent with no component, an implicit one, also counts as another type and is
            // skipped.
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getClassName().equals(type.getName()))) {
                // An activity of another type went first; it is passed over.
                Shadows.shadowOf(application()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        // Takes the intent off the queue, so a second awaitStarted for the same type waits for a
        // new start.
        return Shadows.shadowOf(application()).getNextStartedActivity();
    }

    /** Starts the activity that the app started with this type, as the system would. */
    public static <T extends Activity> T open(Class<T> type) {
        // Building with the app's own intent gives the activity the extras its caller put in;
        // setup takes it through create, start and resume, and idling runs what those posted.
        T activity = Robolectric.buildActivity(type, awaitStarted(type)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The launcher, then the sign-in screen it opens. */
    public static LoginActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application().getPackageName());
        // The launcher intent is the one the home screen sends; the splash screen then starts the
        // sign-in screen, which open waits for.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return open(LoginActivity.class);
    }

    /**
     * Clicks a view as a person can: the screen is laid out first, and the test fails unless the
     * view shows on it (shown, and partly inside its window) with a word or a picture.
     */
    public static void click(View view) {
        // Laying out first gives the view real sizes, so the visibility test below doesn't judge a
        // view that was never measured.
        layOut(view);
        Rect visible = new Rect();
        // The resource entry name makes failure messages readable; a view without an id falls back
        // to toString.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        // getGlobalVisibleRect is false when no part of the view lies inside its window, e.g. a
        // button still below a scroll view's fold.
        if (!view.isShown() || !view.getGlobalVisibleRect(visible)) {
            fail(name + " is not on the screen");
        }
        if (!showsWordOrPicture(view)) {
            fail(name + " shows neither a word nor a picture");
        }
        // performClick calls the click listener directly; no touch events are dispatched.
        view.performClick();
    }

    /**
     * Whether the view, or a child shown in it, shows a text (or a field's hint) or a picture (an
     * image view's picture may be its background).
     */
    private static boolean showsWordOrPicture(View view) {
        // A view that isn't shown, or sits inside a hidden parent, counts as showing nothing,
        // which also stops the recursion into hidden branches.
        if (!view.isShown()) {
            return false;
        }
        // A TextView with neither text nor hint can still be labelled by a TextInputLayout above
        // it or show a compound drawable.
        if (view instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) view;
            if (text.getText().length() > 0 || (text.getHint() != null && text.getHint().length() > 0)) {
                return true;
            }
            // A field's text input layout shows the field's hint itself.
            for (android.view.ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof com.google.android.material.textfield.TextInputLayout) {
                    CharSequence hint = ((com.google.android.material.textfield.TextInputLayout) parent).getHint();
                    if (hint != null && hint.length() > 0) {
                        return true;
                    }
                }
            }
            for (android.graphics.drawable.Drawable drawable : text.getCompoundDrawables()) {
                if (drawable != null) {
                    return true;
                }
            }
        }
        // A checkbox or switch shows its button drawable even with no text.
        if (view instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) view).getButtonDrawable() != null) {
            return true;
        }
        // An ImageView counts when it has a drawable or a bitmap background; a plain colour
        // background doesn't.
        if (view instanceof android.widget.ImageView && (((android.widget.ImageView) view).getDrawable() != null
                || view.getBackground() instanceof android.graphics.drawable.BitmapDrawable)) {
            return true;
        }
        // Otherwise the children of a ViewGroup are searched depth-first; for any other view the
        // loop condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsWordOrPicture(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scrolls the view's scrolling parents until the view shows, as a person swipes to a control
     * below the fold; returns the view.
     */
    public static <T extends View> T scrollTo(T view) {
        layOut(view);
        // The rectangle is in the view's own coordinates and covers all of it; true asks the
        // scrolling parents to jump there rather than animate.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /**
     * The list's row at the position, scrolled onto the screen as a person scrolls to it (again if
     * the list was given a new layout meanwhile); null if the list no longer has that many rows.
     */
    public static View rowOnScreen(RecyclerView list, int position) {
        // The scroll is repeated inside the wait because a new layout of the list can undo it; a
        // position at or past the adapter's end also ends the wait and gives null.
        list.scrollToPosition(position);
        waitUntil("row " + position + " on the screen", () -> {
            if (list.findViewHolderForAdapterPosition(position) != null || position >= list.getAdapter().getItemCount()) {
                return true;
            }
            list.scrollToPosition(position);
            return false;
        });
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    /** Lays out the window that holds the view, as the next frame would. */
    static void layOut(View view) {
        // requestLayout marks the root; idling the looper in waitUntil runs the traversal that
        // clears the flag.
        view.getRootView().requestLayout();
        waitUntil("the screen laid out", () -> !view.getRootView().isLayoutRequested());
    }

    /** Opens the dashboard's drawer with the toolbar's menu button, as a person does. */
    public static void openDrawer(DashboardActivity dashboard) {
        ViewGroup toolbar = dashboard.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar, such as its navigation button, is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // The drawer slides in by animation, so frames are drawn until it reports itself open.
        animate(drawer, "the drawer open", () -> drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Robolectric draws no frames by itself, so what a screen animates (a drawer sliding in, a
     * pager turning its page) stands still: this draws the view's window frame by frame, the clock
     * moving 16 ms each, until the condition holds; it fails after 100 frames.
     */
    public static void animate(View view, String what, BooleanSupplier condition) {
        View root = view.getRootView();
        // The frame is an offscreen bitmap the size of the root, so the root must already be laid
        // out: createBitmap rejects a zero width or height.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // Each step moves the looper's clock 16 ms, about one frame at 60 Hz, then draws; 100
            // frames give an animation 1.6 s of clock time.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(frame);
        }
        assertTrue("no " + what + " after 100 frames", condition.getAsBoolean());
    }

    /** Types the username and password into the sign-in form, ticks the consent box and signs in. */
    public static void submitSignIn(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.emailEdittext)).setText(username);
        ((EditText) login.findViewById(R.id.passwordEdittext)).setText(password);
        // The box is clicked only while unticked, since a second click would untick it.
        CheckBox consent = login.findViewById(R.id.checkboxButton);
        if (!consent.isChecked()) {
            click(consent);
        }
        // The layout itself is clicked; it passes click's test because showsWordOrPicture also
        // looks through its children.
        click(login.findViewById(R.id.loginButtonLayout));
    }

    /** The dialog shown last, if it is still showing; null otherwise. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ShadowDialog keeps the latest dialog after it is dismissed, hence the isShowing check.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The showing dialog, the latest first, whose title, message or another text in its window is
     * this text; null if none shows.
     */
    public static Dialog dialogShowing(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scanning from the end finds the newest matching dialog first.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && texts(dialog).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    private static java.util.List<String> texts(Dialog dialog) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // For framework alert dialogs the shadow records title and message; String.valueOf turns a
        // missing one into "null", which matches no real text.
        if (dialog instanceof android.app.AlertDialog) {
            texts.add(String.valueOf(Shadows.shadowOf((android.app.AlertDialog) dialog).getTitle()));
            texts.add(String.valueOf(Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage()));
        }
        // A breadth-first walk of the window's views collects every TextView's text, covering
        // AndroidX dialogs and custom layouts that the shadow does not record.
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof android.widget.TextView) {
                texts.add(((android.widget.TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return texts;
    }

    /** Waits for the dialog that shows this text (its title or message) and returns it. */
    public static Dialog awaitDialog(String text) {
        try {
            waitUntil("the dialog \"" + text + "\"", () -> dialogShowing(text) != null);
        } catch (AssertionError e) {
            // On timeout, the texts of every dialog still showing are added to the message, so a
            // failure shows what came instead.
            java.util.List<java.util.List<String>> showing = new java.util.ArrayList<>();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    showing.add(texts(dialog));
                }
            }
            throw new AssertionError(e.getMessage() + "; showing: " + showing);
        }
        return dialogShowing(text);
    }

    /** Waits for the dialog that shows this text and clicks its button (DialogInterface.BUTTON_POSITIVE, ...). */
    public static void answerDialog(String text, int which) {
        answerDialog(awaitDialog(text), which);
    }

    /** Clicks a button (DialogInterface.BUTTON_POSITIVE, ...) of the alert dialog that shows last. */
    public static void answerDialog(int which) {
        Dialog dialog = shownDialog();
        assertNotNull("no dialog is showing", dialog);
        answerDialog(dialog, which);
    }

    /** Clicks a button of this alert dialog. */
    public static void answerDialog(Dialog dialog, int which) {
        // A progress dialog is an alert dialog whose buttons don't show: nobody can answer it.
        assertFalse("a progress dialog shows, not one to answer", dialog instanceof android.app.ProgressDialog);
        // The framework and AndroidX alert dialogs are separate classes with the same getButton;
        // any other Dialog fails the cast.
        Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        // The click runs the dialog's listener; idling then runs whatever that listener posted.
        ShadowLooper.idleMainLooper();
    }

    /** After the sign-in form was sent: declines the biometric offer if it comes, then the dashboard's intent. */
    public static Intent dashboardIntent() {
        // The biometric offer can show before the dashboard starts; declining it inside the wait
        // lets the sign-in go on.
        waitUntil("the dashboard or the biometric offer", () -> {
            if (dialogShowing("Biometrics Access") != null) {
                answerDialog("Biometrics Access", DialogInterface.BUTTON_NEGATIVE);
            }
            Intent next = Shadows.shadowOf(application()).peekNextStartedActivity();
            // The wait ends once the dashboard's intent is next in the queue; awaitStarted then
            // takes it.
            return next != null && next.getComponent().getClassName().equals(DashboardActivity.class.getName());
        });
        return awaitStarted(DashboardActivity.class);
    }

    /** Signs in through the screens from the launcher and returns the dashboard that follows. */
    public DashboardActivity signIn(String username, String password) {
        LoginActivity login = launch();
        submitSignIn(login, username, password);
        // The dashboard is built from the intent the app sent, then the looper runs the work its
        // start posted.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(dashboard);
        // Compares the stored session user id with the backend's userId for that email, as
        // strings, so the sign-in is known to have reached the intended account.
        assertEquals(String.valueOf(backend.users().find("email", username).get("userId").getAsInt()),
                SessionPreferences.getInstance().getUserId());
        return dashboard;
    }
}
