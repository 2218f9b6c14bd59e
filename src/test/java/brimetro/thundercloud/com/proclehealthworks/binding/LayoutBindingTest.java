/*
 * Inflates every XML file in the app's layout folder through data binding and counts the layouts
 * that produce a binding. Failures are collected instead of thrown, so one run lists every broken
 * layout.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Every layout of the app inflates, and each that the app's binder maps gives its binding: a layout whose tags or view
 * types don't meet its binding would throw on the screen that shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // The app's theme is applied so that AppCompat and Material attributes in the layouts
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        int mapped = 0;
        // The path is relative to the working directory; if the folder isn't there, listFiles
        // returns null and the loop throws a NullPointerException.
        for (File file : new File("src/main/res/layout").listFiles()) {
            // A file with no matching R.layout field throws NoSuchFieldException here, which ends
            // the test at once rather than being collected.
            Field field = R.layout.class.getField(file.getName().replace(".xml", ""));
            int layoutId = field.getInt(null);
            try {
                // DataBindingUtil returns null for a layout that has no binding, so such a layout
                // still counts as inflated but not as mapped; a parent is passed with attach false
                // so that layout params resolve without adding the view.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(inflater.getContext()), false);
                if (binding != null) {
                    mapped++;
                }
            } catch (RuntimeException e) {
                // Only runtime exceptions are caught, so a layout that breaks inflation or its
                // binding is recorded and the loop goes on.
                failed.add(field.getName() + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        // A lower bound on the mapped count, so the test fails if layouts stop producing bindings
        // without raising any error.
        assertTrue("mapped layouts: " + mapped, mapped >= 48);
    }
}
