/*
 * Drives the home screen: a paged, filterable, searchable feed, the drawer and bottom-bar
 * navigation, a toolbar notification badge, and a dialog listing upcoming events and
 * notifications. Every feed request goes through fetchFeed, which either parks it in
 * pendingFeedRequest while another is loading or posts a FeedLoader; the FeedResponseObserver then
 * writes feedLoading and loadError back, calls showFeedItems, and afterwards
 * handlePendingNotification and observeBadgeOnMain. The current filters live in kmTypeIds,
 * mediaTypeIds and searchKeyword and are reused by each request, while feedStartIndex tracks the
 * next page. After onCreate, or a later onResume, the screen shows a phone dialog, a verification
 * dialog, the events dialog or the plain feed. The phone dialog's callbacks and the verification
 * dialog's do-not-show button carry on the same sequence.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.util.AppUtils;
import common.enums.helper.CircleStatus;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.DrawerBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetFeedRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationEventResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NotificationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Payload;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ViewNotificationsResponse;
import brimetro.thundercloud.com.proclehealthworks.dialogs.AppConfig;
import brimetro.thundercloud.com.proclehealthworks.dialogs.BadgeDrawable;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.dialogs.NotificationCount;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SocketManager;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SpacingItemDecoration;
import brimetro.thundercloud.com.proclehealthworks.model.CollaborateCallInviteInfo;
import brimetro.thundercloud.com.proclehealthworks.model.Event;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.NotificationRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.FeedAdapter;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.FilterPopupAdapter;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.LatestEventAdapter;
import brimetro.thundercloud.com.proclehealthworks.ui.dialogs.EventsListDialog;
import brimetro.thundercloud.com.proclehealthworks.ui.dialogs.UpdatePhoneDialog;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ProfileViewModel;

/**
 * class representing dashboard activity
 */
