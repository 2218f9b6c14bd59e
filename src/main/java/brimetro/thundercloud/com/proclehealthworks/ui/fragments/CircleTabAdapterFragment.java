/*
 * Hosts the circle list tabs: a private tab only for non-patient sessions and always a group tab,
 * paged by a MainPagerAdapter sized to the tab count. The tab strip and the pager are kept in step
 * in both directions. While its view exists, it listens for a local reload broadcast. Depending on
 * the is_update_group extra, it then clears and reloads either the private list or the paged group
 * list inside the activity's first fragment. The pager adapter is refreshed on every resume.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.MainPagerAdapter;

/**
 * A fragment for switching between the tabs of circle list
 */
public class CircleTabAdapterFragment extends BaseFragment {

    @BindView(R.id.tabParentLayout) TabLayout mTabLayout;
    @BindView(R.id.pager) ViewPager mViewPager;
    /**
     * Created in initViews and refreshed in onResume, so onResume relies on initViews having
     * already run.
     */
    private MainPagerAdapter pagerAdapter;
    /**
     * The reload listener for the current view; null when nothing is registered, which lets
     * onDestroyView skip unregistering.
     */
    private BroadcastReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.circle_tab_fragment_layout;
    }

    @Override
    protected void initViews(View view) {
        SessionPreferences preferences = SessionPreferences.getInstance();

        // Patients get only the group tab, so the count passed below is 1 for them and 2
        // otherwise.
        if (!preferences.isPatient()) {
            mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.circle_private)));
        }
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.circle_group)));
        // Built after the tabs are added, so the page count matches the tab count.
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.addOnTabSelectedListener(new CircleTabSelectedListener(this));
        // The tab listener drives the pager, while this listener moves the tab selection when
        // pages are swiped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

    }

    @Override
    public void onResume() {
        pagerAdapter.refreshFragments();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        IntentFilter filter = new IntentFilter("reload_circle_list_intent_action");
        // A new receiver is registered on every view creation and unregistered in onDestroyView.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("reload_circle_list_intent_action")) {
                    if (getActivity() != null) {
                        // Works on the activity's first top-level fragment, cast to this class,
                        // rather than on this instance.
                        CircleTabAdapterFragment fragment = (CircleTabAdapterFragment) getActivity()
                                .getSupportFragmentManager().getFragments().get(0);
                        if (fragment != null) {
                            List<Fragment> list = fragment.getChildFragmentManager().getFragments();
                            for (Fragment childFragment : list) {
                                // The extra defaults to true, so a broadcast without it reloads
                                // the group tab; only an explicit false reloads the private tab.
                                if (!intent.getBooleanExtra("is_update_group", true)) {
                                    if (childFragment instanceof PrivateCircleTabFragment) {
                                        PrivateCircleTabFragment privateCircleTabFragment =
                                                (PrivateCircleTabFragment) childFragment;
                                        if (privateCircleTabFragment.adapter != null) {
                                            privateCircleTabFragment.adapter.clearCircles();
                                        }
                                        // Dropping the adapter makes the next showCircles call
                                        // build a fresh adapter and layout manager instead of
                                        // merging into the old rows.
                                        privateCircleTabFragment.adapter = null;
                                        // Reloads from offset 0 with an empty query.
                                        privateCircleTabFragment.loadCircles("", 0);
                                    }
                                } else {
                                    if (childFragment instanceof PagedCircleTabFragment) {
                                        PagedCircleTabFragment groupCircleTabFragment =
                                                (PagedCircleTabFragment) childFragment;
                                        if (groupCircleTabFragment.adapter != null) {
                                            groupCircleTabFragment.adapter.clearCircles();
                                        }
                                        groupCircleTabFragment.adapter = null;
                                        // Starts again at page 0 with an empty query.
                                        groupCircleTabFragment.loadPage(0, "");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        // Registered on the application context; unregistered when the view is destroyed.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(receiver, filter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Guarded and then nulled, so a second onDestroyView, or one with no registration, does
        // not unregister twice.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }
}
