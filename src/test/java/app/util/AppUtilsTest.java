/*
 * Checks AppUtils' username and new-password validators under Robolectric. Each validator returns
 * the message from the app's string resources for the first rule an input breaks, and null when
 * the input passes, so every assertion compares against context.getString of the resource it
 * expects.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * The checks that sign-in and the password screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * The Robolectric application supplies the resources that the validators read their messages
     * from, so expected and actual texts come from the same place.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aUsernameIsAnEmailOrLettersAndDigits() {
        assertEquals(context.getString(R.string.username_empty_error), AppUtils.validateUsername("", context));
        // A space is neither allowed in a username nor part of an email, so this input gets the
        // invalid message rather than the empty one.
        assertEquals(context.getString(R.string.invalid_username_error), AppUtils.validateUsername("a b", context));
        assertNull(AppUtils.validateUsername("patient@example.com", context));
        assertNull(AppUtils.validateUsername("patient.01", context));
    }

    @Test
    public void aNewPasswordIsLongStrongAndNotTheCurrentOne() {
        assertEquals(context.getString(R.string.password_empty_error), AppUtils.validateNewPassword("Old1pass", "", context));
        // The input is both short and weak, yet the length message comes back, so length is
        // checked before strength.
        assertEquals(context.getString(R.string.password_length_error), AppUtils.validateNewPassword("Old1pass", "Ab1", context));
        // Identical current and new passwords are refused even though the new one would pass
        // length and strength.
        assertEquals(context.getString(R.string.both_passwords_same_error), AppUtils.validateNewPassword("Same1pass", "Same1pass", context));
        assertEquals(context.getString(R.string.invalid_password_error), AppUtils.validateNewPassword("Old1pass", "alllowercase", context));
        assertNull(AppUtils.validateNewPassword("Old1pass", "New1passw", context));
    }
}
