/*
 * Gives profile screens the signed-in user's name, email, phone and image path, read from the
 * session, plus LiveData for the feed and for phone updates. Only the feed and the phone update go
 * through repositories, each created per call. loadUserInfo reads stored session values and makes
 * no request.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetFeedRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdatePhoneNumberRequest;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.FeedRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class ProfileViewModel extends AndroidViewModel {
    /**
     * Until fetchFeed first runs, this is a MediatorLiveData with no sources that never emits.
     */
    private LiveData<Resource<List<FeedInfo>>> feedResult = new MediatorLiveData<>();
    private LiveData<Resource<Boolean>> phoneUpdateResult = new MediatorLiveData<>();

    public UserInfo loadUserInfo() {
        ApiRepository repository = new ApiRepository();
        UserInfo userInfo = new UserInfo();
        // Each value is read from the SessionPreferences singleton at call time. The returned
        // UserInfo is a snapshot and does not update when the session changes.
        userInfo.setFullName(SessionPreferences.getInstance().getFullName());
        userInfo.setEmailId(SessionPreferences.getInstance().getEmail());
        userInfo.setPhoneNo(SessionPreferences.getInstance().getPhoneNo());
        userInfo.setProfileImagePath(SessionPreferences.getInstance().getProfileImageUrl());

        return userInfo;
    }

    public ProfileViewModel(Application application) {
        super(application);
    }

    /**
     * A new FeedRepository is created per call, and the request goes unchanged to getFeed.
     */
    public LiveData<Resource<List<FeedInfo>>> fetchFeed(GetFeedRequest request) {
        feedResult = new FeedRepository().getFeed(request);
        return feedResult;
    }

    /**
     * This is the same repository call that AuthViewModel.updatePhoneNumber makes, but the result
     * is stored in this class's own field.
     */
    public LiveData<Resource<Boolean>> updatePhoneNumber(UpdatePhoneNumberRequest request) {
        phoneUpdateResult = new ApiRepository().updatePhoneNumber(request);
        return phoneUpdateResult;
    }
}
