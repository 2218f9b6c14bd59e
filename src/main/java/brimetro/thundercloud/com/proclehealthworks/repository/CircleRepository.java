/*
 * Wraps each circle-related server request in an anonymous NetworkBoundResource and returns the
 * LiveData from its asLiveData, so callers observe a Resource instead of handling raw replies.
 * Each public method follows the same three-step contract. createCall starts a web-service object
 * with an auth value from buildHeader and the ValueStore callback. saveCallResult stores the reply
 * in a field of that anonymous instance. loadFromDb turns the stored reply into the value to
 * publish, keyed on the status string: "success" gives data or true, "failure" gives null or
 * false, and any other outcome gives null. The repository itself holds no fields, so every call
 * builds an independent resource, and the two feed methods share the private toFeedInfoList
 * mapper.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.DeleteGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetConnectedContactsForUserRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetConnectedPrivateCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleFeedRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetGroupCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleFeedRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCircleListRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetPrivateCirclePatientRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InvitePrivateCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.JoinGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondGroupCircleInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondJoinCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondPrivateCircleInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.VerifyUserConnectedToOwnerRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.AllAffiliationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.FeedItemResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetFeedResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetGroupCircleDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetGroupCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCirclePatientResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetProfileResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetSpecialityResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.MediaResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ProfileResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TermsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadCircleProfileImageResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.JoinGroupCircleWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.DeleteGroupCircleWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.RespondGroupCircleInviteService;
import brimetro.thundercloud.com.proclehealthworks.webservice.RespondJoinRequestWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.RespondPrivateCircleInviteWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetConnectedContactsForUserWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetConnectedPrivateCircleListWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetAllAffiliationsWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.UpdateGroupCircleWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetGroupCircleDetailsCall;
import brimetro.thundercloud.com.proclehealthworks.webservice.MultipartUploadCall;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetGroupCircleFeedCall;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetGroupCircleListCall;
import brimetro.thundercloud.com.proclehealthworks.webservice.VerifyUserConnectedToOwnerCall;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetPrivateCircleDetailsWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetPrivateCircleFeedWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetPrivateCircleListWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetPrivateCirclePatientsWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetSpecialityListWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.CreateGroupCircleService;
import brimetro.thundercloud.com.proclehealthworks.webservice.InvitePrivateCircleService;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircleDetails;
import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;
import brimetro.thundercloud.com.proclehealthworks.model.Patient;
import brimetro.thundercloud.com.proclehealthworks.model.ProfileTermsInfo;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Repository for the circle related network calls
 */

public class CircleRepository {

    /**
     * Builds a new HeaderData on every call and fills in only the auth token. The token is read
     * from SessionPreferences when buildHeader runs, which is inside each createCall, so a request
     * uses whatever session key is stored at that moment rather than when the public method was
     * called. Nothing is cached, so no two requests share a HeaderData instance. Any other header
     * field keeps whatever default HeaderData gives it.
     */
    private HeaderData buildHeader() {
        HeaderData headerData = new HeaderData();
        headerData.setAuthToken(SessionPreferences.getInstance().getSessionKey());
        return headerData;
    }