public class DashboardActivity extends BaseActivity implements
        FilterPopupAdapter.FooterClickListener, FilterPopupAdapter.DashboardListener,
        FilterPopupAdapter.FilterChangeListener, FeedAdapter.FeedHost,
        NavigationView.OnNavigationItemSelectedListener,
        LatestEventAdapter.EventSelectionListener,
        UpdatePhoneDialog.UpdatePhoneDialogListener {

    /**
     * Start index of a first page. A request built with it resets feedStartIndex and loadError,
     * and a result for it may replace the list; fetchNotifications also uses it as the zero value
     * of its count flag.
     */
    public static final int defaultIndex = 0;
    /**
     * Static, so one decoration object outlives any single activity instance. On the first
     * non-empty feed page it is either created or removed from the list before being added, so the
     * list never carries it twice.
     */
    private static SpacingItemDecoration itemDecoration;
    /**
     * Created in initializeViews. FeedLoader calls its fetchFeed and the drawer header reads
     * loadUserInfo from it, so it must exist before any feed request runs.
     */
    ProfileViewModel viewModel;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.kmTypeTitle)
    TextView kmTypeTitle;
    @BindView(R.id.kmDropdownLayout)
    LinearLayout kmDropdownLayout;
    @BindView(R.id.mediaTypeTitle)
    TextView mediaTypeTitle;
    @BindView(R.id.mediaDropdownLayout)
    LinearLayout mediaDropdownLayout;
    @BindView(R.id.rvFeed)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.feedSearchLayout)
    RelativeLayout feedSearchLayout;
    @BindView(R.id.feedContainer)
    RelativeLayout feedContainer;
    @BindView(R.id.appVersionInfo)
    TextView tvAppVersionInfo;

    /**
     * Labels for the two filter popups, read from resource arrays the first time initializeViews
     * runs; the isEmpty checks stop a second run from adding them again.
     */
    ArrayList<String> kmTypes = new ArrayList<>();
    ArrayList<String> feedTypes = new ArrayList<>();
    /**
     * The popup currently on screen; showDropdown replaces it on every call and onFooterClick
     * dismisses it.
     */
    private ListPopupWindow popupWindow;
    /**
     * Current circle filter code, handed to the popup as its selection. 30 is the code
     * onKmTypeSelected treats as home, which resets kmTypeIds to every km type.
     */
    private int kmSelection = 30;
    /**
     * Current media filter code, handed to the popup as its selection. 2310 is divisible by each
     * of 2, 3, 5, 7 and 11, the divisors onFilterChanged tests, so that method would turn it into
     * all five media ids.
     */
    private int mediaSelection = 2310;
    /**
     * Filled by buildUpcomingEvents from eventNotifications. The same list object is handed to
     * LatestEventAdapter, and it is cleared before each refill and whenever a notification fetch
     * starts loading.
     */
    private List<Event> upcomingEvents;
    /**
     * Replaced by the server's list in distributeNotifications when that list is non-empty;
     * otherwise the previous contents stay.
     */
    private List<ViewNotificationsResponse> rpmBindNotifications;
    /**
     * Starts as an empty count so onCreateOptionsMenu can draw the badge before the first count
     * arrives; onBadgeCountChanged replaces it.
     */
    private NotificationCount notificationCounts = new NotificationCount();
    /**
     * One list reused by every popup: showDropdown clears it and refills it with the labels for
     * the requested type.
     */
    private ArrayList<String> popupItems;
    /**
     * Kept so handleEventAction and onDestroy can dismiss the events dialog.
     */
    private EventsListDialog eventsDialog;
    /**
     * Created with the first non-empty page; later pages go to its updateFeeds.
     */
    private FeedAdapter feedAdapter;
    /**
     * Start index for the next page. buildFeedRequest adds the feed limit to it on each call,
     * after first resetting it to 0 for a first-page request.
     */
    private int feedStartIndex = 0;
    /**
     * Notification that opened the screen, read from the "notification_info" extra in onCreate.
     * handlePendingNotification clears it once it has handled a type it knows. While it is set,
     * the startup paths force showUpcomingEvents off and onBadgeCountChanged leaves the family
     * member navigation flag alone.
     */
    private FcmNotificationInfo pendingNotification;
    /**
     * Read from the "is_from_instant_video" extra on each resume.
     */
    boolean isFromInstantVideo;
    /**
     * Taken from the starting intent. When true, the next startup or dialog path fetches
     * notifications for the events dialog instead of loading the feed, and then sets it back to
     * false.
     */
    private boolean showUpcomingEvents = false;
    /**
     * Kept so onDestroy can dismiss the phone dialog.
     */
    private UpdatePhoneDialog onboardingDialog;
    /**
     * Stops the phone dialog from being opened twice; set back to false once its callbacks or
     * resetAfterDialog have run.
     */
    private boolean onboardingShown = false;
    /**
     * Event notifications from the last fetch, sorted before buildUpcomingEvents turns them into
     * Event objects.
     */
    private List<NotificationEventResponse> eventNotifications;
    /**
     * Survey, care plan and voice message notifications, sorted out of the response by their
     * action text in distributeNotifications and shown in the events dialog.
     */
    private List<ViewNotificationsResponse> surveyNotifications;
    private List<ViewNotificationsResponse> carePlanNotifications;
    private List<ViewNotificationsResponse> voiceMessageNotifications;
    /**
     * Set once the timezone warning has been shown; from then on loadFeed no longer observes the
     * timezone conversion.
     */
    private boolean timezoneDialogShown = false;
    /**
     * Static, so it holds across every instance in the process. The first onResume after process
     * start skips the session check, because onCreate has just done it.
     */
    private static boolean firstResume = true;
    /**
     * Static flag set once onCreate or onResume has run the phone and verification check; onResume
     * repeats the check only while it is false.
     */
    private static boolean sessionChecked;
    /**
     * Reused lists that resetKmTypes and onNewIntent fill with every km or media id before joining
     * them into kmTypeIds and mediaTypeIds.
     */
    private List<Integer> kmTypeList;
    private List<Integer> mediaTypeList;
    /**
     * Comma-separated id filters sent as the request's update and media types. They stay null
     * until a filter is chosen or until resetKmTypes or onNewIntent sets them.
     */
    String kmTypeIds;
    String mediaTypeIds;
    /**
     * Request code passed to requestPermissions in onCreate.
     */
    int permissionRequestCode = 1;
    /**
     * Newest request made while another was loading. Each new one overwrites the last, and the
     * response observer sends it once the running request settles.
     */
    GetFeedRequest pendingFeedRequest = null;
    /**
     * True from the LOADING update until the SUCCESS or ERROR update of the running request. While
     * it is set, fetchFeed queues requests and the scroll listener stops paging.
     */
    boolean feedLoading;
    /**
     * Set when a later page fails, which stops scroll paging; a first-page request built by
     * buildFeedRequest clears it.
     */
    boolean loadError;
    /**
     * Query text, trimmed, kept so that paging and filter changes repeat the same search.
     */
    String searchKeyword;

    /**
     * Loads the first page with the current filters and restores the search view and the plain
     * background that openEventsDlg replaces. Until the timezone warning has been shown, it also
     * posts observeNotifications to the main looper, so the timezone check starts after the
     * current callback returns.
     */
    void loadFeed() {
        if (!timezoneDialogShown && !timezoneDialogShown) {
            new Handler(Looper.getMainLooper()).post(this::observeNotifications);
        }
        fetchFeed(buildFeedRequest(defaultIndex, kmTypeIds, mediaTypeIds, searchKeyword));
        searchView.setVisibility(View.VISIBLE);
        feedContainer.setBackgroundColor(getResources().getColor(R.color.homescreen_background_color));
    }

    /**
     * Rebuilds upcomingEvents from eventNotifications. Patients see every event. Other users see
     * only events whose start has the same year, month and day as now in the device calendar, so
     * an event starting later tonight is kept and one starting tomorrow is dropped.
     */
    void buildUpcomingEvents() {
        // Cleared first so that repeated notification fetches do not add the same events twice.
        if (!upcomingEvents.isEmpty()) {
            upcomingEvents.clear();
        }

        // Captured once so every event is compared with the same moment.
        Calendar today = Calendar.getInstance();

        for (NotificationEventResponse notification : eventNotifications) {
            Calendar eventStartCal = Calendar.getInstance();
            eventStartCal.setTime(DateUtils.parseUtcDateTime(notification.getEventStartDate()));
            eventStartCal.set(Calendar.HOUR_OF_DAY, eventStartCal.get(Calendar.HOUR_OF_DAY));
            eventStartCal.set(Calendar.MINUTE, eventStartCal.get(Calendar.MINUTE));
            eventStartCal.set(Calendar.YEAR, eventStartCal.get(Calendar.YEAR));
            eventStartCal.set(Calendar.MONTH, eventStartCal.get(Calendar.MONTH));
            eventStartCal.set(Calendar.DATE, eventStartCal.get(Calendar.DATE));
            // Cloned so the end calendar keeps the start's calendar settings before setTime gives
            // it the parsed UTC end time.
            Calendar eventEndCal = (Calendar) eventStartCal.clone();
            eventEndCal.setTime(DateUtils.parseUtcDateTime(notification.getEventEndDate()));
            eventEndCal.set(Calendar.HOUR_OF_DAY, eventEndCal.get(Calendar.HOUR_OF_DAY));
            eventEndCal.set(Calendar.MINUTE, eventEndCal.get(Calendar.MINUTE));
            eventEndCal.set(Calendar.YEAR, eventEndCal.get(Calendar.YEAR));
            eventEndCal.set(Calendar.MONTH, eventEndCal.get(Calendar.MONTH));
            eventEndCal.set(Calendar.DATE, eventEndCal.get(Calendar.DATE));

            String eventName = notification.getTitle();

            // Title and ids come from the notification; the raw start and end strings are passed
            // alongside the parsed calendars.
            Event event = new Event(notification.getId(), eventStartCal,
                    eventEndCal, eventName, "", 0, 0, notification.getEventStartDate(),
                    notification.getEventEndDate(), notification.getOwnerId());
            if (SessionPreferences.getInstance().isPatient()) {
                upcomingEvents.add(event);
            } else {
                if (today.get(Calendar.YEAR) == eventStartCal.get(Calendar.YEAR) &&
                        today.get(Calendar.MONTH) == eventStartCal.get(Calendar.MONTH)
                        && today.get(Calendar.DATE) == eventStartCal.get(Calendar.DATE)) {
                    upcomingEvents.add(event);
                }
            }
        }
    }

    /**
     * @param pStartIndex the index to start from, if required (for pagination, e.g.)
     */
    public GetFeedRequest buildFeedRequest(int pStartIndex, String updateTypes, String mediaTypes, String keyword) {
        // Besides building the request, this advances feedStartIndex by one page, so each call
        // moves the paging position forward. With a limit of 10, a first-page call sets it to 10,
        // and the scroll listener's next call starts at 10 and moves it to 20.
        GetFeedRequest request = new GetFeedRequest();
        // Org and user ids are stored as strings; Integer.parseInt throws NumberFormatException if
        // either is not a whole number.
        request.setOrgId(Integer.parseInt(SessionPreferences.getInstance().getOrgId()));
        request.setUserId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
        int feedLimit = getResources().getInteger(R.integer.feed_limit);
        request.setFeedLimit(feedLimit);
        request.setStartIndex(pStartIndex);
        request.setMediaTypes(mediaTypes);
        request.setUpdateTypes(updateTypes);
        request.setSearchKeyword(keyword);

        // Despite its name, startIndex holds the page size, which is the amount feedStartIndex
        // advances by.
        int startIndex = request.getFeedLimit();

        // A first-page request restarts paging and allows it again after an earlier page failure.
        if (pStartIndex == defaultIndex) {
            loadError = false;
            feedStartIndex = defaultIndex;
        }
        feedStartIndex += startIndex;
        return request;
    }

    /**
     * Called by the feed response observer with the request's start index; the progress bar under
     * the list is hidden whatever the result.
     */
    protected void showFeedItems(int startIndex, List<FeedInfo> feedInfoList) {

        ((DrawerBaseBinding) binding).progressBar.setVisibility(View.GONE);
        // A null or empty first page shows the no-records message; an empty later page keeps the
        // items already loaded.
        if (feedInfoList == null || feedInfoList.size() <= 0) {
            if (startIndex == defaultIndex) {
                showEmptyMessage(getString(R.string.no_record_found));
            }
        } else {
            ((DrawerBaseBinding) binding).recyclerView.setVisibility(View.VISIBLE);
            ((DrawerBaseBinding) binding).titleView.setVisibility(View.GONE);

            // The first non-empty page creates the adapter and wires the list. Later pages go to
            // updateFeeds, which is told whether the page is a first page.
            if (feedAdapter == null) {
                feedAdapter = new FeedAdapter(feedInfoList,
                        BrimetroApplication.getAppContext(), this);
                if (itemDecoration == null) {
                    itemDecoration = new SpacingItemDecoration(BrimetroApplication.getAppContext(),
                            R.dimen.item_offset);
                } else {
                    ((DrawerBaseBinding) binding).recyclerView.removeItemDecoration(itemDecoration);
                }
                LinearLayoutManager mLayoutManager =
                        new LinearLayoutManager(this, 1, false);
                ((DrawerBaseBinding) binding).recyclerView.addItemDecoration(itemDecoration);
                ((DrawerBaseBinding) binding).recyclerView.setLayoutManager(mLayoutManager);
                ((DrawerBaseBinding) binding).recyclerView.setAdapter(feedAdapter);
            } else {
                feedAdapter.updateFeeds(feedInfoList, startIndex == defaultIndex);
            }
        }
    }

    /**
     * Sets up the drawer, search, filter dropdowns, bottom navigation and paging. An intent that
     * carries data returns once the view model and lists are created, before the rest is set up.
     */
    @Override
    protected void initializeViews() {

        // Must come first, because FeedLoader and the drawer header both read this view model.
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        // Created before the intent check, so they exist even when the early return below skips
        // the rest of the setup; buildUpcomingEvents, openEventsDlg and distributeNotifications
        // all read them.
        upcomingEvents = new ArrayList<>();
        rpmBindNotifications = new ArrayList<>();
        eventNotifications = new ArrayList<>();
        surveyNotifications = new ArrayList<>();
        carePlanNotifications = new ArrayList<>();
        voiceMessageNotifications = new ArrayList<>();

        // A nonzero "uriString" long opens that event's detail screen straight away. An intent
        // with a data URI then stops here, leaving the toolbar, drawer, search and filters
        // unconfigured.
        if (getIntent() != null) {
            long id = getIntent().getLongExtra("uriString", 0);
            showUpcomingEvents = getIntent().getBooleanExtra("showUpcomingEvents", false);
            if (id != 0) {
                openEventDetail(id, "");
            }
            if (getIntent().getData() != null) {
                return;
            }
        }

        // The toggle links the drawer to the toolbar's navigation button, and syncState sets its
        // icon from the drawer's current open state.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // The header shows the user's name, and shows the profile image only when a path exists,
        // so otherwise the layout's default image stays.
        View header = navigationView.getHeaderView(0);
        TextView tvUserName = header.findViewById(R.id.tvDrawerName);
        tvUserName.setText(viewModel.loadUserInfo().getFullName());
        String imgPath = viewModel.loadUserInfo().getProfileImagePath();
        if (!TextUtils.isEmpty(imgPath)) {
            ImageView ivUserImage = header.findViewById(R.id.imageView);
            new ImageLoader().loadUploadedImage(ivUserImage, imgPath,
                    R.drawable.ic_drawer_profile, 0, false);
        }

        // The circles and RPM entries are made visible for everyone; the legal documents entry is
        // made visible only for users who are not patients.
        Menu navigationMenu = navigationView.getMenu();
        if (navigationMenu != null) {
            MenuItem navCircle = ((MenuBuilder) navigationMenu).findItem(R.id.nav_circles);
            if (navCircle != null && !navCircle.isVisible()) {
                navCircle.setVisible(true);
            }
        }

        Menu navigationMenu1 = navigationView.getMenu();
        if (navigationMenu1 != null) {
            MenuItem navCircle = ((MenuBuilder) navigationMenu1).findItem(R.id.nav_rpm);
            if (navCircle != null && !navCircle.isVisible()) {
                navCircle.setVisible(true);
            }
        }

        Menu navigationMenu2 = navigationView.getMenu();
        if (navigationMenu2 != null) {
            MenuItem navCircle = ((MenuBuilder) navigationMenu2).findItem(R.id.nav_biometrics);
            if (navCircle != null) {
                navCircle.isVisible();
            }
        }

        Menu navigationMenu3 = navigationView.getMenu();
        if (navigationMenu3 != null) {
            MenuItem navCircle = ((MenuBuilder) navigationMenu3).findItem(R.id.nav_legal_document);
            if (navCircle != null && !navCircle.isVisible() && !SessionPreferences.getInstance().isPatient()) {
                navCircle.setVisible(true);
            }
        }

        setSupportActionBar(mToolbar);
        setToolbar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        searchView.setFocusable(false);

        kmTypeTitle.setText(getString(R.string.home));

        if (kmTypes.isEmpty()) {
            for (String s :
                    getResources().getStringArray(R.array.km_types)) {
                kmTypes.add(s);
            }
        }

        if (feedTypes.isEmpty()) {
            String[] types = getResources().getStringArray(R.array.feed_types);
            feedTypes.addAll(Arrays.asList(types));
        }

        // Pressing the keyboard action only clears focus; returning false tells the text view that
        // the action was not consumed.
        TextView searchEditText = searchView.findViewById(R.id.search_src_text);
        if (searchEditText != null) {
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                    searchView.clearFocus();
                    return false;
                }
            });
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Each text change reloads the first page with the new keyword. Whitespace-only
                // text is ignored: "  " trims to empty and returns without a request. An empty
                // query, by contrast, is stored and reloads the unsearched feed. Requests made
                // during a load are coalesced by fetchFeed, so only the latest one is sent after
                // it.
                if (!TextUtils.isEmpty(s)) {
                    s = s.trim();
                    if (TextUtils.isEmpty(s)) {
                        return false;
                    }
                }
                searchKeyword = s;
                fetchFeed(buildFeedRequest(defaultIndex, kmTypeIds, mediaTypeIds, s));
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting only clears focus, because the search already ran on each text
                // change.
                searchView.clearFocus();
                return false;
            }
        });

        // Type 1 opens the circle filter and type 2 the media filter, each with its current code
        // as the selection.
        kmDropdownLayout.setOnClickListener(v -> {
            searchView.clearFocus();
            showDropdown(v, 1, kmSelection);
        });


        mediaDropdownLayout.setOnClickListener(v -> showDropdown(v, 2, mediaSelection));

        // A null tint list keeps the icons' own colors, including the disabled icons set below.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setLabelVisibilityMode(2);

        navigationView.getHeaderView(0).setOnClickListener(v -> startActivity(new Intent(DashboardActivity.this, UserProfileActivity.class)));

        // Patients without document upload get the notes, video and audio actions disabled and
        // shown with their disabled icons.
        boolean uploadType = SessionPreferences.getInstance().isPatientDocumentUploadEnabled();
        boolean isPatient = SessionPreferences.getInstance().isPatient();
        if (!uploadType && isPatient) {
            final MenuBuilder menu = (MenuBuilder) bottomNavigationView.getMenu();
            MenuItem menu_notes = menu.findItem(R.id.action_notes);
            if (menu_notes != null) {
                menu_notes.setEnabled(false);
                menu_notes.setIcon(R.drawable.ic_text_note_disabled);
            }
            MenuItem menu_video = menu.findItem(R.id.action_video);
            if (menu_video != null) {
                menu_video.setEnabled(false);
                menu_video.setIcon(R.drawable.ic_video_note_disabled);
            }
            MenuItem menu_audio = menu.findItem(R.id.action_audio);
            if (menu_audio != null) {
                menu_audio.setEnabled(false);
                menu_audio.setIcon(R.drawable.ic_audio_note_disabled);
            }
        }
        // Every bottom action needs a network connection; without one, an error dialog opens
        // instead. Returning true keeps the tapped item selected, and an unknown item returns
        // early without opening a screen.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            if (AppUtils.isNetworkConnected(this)) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.action_notes:
                        intent = new Intent(DashboardActivity.this, NotesActivity.class);
                        break;
                    case R.id.action_video:
                        intent = new Intent(DashboardActivity.this, SelfAudioVideoRecordingActivity.class);
                        intent.putExtra("is_audio_only", false);
                        break;
                    case R.id.action_audio:
                        intent = new Intent(DashboardActivity.this, SelfAudioVideoRecordingActivity.class);
                        intent.putExtra("is_audio_only", true);
                        break;
                    case R.id.action_events:
                        intent = new Intent(DashboardActivity.this, EventActivity.class);
                        intent.putExtra("eventType", "Other_Event");
                        // The event screen gets a circle object describing the current user, built
                        // from the session; the user id string is used both as the circle id and,
                        // parsed to an int, as the private circle id.
                        PrivateCircle userInfo = new PrivateCircle();
                        userInfo.setCircleID(SessionPreferences.getInstance().getUserId());
                        // The display name ("Dr. Ann Lee") is split on spaces into at most three
                        // parts; parts 1 and 2 are the first and last name, which may be empty.
                        userInfo.setPrivateCircleFirstName(SessionPreferences.getInstance().getFullName().split(" ", 3)[1]);
                        userInfo.setPrivateCircleLastName(SessionPreferences.getInstance().getFullName().split(" ", 3)[2]);
                        userInfo.setPrivateCircleRoleName(SessionPreferences.getInstance().isDoctor()
                                ? "Doctor" : "Patient");
                        userInfo.setPrivateCircleProfileImagePath(SessionPreferences.getInstance().getProfileImageUrl());
                        userInfo.setPrivateCircleOrganization(SessionPreferences.getInstance().getOrgId());
                        userInfo.setPrivateCircleId(Integer.parseInt(SessionPreferences.getInstance().getUserId()));
                        intent.putExtra("circle_object", userInfo);
                        break;
                    default:
                        return true;
                }
                startActivity(intent);
            } else {
                DialogUtils.showFinishOnceDialog(DashboardActivity.this, getString(R.string.error),
                        getString(R.string.error_no_internet));
            }
            return true;
        });
        String version = "Version: 1.26.1";
        if ("prod".toLowerCase().equals("staging_clustering")) {
            version += " - Staging";
        } else if ("prod".toLowerCase().equals("dev")) {
            version += " - Development";
        }
        tvAppVersionInfo.setText(version);

        // Loads more items as the user scrolls. Despite its name, visibleItemCount is the total
        // item count. Nothing happens while a load runs, after a later page has failed, or while
        // the list holds less than one page. Otherwise, with 20 items loaded and the last visible
        // position at 18, 20 ≤ 18 + 2, so the page starting at feedStartIndex is requested. Each
        // scroll event checks again, and fetchFeed queues any repeats made during the load.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = recyclerView.getLayoutManager().getItemCount();
                int pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (!feedLoading && !loadError) {
                    if (visibleItemCount >= getResources().getInteger(R.integer.feed_limit)) {
                        if (visibleItemCount <= (pastVisiblesItems + 2)) {
                            fetchFeed(buildFeedRequest(feedStartIndex, kmTypeIds, mediaTypeIds, searchKeyword));
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
            }
        });
    }

    /**
     * Shows the events dialog when any of the five notification lists has entries; if all are
     * empty it loads the feed instead. The list background is swapped for the events background,
     * which loadFeed later restores. The dialog fills the window over a transparent background and
     * closes when touched outside; its dismiss and cancel listeners are given this activity.
     */
    void openEventsDlg() {
        if (upcomingEvents.size() <= 0 && rpmBindNotifications.size() <= 0 && surveyNotifications.size() <= 0
                && carePlanNotifications.size() <= 0 && voiceMessageNotifications.size() <= 0) {
            loadFeed();
            return;
        }
        feedContainer.setBackground(getResources().getDrawable(R.drawable.upcoming_events_background, null));
        LatestEventAdapter eventAdapter =
                new LatestEventAdapter(upcomingEvents, rpmBindNotifications, surveyNotifications,
                        carePlanNotifications, voiceMessageNotifications, DashboardActivity.this);
        eventsDialog = new EventsListDialog(DashboardActivity.this, eventAdapter);
        Objects.requireNonNull(eventsDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        eventsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        eventsDialog.show();
        eventsDialog.setCanceledOnTouchOutside(true);
        eventsDialog.setListener(new EventsDismissListener(DashboardActivity.this));
        eventsDialog.setOnCancelListener(new DashboardCancelListener(DashboardActivity.this));
    }

    /**
     * Called after each feed result. A running pull-to-refresh spinner is stopped; when none is
     * running, a DashboardRefreshListener is installed for the next pull.
     */
    static void toggleRefresh(DashboardActivity activity) {
        if (activity.swipeRefreshLayout.isRefreshing()) {
            activity.swipeRefreshLayout.setRefreshing(false);
        } else {
            activity.swipeRefreshLayout.setOnRefreshListener(new DashboardRefreshListener(activity));
        }
    }

    /**
     * Hides the list and puts the message in the title view; the list comes back with the next
     * non-empty page.
     */
    void showEmptyMessage(String message) {
        ((DrawerBaseBinding) binding).recyclerView.setVisibility(View.GONE);
        ((DrawerBaseBinding) binding).titleView.setVisibility(View.VISIBLE);
        ((DrawerBaseBinding) binding).titleView.setText(message);
    }


    /**
     * Sends at most one request at a time. While one is loading, the newest request replaces any
     * earlier pending one, and the response observer sends it when the current one settles.
     * Otherwise the pending request is cleared and a FeedLoader is posted to the main looper, so
     * the request starts after the current callback returns.
     */
    public void fetchFeed(GetFeedRequest request) {
        if (feedLoading) {
            pendingFeedRequest = request;
        } else {
            pendingFeedRequest = null;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new FeedLoader(DashboardActivity.this, request));
        }
    }

    /**
     * Acts on the notification that opened the screen; it is called after each feed result. A
     * positive event id takes precedence over the type. Otherwise the type string picks the
     * screen: for example, an "rpm_" type containing "RPM Enrolment" opens enrolment, and any
     * other "rpm_" type opens the RPM web view. Handled types, including "external_family_member",
     * which opens nothing, clear the notification. An unknown type returns early and keeps it, so
     * it is tried again after the next feed result. Without an event id, the type must not be
     * null.
     */
    void handlePendingNotification() {
        if (pendingNotification != null &&
                pendingNotification.getEventId() > 0) {
            openEventDetail(Long.parseLong(pendingNotification.getEventId() + ""),
                    pendingNotification.getEventTitle());
        } else if (pendingNotification != null &&
                pendingNotification.getEventType().equals("SMS Delivery Failed")) {
            startActivity(new Intent(this, NotificationsActivity.class));
        } else if (pendingNotification != null &&
                pendingNotification.getEventType().equals("Collaboration Call") &&
                pendingNotification.isAcceptedCollaboration()) {
            // A collaboration call also needs the accepted flag and an invite that parses; if
            // parsing gives null, nothing opens but the notification is still cleared.
            CollaborateCallInviteInfo callInviteInfo = parseCollaborationInvite(
                    pendingNotification.getCollabInfoString());
            if (callInviteInfo != null) {
                startCollaborationCall(callInviteInfo);
            }
        } else if (pendingNotification != null &&
                pendingNotification.getEventType().startsWith("rpm_")) {
            if (pendingNotification.getEventType().contains("RPM Enrolment")) {
                openRpmEnrolment(pendingNotification.getWebViewURL());
            } else {
                openRpmWeb(pendingNotification.getPatientID(), pendingNotification.getWebViewURL());
            }
        } else if (pendingNotification != null &&
                pendingNotification.getEventType().equals("fm-approval-patient")) {
            openFamilyMembers();
        } else if (pendingNotification != null &&
                pendingNotification.getEventType().equals("fm-approval-member")) {
            openRpmWeb("0", pendingNotification.getWebViewURL());
        } else if (pendingNotification != null &&
                pendingNotification.getEventType().equals("deeplink-dashboard")) {
            openRpmWeb(pendingNotification.getPatientID(), pendingNotification.getWebViewURL());
        } else if (pendingNotification != null &&
                pendingNotification.getEventType().equals("deeplink-enrollment")) {
            openRpmEnrolment(pendingNotification.getWebViewURL());
        } else if (pendingNotification != null &&
                pendingNotification.getEventType().equals("external_family_member")) {
            // no screen is opened for this notification type
        } else {
            return;
        }
        pendingNotification = null;
    }

    /**
     * Posts the badge observation to the main looper so it starts after the current observer
     * callback.
     */
    public void observeBadgeOnMain() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(this::observeBadgeCount);
    }

    /**
     * Despite its name, this observes the timezone name conversion through
     * DashboardTimezoneObserver. It throws NullPointerException straight away if initializeViews
     * has not yet created the view model.
     */
    public void observeNotifications() {
        Objects.requireNonNull(viewModel);
        new ApiRepository().getTimezoneNameConversion().observe(this, new DashboardTimezoneObserver(this));
    }

    /**
     * Observes the notification count, and each update reaches onBadgeCountChanged; like
     * observeNotifications, it requires the view model to exist.
     */
    public void observeBadgeCount() {
        Objects.requireNonNull(viewModel);
        new NotificationRepository().getNotificationCount().observe(this, this::onBadgeCountChanged);
    }

    public void onBadgeCountChanged(Resource<NotificationCount> resource) {
        // status 1 means the request succeeded
        if (resource.status == Resource.Status.SUCCESS) {
            if (resource.data != null) {
                // Stores the count and invalidates the menu, so onCreateOptionsMenu runs again and
                // redraws the badge.
                notificationCounts = resource.data;
                invalidateOptionsMenu();
                // The family member navigation flag is turned on only while it is off, the counts
                // are visible and no notification is waiting to be handled.
                if (!SessionPreferences.getInstance().isExternFamilyMemberNavigationEnabled() &&
                        notificationCounts.isVisible() &&
                        pendingNotification == null) {
                    SessionPreferences.getInstance().setExternFamilyMemberNavigation(true);
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose Yes, which hands the zone id to
     * UpdatePhoneNumberClickListener, or No. The flag is set as soon as the dialog is shown,
     * before any answer, and it stops loadFeed from checking the timezone again.
     */
    public void showTimezoneMismatchDialog(String timeZoneId) {
        new AlertDialog.Builder(DashboardActivity.this)
                .setTitle("Warning")
                .setMessage("Your current timezone is different than your profile timezone. Do you want to update your profile timezone to " + timeZoneId)
                .setCancelable(false)
                .setPositiveButton("Yes", new UpdatePhoneNumberClickListener(DashboardActivity.this,
                        timeZoneId))
                .setNegativeButton("No", DismissClickListener.INSTANCE)
                .create().show();
        timezoneDialogShown = true;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every choice closes the drawer and returns true, so the tapped item is shown as
        // selected.
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.nav_home) {
            // already on the dashboard, only the drawer is closed
        } else if (id == R.id.nav_circles) {
            intent = new Intent(this, CirclesActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_rpm) {
            // Patients without RPM get a message that they are not enrolled; everyone else opens
            // the RPM web view for their own user id with no URL.
            if (!SessionPreferences.getInstance().getRpmEnabled() && SessionPreferences.getInstance().isPatient()) {
                DialogUtils.showOkMessageDialog(DashboardActivity.this, "RPM service not available",
                        "You are not enrolled in Remote Patient Monitoring program. Please contact your provider to get enrolled.");
            } else {
                openRpmWeb(SessionPreferences.getInstance().getUserId(), null);
            }
        } else if (id == R.id.nav_biometrics) {
            intent = new Intent(this, BiometrySettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_payments) {
            // Payments open only when offline payment mode is off; otherwise a message says no
            // payment setup is needed.
            if (!SessionPreferences.getInstance().isOfflinePaymentMode()) {
                intent = new Intent(this, PaymentsActivity.class);
                startActivity(intent);
            } else {
                DialogUtils.showOkMessageDialog(this, getString(R.string.brimetro),
                        getString(R.string.no_payment_setup_required));
            }
        } else if (id == R.id.nav_invoice) {
            intent = new Intent(this, InvoicesActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_change_password) {
            intent = new Intent(this, ChangePasswordActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_legal_document) {
            // The legal document entry opens the RPM web view at the new-user route under the base
            // URL, flagged as a legal document.
            String url = new StringBuilder().append(AppConfig.BASE_URL)
                    .append("rpm/#/new-user")
                    .toString();
            String userId = SessionPreferences.getInstance().getUserId();
            Intent intentLegalDoc = new Intent(this, RPMWebActivity.class);
            intentLegalDoc.putExtra("RPM_USER_ID", userId);
            intentLegalDoc.putExtra("WEB_VIEW_URL", url);
            intentLegalDoc.putExtra("IS_LEGAL_DOCUMENT", true);
            startActivity(intentLegalDoc);
        } else if (id == R.id.nav_logout) {
            // Logout disconnects the socket and clears the session flags and key. finishAffinity
            // then finishes this task's activities, and the login screen is started with
            // IS_FROM_LOGOUT set.
            SocketManager.getInstance().disconnect();
            setSessionExpired(false);
            SessionPreferences.getInstance().setPendingFlag(false);
            SessionPreferences.getInstance().setLoggedIn(false);
            SessionPreferences.getInstance().setSessionKey(null);
            finishAffinity();
            intent = new Intent(DashboardActivity.this, LoginActivity.class);
            intent.putExtra("IS_FROM_LOGOUT", true);
            startActivity(intent);
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Called by the phone dialog. A waiting notification first turns off the events dialog and
     * loads the feed. Then unverified contacts get the verification dialog, with the feed loaded
     * behind it; otherwise a requested events list fetches notifications, and if neither applies
     * the feed loads. The phone dialog guard is reset at the end.
     */
    @Override
    public void onDismissed() {
        if (pendingNotification != null) {
            showUpcomingEvents = false;
            loadFeed();
        }
        if (needsContactVerification()) {
            showVerificationDialog();
            loadFeed();
        } else if (showUpcomingEvents) {
            fetchNotifications();
            showUpcomingEvents = false;
        } else {
            loadFeed();
        }
        onboardingShown = false;
    }

    /**
     * Runs the same steps as onDismissed.
     */
    @Override
    public void onPhoneUpdated() {
        if (pendingNotification != null) {
            showUpcomingEvents = false;
            loadFeed();
        }
        if (needsContactVerification()) {
            showVerificationDialog();
            loadFeed();
        } else if (showUpcomingEvents) {
            fetchNotifications();
            showUpcomingEvents = false;
        } else {
            loadFeed();
        }
        onboardingShown = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A notification passed in the "notification_info" extra is handled first and the feed
        // loaded, before the permission and phone checks.
        Bundle fcmBundle = getIntent().getExtras();
        if (fcmBundle != null &&
                (pendingNotification = (FcmNotificationInfo) fcmBundle
                        .getSerializable("notification_info")) != null) {
            handlePendingNotification();
            loadFeed();
        }

        // When any permission is missing, only the request is made here, and the phone check,
        // verification and feed loading below are skipped.
        String[] PERMISSIONS = requiredPermissions();

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, permissionRequestCode);
        } else {
            // An empty phone number, or one that fails isAlphanumericUsername, opens the phone
            // dialog and returns, and the dialog's callbacks take over the rest of the sequence.
            // sessionChecked is set so that onResume does not open the dialog again.
            if (TextUtils.isEmpty(SessionPreferences.getInstance().getPhoneNo()) ||
                    !AppUtils.isAlphanumericUsername(SessionPreferences.getInstance().getPhoneNo())) {
                if (!onboardingShown) {
                    onboardingDialog = new UpdatePhoneDialog(this, this);
                    onboardingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    onboardingDialog.show();
                    onboardingDialog.setCanceledOnTouchOutside(false);
                    onboardingShown = true;
                    sessionChecked = true;
                    SessionPreferences.getInstance().setVerificationState(-1);
                    return;
                }

            }

            // Marks the check as done for onResume. A waiting notification forces the plain feed.
            // After that, the verification dialog takes precedence, then the events fetch, and
            // otherwise the feed loads.
            sessionChecked = true;
            if (pendingNotification != null) {
                showUpcomingEvents = false;
                loadFeed();
            }
            if (needsContactVerification()) {
                showVerificationDialog();
            } else {
                if (showUpcomingEvents) {
                    fetchNotifications();
                    showUpcomingEvents = false;
                } else {
                    loadFeed();
                }
            }

        }
    }

    /**
     * The permissions that the app asks for. Android 13 replaced the storage permissions with the
     * media ones, so each list holds only permissions that the running version can grant.
     */
    public static String[] requiredPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES
        }
                : new String[]{
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    /**
     * Returns false at the first permission that is not granted; a null or empty array counts as
     * all granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (permissions != null) {
            for (String permission: permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Picks the message from the two stored statuses, where 0 marks an unverified contact: both
     * unverified, only the phone, or only the email. It returns without a dialog when neither
     * status is 0. The statuses are Integers compared with an int, so they unbox, and a null
     * status throws NullPointerException.
     */
    private void showVerificationDialog() {
        String message, title;
        Integer emailVerified = SessionPreferences.getInstance().getEmailVerifiedStatus();
        Integer phoneVerified = SessionPreferences.getInstance().getPhoneNumberVerifiedStatus();
        DashboardDialogClickListener listener = new DashboardDialogClickListener(this);
        // The do-not-show action dismisses the dialog and continues startup through
        // resetAfterDialog; it is also passed to UnverifiedDialogListener together with the cancel
        // listener.
        DialogInterface.OnClickListener doNotShowClickListener = (dialog, i) -> {
            dialog.dismiss();
            resetAfterDialog();
        };
        PermissionDialogClickListener cancelListener = new PermissionDialogClickListener(this);
        UnverifiedDialogListener darkIconsListener = new UnverifiedDialogListener(this, emailVerified,
                phoneVerified, cancelListener, doNotShowClickListener);
        if (emailVerified == 0 && phoneVerified == 0) {
            message = String.format(getString(R.string.receive_email_and_mobile_notifications),
                    SessionPreferences.getInstance().getEmail(), SessionPreferences.getInstance().getMobileNumberCountryCode(),
                    SessionPreferences.getInstance().getPhoneNo());
            title = getString(R.string.email_mobile_unverified);
        } else if (phoneVerified == 0) {
            message = String.format(getString(R.string.receive_notifications_mobile),
                    SessionPreferences.getInstance().getMobileNumberCountryCode(), SessionPreferences.getInstance().getPhoneNo());
            title = getString(R.string.mobile_number_unverified);
        } else if (emailVerified == 0) {
            message = String.format(getString(R.string.receive_notifications_email),
                    SessionPreferences.getInstance().getEmail());
            title = getString(R.string.email_unverified);
        } else {
            return;
        }
        DialogUtils.showThreeButtonDialog(this, title, message,
                getString(R.string.send_verification_link),
                getString(R.string.do_not_show_again), getString(R.string.cancel),
                listener, darkIconsListener, doNotShowClickListener);
    }

    void resetAfterDialog() {
        if (pendingNotification != null) {
            showUpcomingEvents = false;
            loadFeed();
        }
        if (showUpcomingEvents) {
            fetchNotifications();
            showUpcomingEvents = false;
        } else {
            loadFeed();
        }
        onboardingShown = false;
    }

    /**
     * Posts a notification fetch to the main looper and, depending on the result, opens the events
     * dialog or loads the feed.
     */
    private void fetchNotifications() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(viewModel);
                new NotificationRepository().getNotifications().observe(DashboardActivity.this,
                        new Observer<Resource<NotificationResponse>>() {
                            @Override
                            public void onChanged(Resource<NotificationResponse> resource) {
                                // status: 1 success, 2 error, 3 loading
                                if (resource.status == Resource.Status.SUCCESS) {
                                    DialogUtils.dismissProgressDialog();
                                    if (resource.data != null) {
                                        NotificationResponse response = resource.data;
                                        // Used as a yes/no flag. It becomes 1 if the response
                                        // holds any event notification, any RPM bind notification,
                                        // or a view notification whose action mentions a survey
                                        // enrolment, a patient voice message or a care plan
                                        // approval. With none of these, the feed loads instead of
                                        // the dialog.
                                        int notificationCount = defaultIndex;
                                        if (response.getNotificationEventResponse() != null &&
                                                response.getNotificationEventResponse().size() > 0) {
                                            notificationCount = 1;
                                        }
                                        if (response.getRpmBindNotifications() != null &&
                                                response.getRpmBindNotifications().size() > 0) {
                                            notificationCount = 1;
                                        }
                                        for (int i = 0; response.getViewNotificationsResponse() != null && i < response.getViewNotificationsResponse().size(); i++) {
                                            if (response.getViewNotificationsResponse().get(i).getAction().contains("survey-enrol-")) {
                                                notificationCount = 1;
                                            }
                                            if (response.getViewNotificationsResponse().get(i).getAction().contains("voice_message_from_patient")) {
                                                notificationCount = 1;
                                            }
                                            if (response.getViewNotificationsResponse().get(i).getAction().contains("ccm_care_plan_approval")) {
                                                notificationCount = 1;
                                            }
                                            if (response.getViewNotificationsResponse().get(i).getAction().contains("survey-enrol-")) {
                                                notificationCount = 1;
                                            }
                                        }
                                        // The order matters: the lists are filled first, then the
                                        // events are built from them, and only then is the dialog
                                        // opened over them.
                                        if (notificationCount != defaultIndex) {
                                            distributeNotifications(resource.data);
                                            buildUpcomingEvents();
                                            openEventsDlg();
                                        } else {
                                            loadFeed();
                                        }
                                    } else {
                                        loadFeed();
                                    }
                                } else if (resource.status == Resource.Status.LOADING) {
                                    // While the fetch is loading, a progress dialog shows and
                                    // previously built events are dropped.
                                    DialogUtils.showProgressDialog(DashboardActivity.this);
                                    if (!upcomingEvents.isEmpty()) {
                                        upcomingEvents.clear();
                                    }
                                } else if (resource.status == Resource.Status.ERROR) {
                                    // On failure, the message comes from the error body, otherwise
                                    // from the resource message, otherwise from the default text;
                                    // the feed is not loaded on this path.
                                    Object errorResponse = resource.data;
                                    DialogUtils.dismissProgressDialog();
                                    String message = getString(R.string.failure_default_message);
                                    if (errorResponse != null) {
                                        message = ((ErrorResponse) errorResponse).getMessage();
                                    } else if (resource.message != null) {
                                        message = resource.message;
                                    }

                                    DialogUtils.showOkMessageDialog(DashboardActivity.this,
                                            DashboardActivity.this.getString(R.string.error), message);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Sorts the response into the lists used by the events dialog. Event notifications replace the
     * old list, with null becoming an empty list. View notifications are appended by action text,
     * so one whose action contains two markers lands in both lists. The RPM bind list is taken
     * whole when it has entries. Every view notification needs a non-null action, since contains
     * is called on it.
     */
    void distributeNotifications(NotificationResponse response) {
        eventNotifications = response.getNotificationEventResponse() != null
                ? response.getNotificationEventResponse() : new ArrayList<>();

        for (int i = 0; response.getViewNotificationsResponse() != null && i < response.getViewNotificationsResponse().size(); i++) {
            if (response.getViewNotificationsResponse().get(i).getAction().contains("survey-enrol-")) {
                ViewNotificationsResponse surveyResponse = response.getViewNotificationsResponse().get(i);
                surveyNotifications.add(surveyResponse);
            }
            if (response.getViewNotificationsResponse().get(i).getAction().contains("ccm_care_plan_approval")) {
                ViewNotificationsResponse carePlanResponse = response.getViewNotificationsResponse().get(i);
                carePlanNotifications.add(carePlanResponse);
            }
            if (response.getViewNotificationsResponse().get(i).getAction().contains("voice_message_from_patient")) {
                ViewNotificationsResponse voiceMessageResponse = response.getViewNotificationsResponse().get(i);
                voiceMessageNotifications.add(voiceMessageResponse);
            }
        }
        for (int i = 0; response.getRpmBindNotifications() != null && i < response.getRpmBindNotifications().size(); i++) {
            rpmBindNotifications = response.getRpmBindNotifications();
        }

        // Sorted with EventStartDateComparator before buildUpcomingEvents reads them.
        if (eventNotifications != null && eventNotifications.size() > 0) {
            Collections.sort(eventNotifications, new EventStartDateComparator(DashboardActivity.this));
        }
    }


    /**
     * True when either stored status is 0; as in showVerificationDialog, a null status throws when
     * unboxed.
     */
    private boolean needsContactVerification() {
        return SessionPreferences.getInstance().getPhoneNumberVerifiedStatus() == 0 ||
                SessionPreferences.getInstance().getEmailVerifiedStatus() == 0;
    }

    /**
     * Refreshes the drawer header on resume and on a new intent. Unlike initializeViews, it keeps
     * the old name when the new one is empty, and it does nothing if the view model or the drawer
     * does not exist yet.
     */
    private void refreshDrawerHeader() {
        if (viewModel != null && navigationView != null) {
            View navigationHeader = navigationView.getHeaderView(0);
            String fName = viewModel.loadUserInfo().getFullName();
            if (!TextUtils.isEmpty(fName)) {
                TextView tvName = navigationHeader.findViewById(R.id.tvDrawerName);
                tvName.setText(fName);
            }
            String imgPath = viewModel.loadUserInfo().getProfileImagePath();
            if (!TextUtils.isEmpty(imgPath)) {
                ImageView ivUserImage = navigationHeader.findViewById(R.id.imageView);
                new ImageLoader().loadUploadedImage(ivUserImage, imgPath,
                        R.drawable.ic_drawer_profile, 0, false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_notification);
        // The notification icon must be a LayerDrawable for the cast to succeed. Its badge layer
        // is reused when it is already a BadgeDrawable and is otherwise replaced by a new one, and
        // it is set to the last stored count. mutate keeps the change from reaching other users of
        // the same icon drawable.
        int count = notificationCounts.getCount();
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        BadgeDrawable badge;
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(this);
        }
        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any toolbar tap clears search focus first. The home button opens the drawer only if it
        // is closed, and every item is still passed to the superclass.
        if (searchView != null) {
            searchView.clearFocus();
        }
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_notification:
                intent = new Intent(this, NotificationsActivity.class);
                startActivity(intent);
                break;
            case R.id.action_message:
                intent = new Intent(this, NotificationMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.action_help:
                intent = new Intent(this, HelplineActivity.class);
                startActivity(intent);
                break;
            case android.R.id.home:
                DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                if (!drawerLayout.isDrawerOpen(GravityCompat.START))
                    drawerLayout.openDrawer(GravityCompat.START);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    /**
     * Opens a full-width modal popup for one filter. Type 1 lists circle types under the toolbar;
     * any other type lists media types under the search bar, hiding the search field and tinting
     * its row. The adapter gets this activity as its footer, dashboard and filter listener, and
     * the dismiss listener is told the type.
     */
    public void showDropdown(View anchorView, int type, int selection) {
        popupWindow = null;
        if (popupItems == null) {
            popupItems = new ArrayList<>();
        } else {
            popupItems.clear();
        }
        popupWindow = new ListPopupWindow(anchorView.getContext(), null,
                R.attr.listPopupWindowStyle, 0);
        if (type == 1) {
            popupItems.addAll(kmTypes);
        } else {
            popupItems.addAll(feedTypes);
            searchView.setVisibility(View.GONE);
            feedSearchLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        FilterPopupAdapter adapter = new FilterPopupAdapter(this, type,
                selection, popupItems,
                this, this,
                this, getResources().getColor(R.color.colorPrimary));
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(type == 1 ? mToolbar : feedSearchLayout);
        popupWindow.setModal(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new DashboardDismissListener(this, type));
        popupWindow.show();
    }

    /**
     * Maps a circle code to a title and kmTypeIds, then reloads the first page. Each combined code
     * is the product of the single codes it joins: 6 = 2 × 3 gives the ids of cases 2 and 3, 10 =
     * 2 × 5 and 15 = 3 × 5 work the same way, and 30 = 2 × 3 × 5 resets to every km type. A code
     * with no case leaves kmTypeIds as it was and clears the title.
     */
    public void onKmTypeSelected(int type) {
        kmSelection = type;
        String title = "";
        switch (type) {
            case 2:
                title = getString(R.string.personal_km);
                kmTypeIds = Integer.toString(CircleStatus.value(1));
                break;
            case 3:
                title = getString(R.string.private_circles);
                kmTypeIds = Integer.toString(CircleStatus.value(2));
                break;
            case 5:
                title = getString(R.string.group_circles);
                kmTypeIds = Integer.toString(CircleStatus.value(3));
                break;
            case 6:
                title = getString(R.string.personal_private);
                kmTypeIds = Integer.toString(CircleStatus.value(1)) + ","
                        + Integer.toString(CircleStatus.value(2));
                break;
            case 10:
                title = getString(R.string.personal_group);
                kmTypeIds = Integer.toString(CircleStatus.value(1)) + ","
                        + Integer.toString(CircleStatus.value(3));
                break;
            case 15:
                title = getString(R.string.private_group);
                kmTypeIds = Integer.toString(CircleStatus.value(2)) + ","
                        + Integer.toString(CircleStatus.value(3));
                break;
            case 30:
                title = getString(R.string.home);
                resetKmTypes();
                break;
        }
        kmTypeTitle.setText(title);

        fetchFeed(buildFeedRequest(defaultIndex, kmTypeIds, mediaTypeIds, searchKeyword));
    }

    @Override
    public void onFooterClick() {
        // Read into a local before the check, and the popup is dismissed only while it is showing.
        ListPopupWindow popup = popupWindow;
        if (popup != null && popup.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onFilterChanged(int filter) {
        // Builds mediaTypeIds from the code's factors in the order 2, 3, 5, 7, 11, with commas
        // between them. For 21 = 3 × 7 it becomes value(2) and value(4) joined by a comma; for a
        // code with none of these factors, such as 1, it stays empty. The first page is then
        // reloaded.
        mediaSelection = filter;
        mediaTypeIds = "";
        // the selection is a product of primes, one prime per media type
        if (mediaSelection % 2 == 0) {
            mediaTypeIds = mediaTypeIds + (mediaTypeIds.isEmpty() ? Integer.toString(CircleStatus.value(1)) :
                    "," + Integer.toString(CircleStatus.value(1)));
        }
        if (mediaSelection % 3 == 0) {
            mediaTypeIds = mediaTypeIds + (mediaTypeIds.isEmpty() ? Integer.toString(CircleStatus.value(2)) :
                    "," + Integer.toString(CircleStatus.value(2)));
        }
        if (mediaSelection % 5 == 0) {
            mediaTypeIds = mediaTypeIds + (mediaTypeIds.isEmpty() ? Integer.toString(CircleStatus.value(3)) :
                    "," + Integer.toString(CircleStatus.value(3)));
        }
        if (mediaSelection % 7 == 0) {
            mediaTypeIds = mediaTypeIds + (mediaTypeIds.isEmpty() ? Integer.toString(CircleStatus.value(4)) :
                    "," + Integer.toString(CircleStatus.value(4)));
        }
        if (mediaSelection % 11 == 0) {
            mediaTypeIds = mediaTypeIds + (mediaTypeIds.isEmpty() ? Integer.toString(CircleStatus.value(5)) :
                    "," + Integer.toString(CircleStatus.value(5)));
        }

        fetchFeed(buildFeedRequest(defaultIndex, kmTypeIds, mediaTypeIds, searchKeyword));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer; otherwise it finishes the task's activities and leaves.
        DrawerLayout mDrawer = findViewById(R.id.drawer_layout);
        if (mDrawer.isDrawerOpen(GravityCompat.START))
            mDrawer.closeDrawer(GravityCompat.START);
        else {
            finishAffinity();
            super.onBackPressed();
        }

    }

    @Override
    protected void onPause() {
        searchView.clearFocus();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Resets the search text and both filters to all ids, clears every posted notification and
        // refreshes the header. No feed request is made here, so the reset filters apply to the
        // next request. getIntent() still returns the earlier intent, because setIntent is not
        // called.
        super.onNewIntent(intent);
        searchView.clearFocus();
        searchKeyword = "";
        resetKmTypes();
        if (mediaTypeList == null) {
            mediaTypeList = new ArrayList<>();
        } else {
            mediaTypeList.clear();
        }

        int[] mediaTypeKeyArray = CircleStatus.mediaTypeValues();
        for (int i = 0; i < mediaTypeKeyArray.length; i++) {
            int key = mediaTypeKeyArray[i];
            mediaTypeList.add(CircleStatus.value(key));
        }
        mediaTypeIds = TextUtils.join(",", mediaTypeList);

        ((NotificationManager) getApplicationContext().getSystemService
                (Context.NOTIFICATION_SERVICE)).cancelAll();

        refreshDrawerHeader();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads the extra from getIntent(), which here is still the intent the activity was
        // created with.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromInstantVideo = bundle.getBoolean("is_from_instant_video");
        }
        ((NotificationManager) getApplicationContext().getSystemService
                (Context.NOTIFICATION_SERVICE)).cancelAll();
        // The first resume of the process is skipped because onCreate has just run the check.
        // Later resumes repeat it only while sessionChecked is false. The phone dialog opens when
        // the number is missing or invalid and the dialog is not already shown. Otherwise a
        // waiting notification first loads the feed, and then either the events fetch runs or the
        // feed loads. Unlike onCreate, this path never opens the verification dialog.
        if (firstResume) {
            firstResume = false;
        } else if (!sessionChecked) {
            sessionChecked = true;
            if ((TextUtils.isEmpty(SessionPreferences.getInstance().getPhoneNo()) ||
                    !AppUtils.isAlphanumericUsername(SessionPreferences.getInstance().getPhoneNo()))
                    && !onboardingShown) {
                onboardingDialog = new UpdatePhoneDialog(this, this);
                onboardingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                onboardingDialog.show();
                onboardingDialog.setCanceledOnTouchOutside(false);
                onboardingShown = true;
                sessionChecked = true;
                SessionPreferences.getInstance().setVerificationState(-1);
            } else {
                if (pendingNotification != null) {
                    showUpcomingEvents = false;
                    loadFeed();
                }

                if (showUpcomingEvents) {
                    fetchNotifications();
                    showUpcomingEvents = false;
                } else {
                    loadFeed();
                }
            }
        }
        refreshDrawerHeader();
        searchView.setFocusable(false);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialogs so their windows close with the activity, then marks the
        // session expired and logged out and disconnects the socket. onDestroy also runs when the
        // activity is recreated, for example after a configuration change, so these steps run then
        // too.
        super.onDestroy();
        if (eventsDialog != null) {
            eventsDialog.dismiss();
            getResources().getColor(R.color.colorPrimary);
        }
        if (onboardingDialog != null) {
            onboardingDialog.dismiss();
        }

        BrimetroApplication.setActivityState(2);
        setSessionExpired(true);
        SessionPreferences.getInstance().setLoggedIn(false);
        SocketManager.getInstance().disconnect();
    }

    /**
     * Rebuilds kmTypeIds from every key in kmTypeValues, mapped through value and joined with
     * commas; three keys, for example, give three ids separated by two commas.
     */
    public void resetKmTypes() {
        if (kmTypeList == null) {
            kmTypeList = new ArrayList<>();
        } else {
            kmTypeList.clear();
        }
        int[] kmTypeKeyArray = CircleStatus.kmTypeValues();
        for (int i = 0; i < kmTypeKeyArray.length; i++) {
            int key = kmTypeKeyArray[i];
            kmTypeList.add(CircleStatus.value(key));
        }
        kmTypeIds = TextUtils.join(",", kmTypeList);
    }

    @Override
    public void handleEventAction(LatestEventAdapter.EventItem item) {
        // Dismisses the events dialog and loads the feed before acting on the tapped item.
        if (eventsDialog != null) {
            eventsDialog.dismiss();
            loadFeed();
        }
        // An enrolment opens the RPM terms page, whose URL is built from the base URL, the OEM id
        // and the token.
        if (item.getEnrolment() != null) {
            ViewNotificationsResponse viewNotificationsResponse = item.getEnrolment();
            String token = viewNotificationsResponse.getToken();
            String oemId = viewNotificationsResponse.getOemID();
            String url = AppConfig.BASE_URL + "terms-and-conditions-rpm/" + oemId + "?token=" + token;
            openRpmEnrolment(url);
        } else if (item.getInvitation() != null) {
            Payload payload = new Gson().fromJson(item.getInvitation().getPayload(), Payload.class);
            Boolean isRedirectTrue = !TextUtils.isEmpty(payload.getRedirectURL());
            String userID = String.valueOf(item.getInvitation().getUserId());
            if (isRedirectTrue) {
                openRpmWeb(userID, payload.getRedirectURL());
            } else {
                openRpmWeb(userID, null);
            }
        } else if (item.getApproval() != null) {
            Payload payload = new Gson().fromJson(item.getApproval().getPayload(), Payload.class);
            Boolean isRedirectTrue = !TextUtils.isEmpty(payload.getRedirectURL());
            String userID = String.valueOf(item.getApproval().getUserId());
            if (isRedirectTrue) {
                openRpmWeb(userID, payload.getRedirectURL());
            } else {
                openRpmWeb(userID, null);
            }
        } else if (item.getCcm() != null) {
            Payload payload = new Gson().fromJson(item.getCcm().getPayload(), Payload.class);
            Boolean isRedirectTrue = !TextUtils.isEmpty(payload.getRedirectURL());
            String userID = String.valueOf(item.getCcm().getUserId());
            if (isRedirectTrue) {
                openRpmWeb(userID, payload.getRedirectURL());
            } else {
                openRpmWeb(userID, null);
            }
        } else {
            // Any other item is an event and opens its detail page without starting a call; the id
            // is turned into a long by way of its string form.
            Intent intent = new Intent(this, EventDetailActivity.class);
            intent.putExtra("EventId",
                    Long.parseLong(item.getEvent().getId() + ""));
            intent.putExtra("EventTitle", item.getEvent().getName());
            intent.putExtra("InitiateCall", false);
            startActivity(intent);
        }
    }

}
