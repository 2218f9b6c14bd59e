/*
 * Gives circle screens LiveData for private and group circle lists, their details, feeds and
 * patients, for sending and answering invites, and for circle image uploads. Each method creates a
 * new CircleRepository, forwards its request, and returns the LiveData it gets back. Every method
 * except the upload also stores that LiveData in its own field, replacing whatever an earlier call
 * left there. Private and group calls are separate methods with separate request types, so one
 * kind never overwrites the other's field.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.request.GetConnectedPrivateCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleFeedRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleFeedRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCirclePatientRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InvitePrivateCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondGroupCircleInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondPrivateCircleInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadCircleProfileImageResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CircleRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircleDetails;
import brimetro.thundercloud.com.proclehealthworks.model.Patient;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

public class CircleViewModel extends AndroidViewModel {
    /**
     * Only fetchPrivateCircles sets this field. It shares its response type with
     * connectedPrivateCircleList, which only fetchConnectedPrivateCircles sets, so the two lists
     * stay apart.
     */
    private LiveData<Resource<GetPrivateCircleListResponse>> privateCircleList;
    private LiveData<Resource<List<GroupCircle>>> groupCircleList;
    private LiveData<Resource<GroupCircleDetails>> groupCircleDetails;
    /**
     * Only fetchCirclePatients sets this field, using the private-circle patient request.
     */
    private LiveData<Resource<List<Patient>>> circlePatients;
    private LiveData<Resource<GetPrivateCircleListResponse>> connectedPrivateCircleList;
    /**
     * Private circle details arrive as a single UserInfo, not as a circle model like the group
     * details.
     */
    private LiveData<Resource<UserInfo>> privateCircleDetails;
    /**
     * Both feed fields hold FeedInfo lists: this one for private feeds and the next for group
     * feeds, each set by its own fetch method.
     */
    private LiveData<Resource<List<FeedInfo>>> privateCircleFeed;
    private LiveData<Resource<List<FeedInfo>>> groupCircleFeed;
    /**
     * This holds the result of sending a private invite, while privateInviteResponse holds the
     * result of answering one. Group invites have only the answering side, in groupInviteResponse.
     */
    private LiveData<Resource<Boolean>> privateInviteResult;
    private LiveData<Resource<Boolean>> privateInviteResponse;
    private LiveData<Resource<Boolean>> groupInviteResponse;

    public CircleViewModel(Application application) {
        super(application);
    }

    /**
     * The request type differs from the one fetchPrivateCircles takes, but both return the same
     * GetPrivateCircleListResponse shape.
     */
    public LiveData<Resource<GetPrivateCircleListResponse>> fetchConnectedPrivateCircles(GetConnectedPrivateCircleListRequest requests) {
        connectedPrivateCircleList = new CircleRepository().getConnectedPrivateCircleList(requests);
        return connectedPrivateCircleList;
    }

    public LiveData<Resource<List<GroupCircle>>> fetchGroupCircles(GetGroupCircleListRequest request) {
        groupCircleList = new CircleRepository().getGroupCircleList(request);
        return groupCircleList;
    }

    public LiveData<Resource<GroupCircleDetails>> fetchGroupCircleDetails(GetGroupCircleDetailsRequest request) {
        groupCircleDetails = new CircleRepository().getGroupCircleDetails(request);
        return groupCircleDetails;
    }

    public LiveData<Resource<List<FeedInfo>>> fetchGroupCircleFeed(GetGroupCircleFeedRequest getGroupCircleFeedRequest) {
        groupCircleFeed = new CircleRepository().getGroupCircleFeed(getGroupCircleFeedRequest);
        return groupCircleFeed;
    }

    /**
     * Patients come from the repository's getPrivateCirclePatients call, driven by a
     * GetPrivateCirclePatientRequest.
     */
    public LiveData<Resource<List<Patient>>> fetchCirclePatients(GetPrivateCirclePatientRequest getPrivateCirclePatientRequest) {
        circlePatients = new CircleRepository().getPrivateCirclePatients(getPrivateCirclePatientRequest);
        return circlePatients;
    }

    public LiveData<Resource<GetPrivateCircleListResponse>> fetchPrivateCircles(GetPrivateCircleListRequest request) {
        privateCircleList = new CircleRepository().getPrivateCircleList(request);
        return privateCircleList;
    }

    public LiveData<Resource<UserInfo>> fetchPrivateCircleDetails(GetPrivateCircleDetailsRequest request) {
        privateCircleDetails = new CircleRepository().getPrivateCircleDetails(request);
        return privateCircleDetails;
    }

    public LiveData<Resource<List<FeedInfo>>> fetchPrivateCircleFeed(GetPrivateCircleFeedRequest getPrivateCircleFeedRequest) {
        privateCircleFeed = new CircleRepository().getPrivateCircleFeed(getPrivateCircleFeedRequest);
        return privateCircleFeed;
    }

    /**
     * The result lands in privateInviteResult, kept apart from the field for answering invites.
     */
    public LiveData<Resource<Boolean>> invitePrivateCircle(InvitePrivateCircleRequest request) {
        privateInviteResult = new CircleRepository().invitePrivateCircle(request);
        return privateInviteResult;
    }

    public LiveData<Resource<Boolean>> respondGroupCircleInvite(RespondGroupCircleInviteRequest request) {
        groupInviteResponse = new CircleRepository().respondGroupCircleInvite(request);
        return groupInviteResponse;
    }

    /**
     * The parameter carries the answer to a private invite. Its LiveData goes into
     * privateInviteResponse, not privateInviteResult.
     */
    public LiveData<Resource<Boolean>> respondPrivateCircleInvite(RespondPrivateCircleInviteRequest privateCircleInviteResponseOptions) {
        privateInviteResponse = new CircleRepository().respondPrivateCircleInvite(privateCircleInviteResponseOptions);
        return privateInviteResponse;
    }

    /**
     * Uploads a new circle profile image from the given path; the response carries the stored
     * image name.
     */
    public LiveData<Resource<UploadCircleProfileImageResponse>> uploadCircleProfileImage(String imagePath) {
        // No field keeps this LiveData, so only the caller holds it.
        return new CircleRepository().uploadCircleProfileImage(imagePath);
    }
}