    /**
     * Sends a create-group request and publishes a three-state Boolean. A reply with status
     * "success" gives true, and one with status "failure" gives false. No reply, a reply without a
     * status, or any other status string such as "pending" gives null, which observers cannot tell
     * apart from the empty starting state.
     */
    public LiveData<Resource<Boolean>> createGroupCircle(final CreateGroupCircleRequest createGroupCircleRequest) {
        return new NetworkBoundResource() {

            // Holds the reply between saveCallResult and loadFromDb. It belongs to this one
            // anonymous instance, so two calls to createGroupCircle never see each other's
            // replies. loadFromDb depends on this field having been set first; while it is still
            // null, the else branch publishes null.
            BaseResponse baseResponse = null;

            // With the raw NetworkBoundResource type the reply arrives as Object. The cast assumes
            // the service delivers a BaseResponse, and any other type raises ClassCastException
            // inside this callback.
            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (BaseResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                // Returns true whatever data is passed in, so this resource asks for a network
                // fetch every time instead of settling for stored data.
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                // A new MediatorLiveData is created on each call and given its value at once, with
                // no sources added, so it behaves like a plain holder of one value.
                // LiveData.setValue must run on the main thread, so loadFromDb has to be called
                // there.
                MediatorLiveData<Boolean> values = new MediatorLiveData<>();

                // The null checks on baseResponse and getStatus come first so that equals is never
                // called on null. For example, status "success" sets true, status "failure" sets
                // false, and a null status falls through to the final else and sets null.
                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(true);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(false);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                // A null request starts no service, so the callback is never handed to anything
                // from this resource.
                if (createGroupCircleRequest != null) {
                    // The service object is not stored, so constructing it is the only way this
                    // code starts the request. This constructor takes request, header, callback;
                    // several services below take the header first, so check the order when
                    // changing a call.
                    new CreateGroupCircleService(createGroupCircleRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Sends a delete-group request and maps the reply to the same three-state Boolean: true on
     * "success", false on "failure", null otherwise.
     */
    public LiveData<Resource<Boolean>> deleteGroupCircle(final DeleteGroupCircleRequest deleteGroupCircleRequest) {
        return new NetworkBoundResource() {

            BaseResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                // The cast to BaseResponse means any reply type that extends it is accepted here,
                // because only getStatus is read afterwards.
                baseResponse = (BaseResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MediatorLiveData<Boolean> values = new MediatorLiveData<>();

                // Only the status string decides the result; no other field of the delete reply is
                // looked at.
                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(true);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(false);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                // A null delete request leaves the resource without a started call.
                if (deleteGroupCircleRequest != null) {
                    // The argument order here is header, request, callback, the reverse of
                    // createGroupCircle's service.
                    new DeleteGroupCircleWebService(buildHeader(), deleteGroupCircleRequest, callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches all affiliations and publishes the whole AllAffiliationsResponse on "success". A
     * "failure" reply, or any other outcome, publishes null. This method takes no request, so
     * createCall has nothing to null-check and always starts the service.
     */
    public LiveData<Resource<AllAffiliationsResponse>> getAllAffiliations() {
        return new NetworkBoundResource() {

            // Typed as AllAffiliationsResponse even though it is named like the other methods'
            // BaseResponse fields; saveCallResult casts to this type.
            AllAffiliationsResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (AllAffiliationsResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<AllAffiliationsResponse> loadFromDb() {
                // Declared as MutableLiveData but created as MediatorLiveData. Callers only
                // receive it as LiveData, so the declared type makes no difference outside this
                // method.
                MutableLiveData<AllAffiliationsResponse> values = new MediatorLiveData<>();

                // The inner null test repeats the outer one and always passes here. The early
                // return hands back the same holder that the final return would, so both paths
                // give the same result.
                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    if (baseResponse != null) {
                        values.setValue(baseResponse);
                        return values;
                    }
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    // Failure and the unknown case both publish null, so an observer cannot tell a
                    // server-side failure from a missing reply.
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                // No request object is passed; only the header and callback go to the service.
                new GetAllAffiliationsWebService(buildHeader(), callback);
            }
        }.asLiveData();
    }

    /**
     * Fetches the contacts connected to a user. The reply is read as a
     * GetPrivateCircleListResponse, the same reply type used by both private circle list methods,
     * and the full response object is published on "success".
     */
    public LiveData<Resource<GetPrivateCircleListResponse>> getConnectedContacts(final GetConnectedContactsForUserRequest getConnectedContactsForUserRequest) {
        return new NetworkBoundResource() {

            GetPrivateCircleListResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                // The cast fixes the reply type for this method; if the contacts service delivered
                // a different class, the cast would fail at run time.
                baseResponse = (GetPrivateCircleListResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<GetPrivateCircleListResponse> loadFromDb() {
                MediatorLiveData<GetPrivateCircleListResponse> values = new MediatorLiveData<>();

                // On success the response is passed through whole, so observers do their own
                // unwrapping of the list inside it.
                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(baseResponse);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (getConnectedContactsForUserRequest != null) {
                    // The header goes before the request in this constructor.
                    new GetConnectedContactsForUserWebService(buildHeader(), getConnectedContactsForUserRequest, callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches private circles connected to a user. It publishes the whole
     * GetPrivateCircleListResponse on "success" and null on any other outcome.
     */
    public LiveData<Resource<GetPrivateCircleListResponse>> getConnectedPrivateCircleList(final GetConnectedPrivateCircleListRequest getConnectedPrivateCircleListRequest) {
        return new NetworkBoundResource() {

            GetPrivateCircleListResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (GetPrivateCircleListResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<GetPrivateCircleListResponse> loadFromDb() {
                MediatorLiveData<GetPrivateCircleListResponse> values = new MediatorLiveData<>();

                // The same pass-through as getConnectedContacts. Both methods share the reply
                // class, so a change to its fields affects both observers.
                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(baseResponse);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (getConnectedPrivateCircleListRequest != null) {
                    // This constructor takes the request before the header.
                    new GetConnectedPrivateCircleListWebService(getConnectedPrivateCircleListRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches one group circle's details and publishes only the nested GroupCircleDetails. It is
     * the only method here using the typed NetworkBoundResource, so saveCallResult receives a
     * GetGroupCircleDetailsResponse directly. It does not override shouldFetch, so whatever the
     * base class decides there applies.
     */
    public LiveData<Resource<GroupCircleDetails>> getGroupCircleDetails(final GetGroupCircleDetailsRequest getGroupCircleDetailsRequest) {
        return new NetworkBoundResource<GroupCircleDetails, GetGroupCircleDetailsResponse>() {

            // Has no explicit initialiser; as a field it still starts as null, so loadFromDb
            // before any reply publishes null.
            GetGroupCircleDetailsResponse baseResponse;

            @Override
            protected void saveCallResult(GetGroupCircleDetailsResponse item) {
                // The cast is redundant under the generic signature and has no effect.
                baseResponse = (GetGroupCircleDetailsResponse) item;
            }

            @Override
            protected LiveData<GroupCircleDetails> loadFromDb() {
                MediatorLiveData<GroupCircleDetails> values = new MediatorLiveData<>();

                // Success needs both status "success" and a non-null group detail. A "success"
                // reply with no detail object publishes null, just like a failure. There is no
                // separate "failure" branch in this method.
                if (baseResponse != null && baseResponse.getStatus().equals("success") && baseResponse.getGroupDetailResponse() != null) {
                    values.setValue(baseResponse.getGroupDetailResponse());
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (getGroupCircleDetailsRequest != null) {
                    // Request first, header second for this call class.
                    new GetGroupCircleDetailsCall(getGroupCircleDetailsRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches a group circle's feed and publishes it as FeedInfo models built by toFeedInfoList.
     */
    public LiveData<Resource<List<FeedInfo>>> getGroupCircleFeed(final GetGroupCircleFeedRequest getGroupCircleFeedRequest) {
        return new NetworkBoundResource() {

            GetFeedResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                // Stores the feed reply; the conversion to FeedInfo happens later in loadFromDb,
                // not here.
                baseResponse = (GetFeedResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<List<FeedInfo>> loadFromDb() {
                MediatorLiveData<List<FeedInfo>> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    // The published list can be null even on "success" when the reply's data is
                    // null. It is an empty list when the data is an empty list, so observers must
                    // handle both.
                    values.setValue(toFeedInfoList(baseResponse));
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (getGroupCircleFeedRequest != null) {
                    // Header first, request second for the group feed call.
                    new GetGroupCircleFeedCall(buildHeader(), getGroupCircleFeedRequest, callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches the group circles for a request and publishes the list taken from the reply's data.
     */
    public LiveData<Resource<List<GroupCircle>>> getGroupCircleList(final GetGroupCircleListRequest getGroupCircleListRequest) {
        return new NetworkBoundResource() {

            GetGroupCircleListResponse baseResponse = null;
            // Keeps the last non-null list for the lifetime of this resource instance, not just
            // for one loadFromDb call.
            List<GroupCircle> groupCircles = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (GetGroupCircleListResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<List<GroupCircle>> loadFromDb() {
                MediatorLiveData<List<GroupCircle>> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    // When data is null the field is left as it was. On the first reply that means
                    // null is published; if an earlier reply on this same instance had set a list,
                    // that earlier list is published again. For example, a first reply carrying 3
                    // circles followed by a "success" reply with null data publishes the same 3
                    // circles twice.
                    if (baseResponse.getData() != null) {
                        groupCircles = baseResponse.getData();
                    }
                    values.setValue(groupCircles);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (getGroupCircleListRequest != null) {
                    // Request first, header second here.
                    new GetGroupCircleListCall(getGroupCircleListRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches a private circle member's profile and converts the GetProfileResponse into a
     * UserInfo model. "success" publishes the built UserInfo; any other outcome publishes null.
     */
    public LiveData<Resource<UserInfo>> getPrivateCircleDetails(final GetPrivateCircleDetailsRequest getPrivateCircleDetailsRequest) {
        return new NetworkBoundResource() {

            GetProfileResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (GetProfileResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<UserInfo> loadFromDb() {
                MediatorLiveData<UserInfo> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {

                    // Every field copied below comes from this nested profile object.
                    ProfileResponse profileResponse = baseResponse.getProfileResponse();
                    // A new UserInfo is built per loadFromDb call, so observers never share one
                    // instance between emissions.
                    UserInfo userInfo = new UserInfo();

                    // Full name and email come from SessionPreferences, not from the reply. The
                    // published UserInfo therefore carries the stored session's name and email
                    // next to the fetched profile fields.
                    userInfo.setFullName(SessionPreferences.getInstance().getFullName());
                    userInfo.setEmailId(SessionPreferences.getInstance().getEmail());

                    // TextUtils.isEmpty is true for null or zero-length text, so an absent phone
                    // number leaves UserInfo's own default untouched instead of overwriting it.
                    if (!TextUtils.isEmpty(profileResponse.getPhoneNo())) {
                        userInfo.setPhoneNo(profileResponse.getPhoneNo());
                    }
                    // This block copies fields without any emptiness check, so a null in the reply
                    // becomes null in UserInfo for prefix, names, image path, pid, organization
                    // and the rest down to the private circles.
                    userInfo.setPrefix(profileResponse.getPrefix());
                    userInfo.setFirstName(profileResponse.getFirstName());
                    userInfo.setLastName(profileResponse.getLastName());
                    userInfo.setProfileImagePath(profileResponse.getProfileImagePath());
                    userInfo.setPid(profileResponse.getPid());
                    userInfo.setOrganization(profileResponse.getOrganization());
                    userInfo.setHospitalName(profileResponse.getHospitalName());
                    userInfo.setGender(profileResponse.getGender());
                    userInfo.setMaritalStatus(profileResponse.getMaritalStatus());
                    userInfo.setDateOfBirth(profileResponse.getDateOfBirth());
                    userInfo.setSpeciality(profileResponse.getSpeciality());
                    userInfo.setDegree(profileResponse.getDegree());
                    userInfo.setPractice(profileResponse.getPractice());
                    userInfo.setYearsOfExperience(profileResponse.getYearsOfExperience());
                    userInfo.setAwards(profileResponse.getAwards());
                    userInfo.setSummary(profileResponse.getSummary());
                    userInfo.setGroupCircles(profileResponse.getGroupCircles());
                    userInfo.setPrivateCircles(profileResponse.getPrivateCircles());

                    // The insurance group id is stored through setInsurance, under a different
                    // name than the reply's getter.
                    if (!TextUtils.isEmpty(profileResponse.getInsuranceGroupId())) {
                        userInfo.setInsurance(profileResponse.getInsuranceGroupId());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getSsn())) {
                        userInfo.setSsn(profileResponse.getSsn());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getEmergencyNo())) {
                        userInfo.setEmergencyNo(profileResponse.getEmergencyNo());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getAreasOfInterest())) {
                        userInfo.setAreaOfInterest(profileResponse.getAreasOfInterest());
                    }

                    // Terms entries are converted one by one into ProfileTermsInfo, keeping the
                    // reply's order.
                    List<TermsResponse> termsResponseList = profileResponse.getTermsResponse();

                    // A null terms list means setProfileTermsInfoList is never called. An empty
                    // list still produces and sets an empty ArrayList, so observers can use null
                    // to tell "no terms sent" apart from "no terms".
                    if (termsResponseList != null) {
                        ArrayList<ProfileTermsInfo> profileTermsInfoList = new ArrayList<>();
                        for (TermsResponse termsResponse : termsResponseList) {
                            ProfileTermsInfo profileTermsInfo = new ProfileTermsInfo();
                            // Six fields are copied for each term; any field TermsResponse has
                            // beyond these is dropped.
                            profileTermsInfo.setIsUpdated(termsResponse.getIsUpdated());
                            profileTermsInfo.setTermsAndConditionId(termsResponse.getTermsAndConditionId());
                            profileTermsInfo.setTermsType(termsResponse.getTermsType());
                            profileTermsInfo.setTermUpdatedDate(termsResponse.getTermUpdatedDate());
                            profileTermsInfo.setUpdatedAt(termsResponse.getUpdatedAt());
                            profileTermsInfo.setUserAcceptedOn(termsResponse.getUserAcceptedOn());

                            profileTermsInfoList.add(profileTermsInfo);
                        }
                        userInfo.setProfileTermsInfoList(profileTermsInfoList);
                    }

                    // The image and text fields from here on are only copied when non-empty,
                    // following the same rule as the phone number.
                    if (!TextUtils.isEmpty(profileResponse.getInsuranceCardImage())) {
                        userInfo.setInsuranceCardImage(profileResponse.getInsuranceCardImage());
                    }

                    // The copay amounts are numeric, and zero means "not set", so a zero copay
                    // leaves the UserInfo field untouched. A non-zero value becomes text through
                    // StringBuilder.append; for example, an int of 20 is stored as "20".
                    if (profileResponse.getCopayOffice() != 0) {
                        userInfo.setCopeyOffice(new StringBuilder().append(profileResponse.getCopayOffice()).toString());
                    }
                    // The emergency-room copay follows the same zero-means-skip rule.
                    if (profileResponse.getCopayEr() != 0) {
                        userInfo.setCopayEr(new StringBuilder().append(profileResponse.getCopayEr()).toString());
                    }

                    // The urgent-care copay uses the same rule as well.
                    if (profileResponse.getCopayUrgentCare() != 0) {
                        userInfo.setCopayUrgentCare(new StringBuilder().append(profileResponse.getCopayUrgentCare()).toString());
                    }

                    // Each of the claim and contact fields below is copied only when it has text,
                    // so empty reply values never clear defaults in UserInfo.
                    if (!TextUtils.isEmpty(profileResponse.getInsuranceCompanyContactNo())) {
                        userInfo.setInsuranceCompanyContactNo(profileResponse.getInsuranceCompanyContactNo());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getMedicalClaimsAddress())) {
                        userInfo.setMedicalClaimsAddress(profileResponse.getMedicalClaimsAddress());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getMedicalClaimsZipCode())) {
                        userInfo.setMedicalClaimsZipCode(profileResponse.getMedicalClaimsZipCode());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getMedicalClaimsCountry())) {
                        userInfo.setMedicalClaimsCountry(profileResponse.getMedicalClaimsCountry());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getMedicalClaimsState())) {
                        userInfo.setMedicalClaimsState(profileResponse.getMedicalClaimsState());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getMedicalClaimsCity())) {
                        userInfo.setMedicalClaimsCity(profileResponse.getMedicalClaimsCity());
                    }

                    // The reply getter is spelled Licence while the setter is spelled License;
                    // they are the same field.
                    if (!TextUtils.isEmpty(profileResponse.getDriversLicenceCopyImage())) {
                        userInfo.setDriversLicenseCopyImage(profileResponse.getDriversLicenceCopyImage());
                    }

                    // The history, treatment and allergy texts are also copied only when
                    // non-empty.
                    if (!TextUtils.isEmpty(profileResponse.getFamilyHistory())) {
                        userInfo.setFamilyHistory(profileResponse.getFamilyHistory());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getMedicalHistory())) {
                        userInfo.setMedicalHistory(profileResponse.getMedicalHistory());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getCurrentTreatment())) {
                        userInfo.setCurrentTreatment(profileResponse.getCurrentTreatment());
                    }

                    if (!TextUtils.isEmpty(profileResponse.getAllergies())) {
                        userInfo.setAllergies(profileResponse.getAllergies());
                    }

                    // The UserInfo is published only after every field has been filled, so
                    // observers never see a partly built object.
                    values.setValue(userInfo);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (getPrivateCircleDetailsRequest != null) {
                    // Request first, header second for the profile call.
                    new GetPrivateCircleDetailsWebService(getPrivateCircleDetailsRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Converts a feed reply into FeedInfo models, one per FeedItemResponse, in reply order. It
     * returns null when the reply's data is null and a new list otherwise. getPrivateCircleFeed
     * and getGroupCircleFeed both call it, so a change here alters both feeds.
     */
    private List<FeedInfo> toFeedInfoList(GetFeedResponse getFeedResponse) {
        List<FeedInfo> feedInfos = null;
        if (getFeedResponse.getData() != null) {
            // Read once into a local so the loop works on a single list reference.
            List<FeedItemResponse> feedInfoList = getFeedResponse.getData();
            feedInfos = new ArrayList<>();
            // The size check only skips the loop. Empty data still returns an empty list, not
            // null, because the list was created just above.
            if (feedInfoList.size() > 0) {
                for (FeedItemResponse feedItemResponse : feedInfoList) {
                    FeedInfo feedInfo = new FeedInfo();
                    feedInfo.setFeedId(feedItemResponse.getFeedId());
                    feedInfo.setTitle(feedItemResponse.getTitle());
                    feedInfo.setPrefix(feedItemResponse.getPrefix());
                    feedInfo.setOrganization(feedItemResponse.getOrganization());
                    feedInfo.setMediaType(feedItemResponse.getMediaType());
                    feedInfo.setLastName(feedItemResponse.getLastName());
                    feedInfo.setKnowledgeType(feedItemResponse.getKnowledgeType());
                    feedInfo.setSharedType(feedItemResponse.getSharedType());
                    // The item's profile image path is stored as the FeedInfo image path; media
                    // images are handled separately below.
                    feedInfo.setImagePath(feedItemResponse.getProfileImagePath());
                    feedInfo.setFirstName(feedItemResponse.getFirstName());
                    feedInfo.setpId(feedItemResponse.getpId());
                    feedInfo.setDuration(feedItemResponse.getDuration());
                    feedInfo.setDescription(feedItemResponse.getDescription());
                    // intValue turns the reply's boxed owner id into the int that FeedInfo stores,
                    // so this line needs a non-null owner id on every item.
                    feedInfo.setOwnerId(feedItemResponse.getOwnerId().intValue());
                    feedInfo.setRoles(feedItemResponse.getRoles());
                    feedInfo.setTags(feedItemResponse.getTags());
                    // The shared flag arrives as a number. Only 1 maps to true; 0 or any other
                    // value, such as 2, maps to false.
                    if (feedItemResponse.getShared() == 1) {
                        feedInfo.setShared(true);
                    } else {
                        feedInfo.setShared(false);
                    }
                    // Media is always set to a non-null list, empty when the item's media is null
                    // or has no entries, so callers can iterate it without a null check.
                    ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
                    if (feedItemResponse.getMedia() != null && feedItemResponse.getMedia().size() > 0) {
                        for (MediaResponse mediaResponse : feedItemResponse.getMedia()) {
                            MediaInfo mediaInfo = new MediaInfo();
                            // Each media file path becomes the MediaInfo image path, with the
                            // title and id copied as well.
                            mediaInfo.setImagePath(mediaResponse.getMediaFilePath());
                            mediaInfo.setTitle(mediaResponse.getMediaTitle());
                            mediaInfo.setId(mediaResponse.getMediaId());
                            mediaInfos.add(mediaInfo);
                        }
                    }
                    feedInfo.setMedia(mediaInfos);
                    feedInfos.add(feedInfo);
                }
            }
        }
        return feedInfos;
    }

    /**
     * Fetches a private circle's feed and publishes it through the same toFeedInfoList mapping as
     * the group feed. The result is null or an empty list on "success" when the reply carries null
     * or empty data.
     */
    public LiveData<Resource<List<FeedInfo>>> getPrivateCircleFeed(final GetPrivateCircleFeedRequest getPrivateCircleFeedRequest) {
        return new NetworkBoundResource() {

            GetFeedResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (GetFeedResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<List<FeedInfo>> loadFromDb() {
                MediatorLiveData<List<FeedInfo>> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    // Shares the mapper, so the null-versus-empty rules in toFeedInfoList apply
                    // here too.
                    values.setValue(toFeedInfoList(baseResponse));
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (getPrivateCircleFeedRequest != null) {
                    // Header first, request second for the private feed call.
                    new GetPrivateCircleFeedWebService(buildHeader(), getPrivateCircleFeedRequest, callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches the user's private circles and publishes the whole GetPrivateCircleListResponse on
     * "success", null otherwise.
     */
    public LiveData<Resource<GetPrivateCircleListResponse>> getPrivateCircleList(final GetPrivateCircleListRequest getPrivateCircleListRequest) {
        return new NetworkBoundResource() {

            GetPrivateCircleListResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (GetPrivateCircleListResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<GetPrivateCircleListResponse> loadFromDb() {
                MediatorLiveData<GetPrivateCircleListResponse> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    // The same pass-through as the connected-list methods; observers pull the list
                    // out of the response themselves.
                    values.setValue(baseResponse);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (getPrivateCircleListRequest != null) {
                    // Request first, header second here.
                    new GetPrivateCircleListWebService(getPrivateCircleListRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches the patients of a private circle and publishes the list found under the reply's data
     * object.
     */
    public LiveData<Resource<List<Patient>>> getPrivateCirclePatients(final GetPrivateCirclePatientRequest privateCirclePatientRequest) {
        return new NetworkBoundResource() {

            GetPrivateCirclePatientResponse baseResponse = null;
            // Kept across loadFromDb calls on this instance, the same way groupCircles is in
            // getGroupCircleList.
            List<Patient> patient = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (GetPrivateCirclePatientResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<List<Patient>> loadFromDb() {
                MediatorLiveData<List<Patient>> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    // Only a null data object is checked. If data is present its patient list is
                    // taken as-is, which may itself be null. If data is null, the previously
                    // stored list (null on the first reply) is published again.
                    if (baseResponse.getData() != null) {
                        patient = baseResponse.getData().getPatients();
                    }
                    values.setValue(patient);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (privateCirclePatientRequest != null) {
                    // Header first, request second for the patients call.
                    new GetPrivateCirclePatientsWebService(buildHeader(), privateCirclePatientRequest, callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches specialities for the given string and publishes the whole GetSpecialityResponse on
     * "success", null otherwise. A null string starts no call.
     */
    public LiveData<Resource<GetSpecialityResponse>> getSpeciality(final String speciality) {
        return new NetworkBoundResource() {

            GetSpecialityResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (GetSpecialityResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<GetSpecialityResponse> loadFromDb() {
                // As in getAllAffiliations, declared as MutableLiveData but built as
                // MediatorLiveData; the inner null check below always passes and the early return
                // matches the final one.
                MutableLiveData<GetSpecialityResponse> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    if (baseResponse != null) {
                        values.setValue(baseResponse);
                        return values;
                    }
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (speciality != null) {
                    // The speciality string is passed unchanged, with the header first.
                    new GetSpecialityListWebService(buildHeader(), speciality, callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Sends a private circle invitation and publishes true on "success", false on "failure", null
     * otherwise.
     */
    public LiveData<Resource<Boolean>> invitePrivateCircle(final InvitePrivateCircleRequest invitePrivateCircleRequest) {
        return new NetworkBoundResource() {

            BaseResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (BaseResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MediatorLiveData<Boolean> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(true);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(false);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (invitePrivateCircleRequest != null) {
                    // Request first, header second for the invite call.
                    new InvitePrivateCircleService(invitePrivateCircleRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Sends a request to join a group circle and maps the reply to the same three-state Boolean.
     */
    public LiveData<Resource<Boolean>> joinGroupCircle(final JoinGroupCircleRequest joinGroupCircleRequest) {
        return new NetworkBoundResource() {

            BaseResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (BaseResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MediatorLiveData<Boolean> values = new MediatorLiveData<>();

                // Only the status string is read; no other reply field affects the result of a
                // join.
                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(true);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(false);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (joinGroupCircleRequest != null) {
                    // Request first, header second for the join call.
                    new JoinGroupCircleWebService(joinGroupCircleRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Sends the user's answer to a group circle invitation. The Boolean reports whether the server
     * accepted the request, not whether the invite was accepted or declined.
     */
    public LiveData<Resource<Boolean>> respondGroupCircleInvite(final RespondGroupCircleInviteRequest respondGroupCircleInviteRequest) {
        return new NetworkBoundResource() {

            BaseResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (BaseResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MediatorLiveData<Boolean> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(true);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(false);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (respondGroupCircleInviteRequest != null) {
                    // Request first, header second here.
                    new RespondGroupCircleInviteService(respondGroupCircleInviteRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Sends the owner's answer to a join request and reports the server status as a three-state
     * Boolean.
     */
    public LiveData<Resource<Boolean>> respondJoinCircle(final RespondJoinCircleRequest respondJoinCircleRequest) {
        return new NetworkBoundResource() {

            BaseResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (BaseResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MediatorLiveData<Boolean> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(true);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(false);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (respondJoinCircleRequest != null) {
                    // The request class and the service class carry different names for the same
                    // join-response action.
                    new RespondJoinRequestWebService(respondJoinCircleRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Sends the answer to a private circle invitation and reports true, false or null from the
     * status string.
     */
    public LiveData<Resource<Boolean>> respondPrivateCircleInvite(final RespondPrivateCircleInviteRequest respondPrivateCircleInviteRequest) {
        return new NetworkBoundResource() {

            BaseResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (BaseResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MediatorLiveData<Boolean> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(true);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(false);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (respondPrivateCircleInviteRequest != null) {
                    // Request first, header second for this call.
                    new RespondPrivateCircleInviteWebService(respondPrivateCircleInviteRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Sends an update to a group circle and reports true on "success", false on "failure", null
     * otherwise.
     */
    public LiveData<Resource<Boolean>> updateGroupCircle(final UpdateGroupCircleRequest updateGroupCircleRequest) {
        return new NetworkBoundResource() {

            BaseResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (BaseResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MediatorLiveData<Boolean> values = new MediatorLiveData<>();

                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(true);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(false);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (updateGroupCircleRequest != null) {
                    // Request first, header second for the update call.
                    new UpdateGroupCircleWebService(updateGroupCircleRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Uploads an image file for a circle through a multipart call and publishes the parsed
     * UploadCircleProfileImageResponse on "success", null otherwise. This is the only method where
     * the reply arrives as text that this class parses itself.
     */
    public LiveData<Resource<UploadCircleProfileImageResponse>> uploadCircleProfileImage(final String imagePath) {
        return new NetworkBoundResource() {

            // Filled by parsing JSON in saveCallResult, not by a direct cast like the other
            // methods.
            UploadCircleProfileImageResponse baseResponse = null;

            // The item is cast to String, so a non-String reply raises ClassCastException. Gson
            // returns null for a null string, leaving baseResponse null so loadFromDb publishes
            // null. Malformed JSON makes fromJson throw JsonSyntaxException out of this callback.
            @Override
            protected void saveCallResult(Object item) {
                // The upload call delivers the raw JSON body
                baseResponse = (new Gson()).fromJson((String) item, UploadCircleProfileImageResponse.class);
                // A parsed body without a status is treated as "success". A status the body
                // itself carried is kept as it is.
                if (baseResponse != null && baseResponse.getStatus() == null) {
                    baseResponse.setStatus("success");
                }
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<UploadCircleProfileImageResponse> loadFromDb() {
                MediatorLiveData<UploadCircleProfileImageResponse> values = new MediatorLiveData<>();

                // Because saveCallResult sets "success" on a parsed body that has no status, any
                // parsed body without one is published here as the response itself.
                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(baseResponse);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    // A body whose own status is "failure" publishes null, the same as no reply at
                    // all.
                    values.setValue(null);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                // A null image path starts no upload.
                if (imagePath != null) {
                    // The extra-parameter map is empty, so only the path, the token, the
                    // "circle_image" label and the file path are handed to the upload call.
                    HashMap<String, String> params = new HashMap<>();
                    // The upload takes the raw token string instead of a HeaderData, so a header
                    // is built only to read its token. The endpoint is given as the relative path
                    // "api/circle/media".
                    new MultipartUploadCall("api/circle/media", buildHeader().getAuthToken(), "circle_image", imagePath, params, callback);
                }
            }
        }.asLiveData();
    }

    /**
     * Asks the server whether the user is connected to a circle owner. true means the reply status
     * was "success", false means "failure", and null covers every other outcome.
     */
    public LiveData<Resource<Boolean>> verifyUserConnectedToOwner(final VerifyUserConnectedToOwnerRequest verifyUserConnectedToOwnerRequest) {
        return new NetworkBoundResource() {

            BaseResponse baseResponse = null;

            @Override
            protected void saveCallResult(Object item) {
                baseResponse = (BaseResponse) item;
            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected LiveData<Boolean> loadFromDb() {
                MediatorLiveData<Boolean> values = new MediatorLiveData<>();

                // The answer comes from the status string alone; no other field of the reply is
                // read.
                if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("success")) {
                    values.setValue(true);
                }
                else if (baseResponse != null && baseResponse.getStatus() != null && baseResponse.getStatus().equals("failure")) {
                    values.setValue(false);
                } else {
                    values.setValue(null);
                }
                return values;
            }

            @Override
            protected void createCall(ValueStore callback) {
                if (verifyUserConnectedToOwnerRequest != null) {
                    // Request first, header second for the verification call.
                    new VerifyUserConnectedToOwnerCall(verifyUserConnectedToOwnerRequest, buildHeader(), callback);
                }
            }
        }.asLiveData();
    }
}
