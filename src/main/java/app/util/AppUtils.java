/*
 * Stateless static helpers. They attach a video renderer view to a container in a fullscreen or
 * small-tile layout, convert dp to pixels, URL-encode queries, build initials and role checks,
 * query network state, and validate usernames and passwords. Validators return a localized message
 * for the first rule that fails, or null when the input passes. dpToPx reads display metrics
 * through the application context, and attachRenderer uses it for the tile size.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.SurfaceViewRenderer;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.AppConfig;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public class AppUtils {

    /**
     * Moves childView into parentView, first detaching it from any current parent because a view
     * can have only one parent, then sizes it to fill the parent or as a fixed tile.
     */
    public static void attachRenderer(ViewGroup parentView, View childView, boolean fullscreen) {
        if (childView.getParent() != null)
            ((ViewGroup) childView.getParent()).removeView(childView);

        SurfaceViewRenderer surfaceViewRenderer = childView.findViewById(R.id.gl_surface_view);
        final ConstraintLayout rendererParentLayout = childView.findViewById(R.id.renderer_parent_layout);
        final ConstraintSet constraintSet = new ConstraintSet();

        // Fullscreen: the renderer is wrap-content but constrained to all four edges of
        // renderer_parent_layout, which centres it inside a child that fills the parent.
        if (fullscreen) {
            surfaceViewRenderer.setZOrderOnTop(false);
            childView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            surfaceViewRenderer.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

            // Cloning first keeps the layout's existing constraints, so applyTo changes only the
            // connections added here.
            constraintSet.clone(rendererParentLayout);
            constraintSet.connect(R.id.gl_surface_view, ConstraintSet.TOP, R.id.renderer_parent_layout, ConstraintSet.TOP);
            constraintSet.connect(R.id.gl_surface_view, ConstraintSet.LEFT, R.id.renderer_parent_layout, ConstraintSet.LEFT);
            constraintSet.connect(R.id.gl_surface_view, ConstraintSet.BOTTOM, R.id.renderer_parent_layout, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.gl_surface_view, ConstraintSet.RIGHT, R.id.renderer_parent_layout, ConstraintSet.RIGHT);

            View v = childView.findViewById(R.id.top);
            // The renderer's current width is already in pixels; before the first layout it is 0,
            // so the view then matches the parent's width.
            int rendererWidth = surfaceViewRenderer.getWidth();
            v.setLayoutParams(new ConstraintLayout.LayoutParams(rendererWidth > 0 ? rendererWidth : ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT ));

            // The top view is pinned to the renderer's top, its left edge to the right view's left
            // side and its right edge to the left view's right side.
            constraintSet.connect(R.id.top, ConstraintSet.TOP, R.id.gl_surface_view, ConstraintSet.TOP);
            constraintSet.connect(R.id.top, ConstraintSet.LEFT, R.id.right, ConstraintSet.LEFT);
            constraintSet.connect(R.id.top, ConstraintSet.RIGHT, R.id.left, ConstraintSet.RIGHT);

            constraintSet.applyTo(rendererParentLayout);

        } else {
            // Tile: media-overlay ordering draws this surface above other SurfaceViews; the null
            // checks let a layout without gl_surface_view still be sized.
            if (surfaceViewRenderer != null) {
                surfaceViewRenderer.setZOrderMediaOverlay(true);
            }
            // A 105 by 114 dp tile; at density 2.0 this is 210 by 228 pixels.
            childView.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(105), dpToPx(114)));
            if (surfaceViewRenderer != null) {
                surfaceViewRenderer.setLayoutParams(new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            }
        }

        childView.requestLayout();

        parentView.addView(childView);
    }

    /**
     * Reads the first field declared directly on cls whose name is in fieldNames; inherited fields
     * are not searched. Null means no match or failed access, which callers cannot tell from a
     * field holding null.
     */
    public static Object readFieldByName(Class cls, Set<String> fieldNames, Object obj) {
        Field f = null;
        // getDeclaredFields has no fixed order, so when several names match, which one wins is not
        // fixed.
        for (Field field : cls.getDeclaredFields()) {
            if (fieldNames.contains(field.getName())) {
                field.setAccessible(true);
                f = field;
                break;
            }
        }

        if (f == null) {
            // could not find such field
            return null;
        }

        try {
            // A null obj works only for static fields; a null or wrong-typed obj for an instance
            // field throws an unchecked exception this catch does not handle.
            return f.get(obj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int dpToPx(int dp) {
        DisplayMetrics metrics = BrimetroApplication.getAppContext().getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 105 dp at density 2.75 is 288.75, giving 289.
        return Math.round(dp * metrics.density);
    }

    /**
     * Builds "k1=v1&k2=v2" with every key and value passed through urlEncode, in map iteration
     * order; an empty map gives "" and a null key or value throws.
     */
    public static String buildQueryString(Map<String, String> query) {
        StringBuilder queryString = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (queryString.length() > 0) {
                queryString.append("&");
            }

            queryString.append(urlEncode(entry.getKey())).append("=").append(urlEncode(entry.getValue()));
        }
        return queryString.toString();
    }

    public static String urlEncode(String s) {
        try {
            // URLEncoder does form encoding, and these replaces turn spaces into %20 and keep ! '
            // ( ) ~ literal. A plus in the input is already %2B, so only spaces change: "a b(c)"
            // becomes "a+b%28c%29", then "a%20b(c)".
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("%21", "!")
                    .replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            // Should never happen
            throw new RuntimeException(e);
        }
    }

    public static boolean objectsEqual(Object a, Object b) {
        // Both null gives true, exactly one null gives false, otherwise equals decides.
        return a == b || (a != null && a.equals(b));
    }

    //knowledgeMgmt/written/{resourceType}/{id}
    public static String buildWrittenUrl(String id, String resourceType) {
        // Parts are appended as given without encoding; a null id or resourceType becomes the text
        // "null".
        return AppConfig.BASE_URL + "knowledgeMgmt/written/" + resourceType + "/" + id;
    }

    public static String generateUuid() {
        // A random type-4 UUID in its 36-character hyphenated form.
        return UUID.randomUUID().toString();
    }

    /**
     * Returns the first letter of each of the first two words, case unchanged; one word gives one
     * letter, a blank name gives "", and name must not be null.
     */
    public static String getInitials(String name) {
        name.trim();
        // Runs of spaces leave empty chunks, which isEmpty skips, so " ada  Lovelace King" gives
        // "aL".
        String[] chunks = name.split(" ");
        int counter = 0;
        String nameInit = "";

        for (String chunk : chunks) {
            if (!TextUtils.isEmpty(chunk)) {
                nameInit += chunk.substring(0, 1);
                counter++;
                if (counter == 2) {
                    break;
                }
            }
        }
        return nameInit;
    }

    /**
     * First character of each non-empty name in order: ("Ada", null) gives "A", two empty names
     * give "".
     */
    public static String getInitialPair(String firstName, String lastName) {
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(firstName)){
            sb.append(firstName.charAt(0));
        }
        if(!TextUtils.isEmpty(lastName)){
            sb.append(lastName.charAt(0));
        }
        return sb.toString();
    }

    /**
     * Returns 1 when the active network is cellular and 2 for Wi-Fi. It returns -1 below API 23,
     * for other transports, or after any exception, which is printed.
     */
    public static int getConnectionType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                // Cellular is tested first, so a network with both transports yields 1.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return 1;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getTimeZoneOffset() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date currentLocalTime = calendar.getTime();
        // getTime gives the current instant and SimpleDateFormat renders it in the default zone,
        // so pattern Z yields the device's current offset, such as "+0530", with daylight time
        // included.
        DateFormat date = new SimpleDateFormat("Z");
        String localTime = date.format(currentLocalTime);
        return localTime;
    }

    public static boolean isDoctorRole(String userRole) {
        // Case-sensitive substring test: "Senior Doctor" matches, "doctor" does not.
        if (userRole != null && !userRole.isEmpty() && userRole.contains("Doctor")) {
            return true;
        }
        return false;
    }

    /**
     * This function finds the currently connected network info..
     * @return
     * true -> connected,
     *
     * false ->  not connected
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                // Returns true as soon as any network, not only the active one, reports CONNECTED.
                NetworkInfo[] networks = connMgr.getAllNetworkInfo();
                if (networks != null) {
                    for (NetworkInfo networkInfo : networks) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rules are checked in order: empty, shorter than the password_min_length resource, equal to a
     * non-empty currentPassword, then the pattern. newPassword must be non-null, since the matcher
     * is built before the empty check.
     */
    public static String validateNewPassword(String currentPassword, String newPassword, Context context) {
        boolean passwordConditions = false;
        String errorMessage = null;

        // The lookaheads demand a digit, a lowercase letter, an uppercase letter and no
        // whitespace, within 8 to 40 characters. "Passw0rd" passes; "passw0rd" and "Pass w0rd"
        // fail.
        String regex = "((?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8," + "40" + "})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(newPassword);
        // The pattern is unanchored, so find may match only part of the input; matches then
        // requires the whole password to fit, so 41 characters fail.
        if (matcher.find()) {
            passwordConditions = matcher.matches();
        }

        if (TextUtils.isEmpty(newPassword)) {
            errorMessage = context.getString(R.string.password_empty_error);
        } else if (newPassword.length() < context.getResources().getInteger(R.integer.password_min_length)) {
            errorMessage = context.getString(R.string.password_length_error);
        } else if (!TextUtils.isEmpty(currentPassword) && newPassword.equals(currentPassword)) {
            errorMessage = context.getString(R.string.both_passwords_same_error);
        } else if (!passwordConditions) {
            errorMessage = context.getString(R.string.invalid_password_error);
        }
        matcher.reset();
        return errorMessage;
    }

    public static boolean isPatientRole(String userRole) {
        if (userRole != null && !userRole.isEmpty() && userRole.equals("Patient")) {
            return true;
        }
        return false;
    }

    /**
     * Same checks and order as validateNewPassword without the comparison to a current password;
     * password must be non-null.
     */
    public static String validatePassword(String password, Context context) {
        boolean passwordConditions = false;
        String errorMessage = null;

        String regex = "((?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8," + "40" + "})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        if (matcher.find()) {
            passwordConditions = matcher.matches();
        }

        if (TextUtils.isEmpty(password)) {
            errorMessage = context.getString(R.string.password_empty_error);
        } else if (password.length() < context.getResources().getInteger(R.integer.password_min_length)) {
            errorMessage = context.getString(R.string.password_length_error);
        } else if (!passwordConditions) {
            errorMessage = context.getString(R.string.invalid_password_error);
        }
        matcher.reset();
        return errorMessage;
    }

    /**
     * Empty input, or text that is neither an email address nor only letters, digits, dots and
     * hyphens, yields a message; otherwise the result is null.
     */
    public static String validateUsername(String username, Context context) {
        int errorResId = 0;
        if (TextUtils.isEmpty(username)) {
            errorResId = R.string.username_empty_error;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(username).matches() && !isAlphanumericUsername(username)) {
            errorResId = R.string.invalid_username_error;
        }
        // 0 works as the no-error marker because Android resource ids are never 0.
        if (errorResId == 0) {
            return null;
        } else {
            return context.getString(errorResId);
        }
    }

    /**
     * Needs at least one character, each a letter, digit, dot or hyphen: "j.doe-1" passes, "j_doe"
     * fails.
     */
    public static boolean isAlphanumericUsername(String username) {
        boolean isAlphanumeric = false;
        String pattern = "^[a-zA-Z0-9.-]+$";
        if (username.matches(pattern)) {
            isAlphanumeric = true;
        }
        return isAlphanumeric;
    }

    /**
     * Shows an OK dialog titled with the error string, using the network-error message from the
     * activity's resources.
     */
    public static void showNetworkError(Activity activity) {
        DialogUtils.showOkMessageDialog(activity, activity.getString(R.string.error), activity.getString(R.string.str_network_error));
    }
}
