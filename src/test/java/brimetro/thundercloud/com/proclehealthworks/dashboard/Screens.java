/*
 * Helpers for the dashboard tests: a signed-in dashboard with its permissions already granted,
 * every text shown under a view, backend rows built from alternating keys and values, and
 * reflective reads of private fields.
 */
package brimetro.thundercloud.com.proclehealthworks.dashboard;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;

/** What the dashboard tests share: the dashboard after sign-in, texts on screen, seeded rows. */
public final class Screens {

    private Screens() {
    }

    /** Signs in as a user who has already allowed the permissions that the dashboard asks for. */
    public static DashboardActivity dashboard(AppDriver app, String user, String password) {
        // Granted before signIn, so the dashboard finds these permissions already held when it
        // starts; the grant applies to the whole Robolectric application.
        Shadows.shadowOf(AppDriver.application()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return app.signIn(user, password);
    }

    /** Every text shown under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews count, and buttons and edit fields are TextViews too; the recursion
        // is depth-first in child order, so a card row yields a list such as [Visa,
        // xxxx-xxxx-xxxx-5556, Delete].
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Arguments alternate key and value; numbers and booleans keep their JSON type and anything
     * else is cast to String, so another type fails with ClassCastException and an odd count with
     * ArrayIndexOutOfBoundsException.
     */
    static JsonObject row(Object... keysAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Number) {
                row.addProperty((String) keysAndValues[i], (Number) value);
            } else if (value instanceof Boolean) {
                row.addProperty((String) keysAndValues[i], (Boolean) value);
            } else {
                row.addProperty((String) keysAndValues[i], (String) value);
            }
        }
        return row;
    }

    /**
     * Looks the name up on the owner's class and then on each superclass, so the nearest
     * declaration wins; a name found nowhere rethrows NoSuchFieldException wrapped in
     * IllegalStateException, and the unchecked cast to T fails only where the caller uses the
     * value.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Class<?> type = owner.getClass();
            while (true) {
                try {
                    java.lang.reflect.Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return (T) field.get(owner);
                } catch (NoSuchFieldException e) {
                    type = type.getSuperclass();
                    if (type == null) {
                        throw e;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
