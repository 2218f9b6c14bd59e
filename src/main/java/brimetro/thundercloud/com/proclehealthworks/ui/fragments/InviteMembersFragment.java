/*
 * Shows the circles a user can invite, first loading the user's connected private circles and then
 * narrowing them by keyword or by a role category picked in a spinner. Every load bumps
 * requestGeneration, and its observer drops any response whose captured generation is no longer
 * current, so only the latest request refreshes the lists. Each successful response refills
 * availableCircles and displayedCircles and is checked against invitedCircles, which callers set.
 * showCircles then binds the list or shows a per-screen empty message, and picking a circle inside
 * InviteMembersActivity toggles it there and fires the title view's click listener.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.InviteMembersBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetConnectedContactsForUserRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetConnectedPrivateCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.SpecialityModel;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.InviteMemberItemModel;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.CircleCallback;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.CreateEventActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InviteMembersActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroChatActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.InviteMemberAdapter;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.CircleViewModel;

@SuppressLint("ValidFragment")
public class InviteMembersFragment extends BaseFragment implements InviteMemberAdapter.InviteMemberListener,
        InviteMemberAdapter.MemberSelectedListener {

    List<SpecialityModel> specialities = new ArrayList<>();
    InviteMembersBinding binding;
    /**
     * After each successful load this list is refilled from availableCircles, which is the list
     * handed to showCircles.
     */
    ObservableArrayList<Circle> displayedCircles = new ObservableArrayList<>();
    private ObservableArrayList<Circle> availableCircles = new ObservableArrayList<>();
    /**
     * The fragment's own copy of the circles already invited. It is replaced wholesale by
     * setInvitedCircles or updateInvitedCircles, and every load matches it against results with
     * equals.
     */
    private ArrayList<Circle> invitedCircles = new ArrayList<>();
    private CreateEventActivity createEventActivity;
    private String positiveActionText;
    private int positiveActionButtonColor;
    private boolean inviteForChatFlow;
    private int parentScreenConstant;
    /**
     * Incremented by every load or search. Each observer keeps the value it was started with and
     * ignores responses once a newer request has bumped it.
     */
    private int requestGeneration;
    /**
     * While true, any selection of spinner position 0 is ignored. It is cleared only when a
     * non-zero position is selected.
     */
    private boolean roleSpinnerReset;
    CircleCallback listener;
    CircleViewModel viewModel;
    @BindView(R.id.checkBoxInvite)
    CheckBox checkBox;
    @BindView(R.id.specialitySpinner)
    Spinner specialitySpinner;


    /**
     * Public no-arg constructor for framework recreation; it leaves listener null.
     */
    public InviteMembersFragment() {
    }

    @SuppressLint("ValidFragment")
    public InviteMembersFragment(CircleCallback listener) {
        // The callback is stored only here; nothing in this class reads it.
        this.listener = listener;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.invite_members_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must be assigned before initViews runs, because initViews reads its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(BrimetroApplication.getContext()), R.layout.invite_members_list,
                container, false);
        initViews(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    protected void initViews(View root) {

        // The view model is scoped to this fragment, so it lives only as long as the fragment
        // does.
        viewModel = ViewModelProviders.of(this).get(CircleViewModel.class);

        // Title and back navigation are set only for the two known host types; any other host
        // keeps its own title.
        if (getActivity() instanceof CreateEventActivity) {
            createEventActivity = (CreateEventActivity) getActivity();
            createEventActivity.setTitle(getString(R.string.invite_members));
            createEventActivity.setBackNavigationEnabled(true);
        } else if (getActivity() instanceof BrimetroChatActivity) {
            BrimetroChatActivity chatActivity = (BrimetroChatActivity) getActivity();
            chatActivity.setTitle(getString(R.string.invite_members));
        }

        Bundle bundle = getArguments();

        // Without arguments, none of this runs: no search-action handling, no spinner listener,
        // and the flags and texts stay at their defaults. Missing int keys read as 0 and missing
        // string keys as null.
        if (bundle != null) {
            if (bundle.containsKey("group_details_flow"))
                bundle.getBoolean("group_details_flow", false);
            // True only when the key is present and set to true.
            inviteForChatFlow = bundle.containsKey("invite_for_chat_flow")
                    && bundle.getBoolean("invite_for_chat_flow", false);

            positiveActionText = bundle.getString("positive_action_text");

            positiveActionButtonColor = bundle.getInt("positive_action_button_color");

            parentScreenConstant = bundle.getInt("parent_screen_constant");

            binding.titleView.setText(positiveActionText);
            binding.titleView.setBackgroundColor(positiveActionButtonColor);

            binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the IME search action is consumed, and it just hides the keyboard.
                    // Searching itself is driven by onSearchTextChanged, not by this action.
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (getActivity() != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null)
                                imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
                        }
                        handled = true;
                    }
                    return handled;
                }
            });

            binding.roleSpinner.setEnabled(true);
            binding.roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override

                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The reset to 0 after a category search keeps that search's results; the
                    // spinner may report a selection more than once.
                    if (roleSpinnerReset && position == 0) {
                        return;
                    }
                    roleSpinnerReset = false;
                    // Both lists are emptied before the new request is issued.
                    displayedCircles.clear();
                    availableCircles.clear();
                    if (position == 0) {
                        loadAllCircles();
                    } else {
                        // The category is the spinner item's text, and the keyword is whatever is
                        // in the search box, possibly empty.
                        searchCircles(parent.getItemAtPosition(position).toString(), binding.searchEditText.getText().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        }

        // Applied after the color from the arguments, so the host's theme color is what stays. The
        // host must be a BaseActivity or this cast throws ClassCastException.
        binding.titleView.setBackgroundColor(((BaseActivity) getActivity()).getThemeColor());
        (inviteForChatFlow ? binding.contentLayout : binding.contentLayout).setVisibility(inviteForChatFlow ? View.GONE : View.VISIBLE);

        // The same listener is also fired from onCircleSelected through performClick.
        binding.titleView.setOnClickListener(new InviteDoneClickListener(this));

        // Both tasks are posted to the main looper, so they run after initViews returns, the
        // circle fetch first and the speciality task second.
        loadAllCircles();
        new Handler(Looper.getMainLooper()).post(new SpecialityLoadTask(this));
    }

    private void loadAllCircles() {
        // The generation is taken before posting, so a newer request issued before this runnable
        // runs still makes this one stale.
        final int generation = ++requestGeneration;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The session user id must be numeric, or parseInt throws NumberFormatException.
                // The observer is tied to the fragment, not to its view lifecycle.
                viewModel.fetchConnectedPrivateCircles(new GetConnectedPrivateCircleListRequest(Integer.parseInt(SessionPreferences.getInstance().getUserId())))
                        .observe(InviteMembersFragment.this, new Observer() {
                            @Override
                            public void onChanged(Object response) {
                                // For example, if this load took generation 3 and a search has
                                // since taken 4, a late response here sees 3 != 4 and is dropped.
                                if (generation != requestGeneration)
                                    return;
                                Resource apiResource = (Resource) response;

                                // Only SUCCESS with data changes the lists; errors and loading
                                // updates leave them as they are.
                                switch (apiResource.status) {
                                    // success
                                    case Resource.Status.SUCCESS:
                                        if (apiResource.data != null) {
                                            displayedCircles.clear();
                                            availableCircles.clear();
                                            displayedCircles.addAll(((GetPrivateCircleListResponse) apiResource.data).getData());
                                            availableCircles.addAll(((GetPrivateCircleListResponse) apiResource.data).getData());

                                            // In the full list, invited circles stay visible but
                                            // are flagged as invited, which makes onCircleSelected
                                            // ignore them. With invited [A] and available [A, B],
                                            // both are shown and only A is flagged.
                                            if (invitedCircles != null) {

                                                for (Circle invitedCircle : invitedCircles) {
                                                    for (Circle availableCircle : availableCircles) {
                                                        if (availableCircle.equals(invitedCircle))
                                                            availableCircle.setIsInvitedMember(true);
                                                    }
                                                }

                                                displayedCircles.clear();
                                                displayedCircles.addAll(availableCircles);
                                            }
                                            showCircles(InviteMembersFragment.this, availableCircles);
                                        }
                                        break;
                                }
                            }
                        });
            }
        });
    }

    private void searchCircles(String category, String keyword) {
        final int generation = ++requestGeneration;


        // An empty category means a keyword-only search over private circles, asking for the first
        // page: start index 0, at most 15 results.
        if (category.equals("")) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    GetPrivateCircleListRequest request = new GetPrivateCircleListRequest();
                    request.setUserId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
                    request.setKeyword(keyword);
                    request.setStartIndex(0);
                    request.setLimit(15);
                    viewModel.fetchPrivateCircles(request).observe(InviteMembersFragment.this, new Observer() {
                        @Override
                        public void onChanged(Object response) {
                            if (generation != requestGeneration)
                                return;
                            Resource apiResource = (Resource) response;

                            switch (apiResource.status) {
                                // success
                                case Resource.Status.SUCCESS:
                                    if (apiResource.data != null) {
                                        displayedCircles.clear();
                                        availableCircles.clear();
                                        displayedCircles.addAll(((GetPrivateCircleListResponse) apiResource.data).getData());
                                        availableCircles.addAll(((GetPrivateCircleListResponse) apiResource.data).getData());

                                        if (invitedCircles != null) {

                                            // Unlike the full load, searches drop invited circles
                                            // instead of flagging them; remove(Object) takes out
                                            // the first equal entry.
                                            for (Circle invitedCircle : invitedCircles) {
                                                if (availableCircles.contains(invitedCircle))
                                                    availableCircles.remove(invitedCircle);
                                            }
                                            // The user's own entry is also removed, matched by
                                            // comparing child circle ids with the session user id.
                                            removeCircleById(InviteMembersFragment.this,
                                                    Integer.parseInt(SessionPreferences.getInstance().getUserId()));

                                            displayedCircles.clear();
                                            displayedCircles.addAll(availableCircles);
                                        }

                                        showCircles(InviteMembersFragment.this, availableCircles);
                                    }
                                    break;
                            }
                        }
                    });
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Category searches are keyed by the session org id rather than the user id,
                    // and the response is read as a GetPrivateCircleListResponse.
                    GetConnectedContactsForUserRequest request = new GetConnectedContactsForUserRequest(Integer.parseInt(SessionPreferences.getInstance().getOrgId()), true, category, keyword);
                    Objects.requireNonNull(viewModel);
                    new CircleRepository().getConnectedContacts(request).observe(InviteMembersFragment.this, new Observer() {
                        @Override
                        public void onChanged(Object response) {
                            if (generation != requestGeneration)
                                return;
                            Resource apiResource = (Resource) response;

                            switch (apiResource.status) {
                                // success
                                case Resource.Status.SUCCESS:
                                    if (apiResource.data != null) {
                                        displayedCircles.clear();
                                        availableCircles.clear();
                                        displayedCircles.addAll(((GetPrivateCircleListResponse) apiResource.data).getData());
                                        availableCircles.addAll(((GetPrivateCircleListResponse) apiResource.data).getData());

                                        if (invitedCircles != null) {

                                            for (Circle invitedCircle : invitedCircles) {
                                                if (availableCircles.contains(invitedCircle))
                                                    availableCircles.remove(invitedCircle);
                                            }
                                            removeCircleById(InviteMembersFragment.this,
                                                    Integer.parseInt(SessionPreferences.getInstance().getUserId()));

                                            displayedCircles.clear();
                                            displayedCircles.addAll(availableCircles);
                                        }

                                        showCircles(InviteMembersFragment.this, availableCircles);
                                    }
                                    break;
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Removes at most one circle: the first whose child circle id parses to circleId. For example,
     * ids "5", "12", "7" with circleId 12 remove the second entry and stop. A non-numeric child id
     * throws NumberFormatException.
     */
    static void removeCircleById(InviteMembersFragment fragment, int circleId) {

        for (int i = 0; i < fragment.availableCircles.size(); i++) {
            if (Integer.parseInt(fragment.availableCircles.get(i).getChildCircleId()) == circleId) {
                fragment.availableCircles.remove(fragment.availableCircles.get(i));
                break;
            }
        }
    }

    /**
     * The views are looked up through the activity, so the fragment must be attached and the
     * activity's hierarchy must contain tv_error and recyclerView. The parameter is the list to
     * show.
     */
    static void showCircles(InviteMembersFragment fragment, ObservableArrayList<Circle> invitedCircles) {

        TextView errorTextView = fragment.getActivity().findViewById(R.id.tv_error);
        RecyclerView rvMembers = fragment.getActivity().findViewById(R.id.recyclerView);

        if (invitedCircles.size() == 0) {
            rvMembers.setVisibility(View.GONE);
            errorTextView.setVisibility(View.VISIBLE);

            String errorText = "";
            // Screen constant 112 selects the share message and 110 or 111 select the invite
            // message; any other value leaves the text empty.
            switch (fragment.parentScreenConstant) {
                case 112:
                    errorText = fragment.getString(R.string.no_members_left_to_share);
                    break;

                case 110:
                case 111:
                    errorText = fragment.getString(R.string.no_members_left_to_invite);
                    break;
            }
            errorTextView.setText(errorText);
        } else {
            rvMembers.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.GONE);

            InviteMemberItemModel model;
            // The fragment is passed in the fourth argument slot for the chat flow and in the
            // third for the generic flow, with null in the other slot.
            if (fragment.inviteForChatFlow)
                model = new InviteMemberItemModel(InviteMemberItemModel.CHAT_INVITE_FLOW, invitedCircles, null, fragment, fragment.getActivity());
            else
                model = new InviteMemberItemModel(InviteMemberItemModel.GENERIC_FLOW, invitedCircles, fragment, null, fragment.getActivity());

            fragment.binding.setVariable(BR.itemModel, model);
            fragment.binding.setVariable(BR.fragment, fragment);
            // Applies the new variables now rather than on the next frame.
            fragment.binding.executePendingBindings();
        }
    }

    @Override
    public void onCircleSelected(PrivateCircle selectedCircle) {
        // Circles flagged as invited are ignored, and the toggle happens only when hosted by
        // InviteMembersActivity. The click then runs the title view's done listener at once.
        if (!selectedCircle.isIsInvitedMember())
            if (getActivity() != null) {
                if (getActivity() instanceof InviteMembersActivity) {
                    ((InviteMembersActivity) getActivity()).toggleCircleSelection(selectedCircle);
                    binding.titleView.performClick();
                }
            }
    }


    @Override
    public void onSearchTextChanged(CharSequence filter) {

        // An empty filter reloads the full list. Text made only of spaces trims to empty and
        // starts nothing.
        if (TextUtils.isEmpty(filter.toString()))
            loadAllCircles();
        else {
            final String searchText = filter.toString().trim();
            if (!TextUtils.isEmpty(searchText)) {
                // Position 0 means no category, so the search runs on the keyword alone.
                if (binding.roleSpinner.getSelectedItemPosition() == 0)
                    searchCircles("", searchText);
                else {
                    // The search keeps the chosen category; the spinner is then reset to 0
                    // without reloading all circles.
                    if (binding.roleSpinner.getSelectedItem() != null)
                        searchCircles(binding.roleSpinner.getSelectedItem().toString(), searchText);
                    // Set even when getSelectedItem() returned null and no search was started.
                    roleSpinnerReset = true;
                    binding.roleSpinner.setSelection(0);
                }
            }
        }
    }

    /**
     * Copies the entries, so later changes to the caller's list do not affect this one; a null
     * argument throws NullPointerException. The new list takes effect only on the next load.
     */
    public void setInvitedCircles(ArrayList<Circle> invitedCircles) {
        this.invitedCircles.clear();
        this.invitedCircles.addAll(invitedCircles);
    }

    /**
     * Behaves like setInvitedCircles; the circles already shown are not refiltered until the next
     * load.
     */
    public void updateInvitedCircles(ArrayList<Circle> invitedCircles) {
        this.invitedCircles.clear();
        this.invitedCircles.addAll(invitedCircles);
    }
}
