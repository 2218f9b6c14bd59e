/*
 * Screen where the user rates a doctor for an event. It reads the event id, doctor id, name and
 * photo path from the intent extras, fills the header, and attaches listeners to the buttons,
 * comment field and rating bar. A button click records a status and posts a feedback task to the
 * main thread. buildRequest combines the activity's ids, trimmed comment, whole-star rating, that
 * status and the session user id into a request object marked as an API request.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RateDoctorData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RateDoctorRequest;
import brimetro.thundercloud.com.proclehealthworks.binding.RatingDialogBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.RatingViewModel;

/**
 * Activity for rate doctor option.
 */
public class RateDoctorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Status value for a skipped rating; the proceed path uses 1.
     */
    public static final int SKIP_STATUS = 0;

    private int eventId;

    private int doctorId;

    /**
     * Last status chosen by onClick; buildRequest takes the status as a parameter and does not
     * read this field.
     */
    private int status;

    private String doctorName;

    private String profileImagePath;

    private RatingDialogBaseBinding ratingBinding;

    private Toolbar toolbar;

    RatingViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rate_doctor_layout;
    }

    @Override
    protected void initializeViews() {

        // The binding is inherited from BaseActivity, and the cast requires this layout to produce
        // a RatingDialogBaseBinding.
        ratingBinding = (RatingDialogBaseBinding) binding;

        View toolBarLayout = ratingBinding.mSeparatorView;
        toolbar = toolBarLayout.findViewById(R.id.toolbar);
        viewModel = ViewModelProviders.of(this).get(RatingViewModel.class);
        String title = getString(R.string.rate_the_doctor_title);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);

        //getting data from previous activity
        Bundle arguments = getIntent().getExtras();
        // Each extra is read only when present, so missing keys leave the ids at 0 and the name
        // and path null.
        if (arguments != null) {
            if (arguments.containsKey("event_id")) {
                eventId = arguments.getInt("event_id");
            }

            if (arguments.containsKey("doctor_id")) {
                doctorId = arguments.getInt("doctor_id");
            }

            if (arguments.containsKey("doctor_profile_image_path")) {
                profileImagePath = arguments.getString("doctor_profile_image_path");
            }

            if (arguments.containsKey("doctor_name")) {
                doctorName = arguments.getString("doctor_name");
            }
        }

        // A null name from missing extras leaves the title text empty.
        ratingBinding.mTitleText.setText(doctorName);

        // The thumbnail is loaded only for a non-empty path; otherwise the image view keeps its
        // layout default.
        if (!TextUtils.isEmpty(profileImagePath)) {
            new ImageLoader().loadThumbnail(ratingBinding.mImageView, profileImagePath);
        }

        //Hides the bottom view when keyboard open.
        hideViewWhenKeyboardOpen(R.id.activityRoot, R.id.rateTheDoctorBottomLL);

        //Adding click listener for button click events
        ratingBinding.mCancelButton.setOnClickListener(this);
        ratingBinding.mSubmitButton.setOnClickListener(this);
        ratingBinding.mCommentEdit.setOnTouchListener(new FeedbackTouchListener(this));

        ratingBinding.mRatingBar.setOnRatingBarChangeListener(new RatingCeilListener(this));

    }

    /**
     * Click event for view components.
     * Listener view used to notify click events.
     *
     * @param view Interface for different view component(s) in this module.
     */
    @Override
    public void onClick(View view) {
        // Both known ids post the same feedback task with a different status, and posting to the
        // main looper runs it after this click handler returns.
        switch (view.getId()) {
            case R.id.skipButton:
                status = SKIP_STATUS;
                new Handler(Looper.getMainLooper()).post(new PostFeedbackRunnable(this, status));
                break;

            case R.id.proceedButton:
                status = 1;
                new Handler(Looper.getMainLooper()).post(new PostFeedbackRunnable(this, status));
                break;
            default:
                break;
        }
    }

    static RateDoctorRequest buildRequest(RateDoctorActivity activity, int status) {
        RateDoctorRequest request = new RateDoctorRequest();
        RateDoctorData data = new RateDoctorData();

        data.setDoctorId(activity.doctorId);
        data.setEventId(activity.eventId);
        data.setFeedback(activity.ratingBinding.mCommentEdit.getText().toString().trim());
        // The float rating is truncated, so 3.5 stars is sent as 3.
        data.setRatings((int) activity.ratingBinding.mRatingBar.getRating());
        data.setStatus(status);
        data.setUserId(SessionPreferences.getInstance().getUserId());
        request.setApi(true);
        request.setData(data);

        return request;
    }
}
