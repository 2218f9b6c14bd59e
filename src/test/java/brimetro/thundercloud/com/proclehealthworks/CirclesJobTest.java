package brimetro.thundercloud.com.proclehealthworks;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.binding.CircleItemBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.CirclesActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.CircleTabAdapterFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.PagedCircleTabFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.PrivateCircleTabFragment;

@RunWith(RobolectricTestRunner.class)
public class CirclesJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** Signs in and opens the circles screen from the dashboard's drawer. */
    CirclesActivity openCircles(String user, String password) {
        DashboardActivity dashboard = app.signIn(user, password);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_circles, 0);
        return AppDriver.open(CirclesActivity.class);
    }

    static <T extends Fragment> T tab(CirclesActivity circles, Class<T> type) {
        Fragment tabs = circles.getSupportFragmentManager().getFragments().get(0);
        for (Fragment fragment : ((CircleTabAdapterFragment) tabs).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The rows of a list as they are bound: the names the list shows, in order. */
    static List<String> names(Fragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.listViewCircles);
        RecyclerView.Adapter adapter = rows.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && rows.getVisibility() == View.VISIBLE && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            Object row = DataBindingUtil.getBinding(holder.itemView);
            names.add(row instanceof CircleItemBaseBinding ? String.valueOf(((CircleItemBaseBinding) row).nameText.getText())
                    : String.valueOf(((android.widget.TextView) holder.itemView.findViewById(R.id.patientTextView)).getText()));
        }
        return names;
    }

    @Test
    public void circlesScreenListsGroupAndPrivateCirclesAndSearches() {
        CirclesActivity circles = openCircles(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD);
        PagedCircleTabFragment groups = tab(circles, PagedCircleTabFragment.class);
        PrivateCircleTabFragment privates = tab(circles, PrivateCircleTabFragment.class);
        waitUntil("both lists", () -> names(groups).size() == 4 && names(privates).size() == 5);
        assertEquals(Arrays.asList("Diabetes Club", "Heart Care", "Running Club", "Sleep Study"), names(groups));
        assertEquals(Arrays.asList("Mr. Paul Stone", "Ms. Nora Price", "Patients", "Dr. Carl Reed", "Mr. Pat Jones"), names(privates));

        ((SearchView) circles.findViewById(R.id.searchView)).setQuery("re", false);
        waitUntil("the lists searched", () -> { System.out.println("NOW " + names(groups) + names(privates)); return names(groups).size() == 1 && names(privates).size() == 2; });
        assertEquals(Arrays.asList("Heart Care"), names(groups));
        assertEquals(Arrays.asList("Patients", "Dr. Carl Reed"), names(privates));
    }
}
