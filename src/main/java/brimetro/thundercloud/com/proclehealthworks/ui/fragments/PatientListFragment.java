/*
 * Lists the circles of one patient id inside CirclesActivity and filters them as the activity's
 * search text changes. initViews reads "patient_id" from the arguments and posts a
 * PatientListFetcher to the main looper. showCircles renders a result, building the CircleAdapter
 * and layout manager the first time and swapping data afterwards. While resumed, the fragment is
 * the activity's search listener: an empty query re-posts the fetcher, and any other query filters
 * the circles field by first or last name. onDestroyView unregisters and drops the adapter, so a
 * recreated view builds a fresh one.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.Patient;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.CirclesActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.ConnectedCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.CircleAdapter;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.CircleViewModel;

public class PatientListFragment extends BaseFragment implements CircleAdapter.CircleListener, CirclesActivity.SearchQueryListener {


    @BindView(R.id.progressbarLoading)
    ProgressBar mProgressBar;
    @BindView(R.id.empty_view)
    TextView mEmptyTextView;
    @BindView(R.id.listViewCircles)
    RecyclerView mListView;
    private CircleAdapter circleAdapter;
    /**
     * Source list for search filtering; the search reads it without changing it and treats every
     * element as a Patient.
     */
    List<Circle> circles = new ArrayList<Circle>();

    CircleViewModel viewModel;

    /**
     * Kept so an empty search can repeat the same fetch; it stays 0 when no argument was given.
     */
    private int patientId;

    @Override
    public void onCircleClicked(Circle circle) {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.circle_tabs_layout;
    }

    @Override
    protected void initViews(View view) {

        viewModel = androidx.lifecycle.ViewModelProviders.of(this).get(CircleViewModel.class);

        Bundle bundle = getArguments();
        // Without "patient_id" no fetch is posted, and the list stays in its layout state.
        if (bundle != null && bundle.containsKey("patient_id")) {

            patientId = bundle.getInt("patient_id", 0);


            // Posting defers the fetch until initViews has returned and the views are set up.
            new Handler(Looper.getMainLooper()).post(new PatientListFetcher(PatientListFragment.this, patientId));
        }


    }

    void showCircles(List<Circle> circles) {


        // The progress bar is hidden for every outcome, empty or not.
        if (mProgressBar.getVisibility() == View.VISIBLE)
            mProgressBar.setVisibility(View.GONE);

        if (circles != null && circles.size() > 0) {

            mListView.setVisibility(View.VISIBLE);
            // If the fragment has no activity, a non-empty result is not rendered at all.
            if (getActivity() != null) {

                // Only the first non-empty result builds the adapter; later results replace its
                // data through setCircles(..., false).
                if (circleAdapter == null) {

                    circleAdapter = new CircleAdapter(circles, mListView, this, getActivity().getApplicationContext(), false);

                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

                    mListView.setLayoutManager(mLayoutManager);
                    mListView.setAdapter(circleAdapter);

                    circleAdapter.notifyDataSetChanged();
                } else
                    circleAdapter.setCircles(circles, false);


            }


        } else {

            // An empty result shows the empty view only when no rows are already displayed, so an
            // empty refresh keeps earlier rows on screen.
            if (circleAdapter == null || circleAdapter.getItemCount() == 0) {

                showEmptyView();
            }
        }
    }

    private void showEmptyView() {

        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mEmptyTextView.setVisibility(View.VISIBLE);
        mEmptyTextView.setText(getString(R.string.no_record_found));
    }


    @Override
    public void onLoadMore() {

    }


    @Override
    public void onPause() {
        super.onPause();

        // On pause the host CirclesActivity is notified through onFragmentResumed.
        if (getActivity() != null && getActivity() instanceof CirclesActivity) {

            CirclesActivity cirlCirclesSearchActivity = (CirclesActivity) getActivity();
            cirlCirclesSearchActivity.onFragmentResumed();
        }
    }

    @Override
    public void onCircleAction(Circle item) {

        // Opens the circle details screen with the tapped circle and the private-circle theme
        // color as extras.
        Intent intent = new Intent(getActivity(), ConnectedCircleDetailsActivity.class);
        intent.putExtra("circle_object", item);
        intent.putExtra("theme_color", getResources().getColor(R.color.private_circle_theme_color));
        startActivity(intent);
    }

    @Override
    public void onResume() {

        // Registering here makes the currently resumed fragment the one that receives search
        // queries.
        if (getActivity() != null && getActivity() instanceof CirclesActivity) {

            CirclesActivity cirlCirclesSearchActivity = (CirclesActivity) getActivity();
            cirlCirclesSearchActivity.setSearchQueryListener(PatientListFragment.this);

        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {

        if (circleAdapter != null) {

            // The adapter is removed from the app-wide notifier before the reference is cleared,
            // so the notifier no longer holds it after the view is gone.
            AppSingleton.getInstance().getNotifier(4000).unregister(circleAdapter);
            circleAdapter = null;

        }

        super.onDestroyView();
    }

    @Override
    public void onSearchQuery(String query) {

        // An empty or null query reloads from the server for the same patient id instead of
        // restoring circles locally.
        if (TextUtils.isEmpty(query)) {
            new Handler(Looper.getMainLooper()).post(new PatientListFetcher(PatientListFragment.this, patientId));

        } else {

            List<Circle> circleList = circles;

            List<Circle> tempList = new ArrayList<>();


            if (query != null && !query.equalsIgnoreCase("")) {

                if (circleList == null)
                    circleList = null;
                else {
                    int circleListSize = circleList.size();
                    // Matching is a case-insensitive substring test on the first name, then the
                    // last name, and each patient is added once; for example, "an" matches both
                    // "Anna Smith" and "John Mann".
                    query = query.toLowerCase();
                    for (int i = 0; i < circleListSize; i++) {

                        Patient patient = (Patient) circleList.get(i);

                        if (patient.getFirstMame().toLowerCase().contains(query)) {
                            tempList.add(patient);

                        } else if (patient.getLastName().toLowerCase().contains(query)) {

                            tempList.add(patient);
                        }


                    }

                    circleList = tempList;
                }

            }


            // Matches replace the adapter's rows through setCircles(..., true) and bring the list
            // back. No match shows the empty view.
            if (circleList != null && circleList.size() > 0) {
                if (mListView.getVisibility() == View.GONE)
                    mListView.setVisibility(View.VISIBLE);
                if (mEmptyTextView.getVisibility() == View.VISIBLE)
                    mEmptyTextView.setVisibility(View.GONE);
                circleAdapter.setCircles(circleList, true);
            } else
                showEmptyView();

        }

    }

    @Override
    public void onCircleSelected(Circle item) {

    }
}
