/*
 * Wraps the app's remote calls (authentication, verification, password flows, profile, image
 * uploads, lookup lists, documents and session checks) so that each one returns the asLiveData()
 * of an anonymous NetworkBoundResource. In each of these, createCall starts a web-service object
 * with the ValueStore it is given, saveCallResult keeps the response in the anonymous class's own
 * result field, and loadFromDb turns that field into the value placed in a fresh MutableLiveData.
 * The result field is the only link between those two steps, so loadFromDb yields null until
 * saveCallResult has stored something. SessionPreferences is the shared state: login, password
 * change, phone update and profile responses write into it, and the two header helpers read the
 * session key back for later requests.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.communication.request.AcceptRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ChangePasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ContactVerificationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ForgotPasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.request.LoginRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RegisterDeviceTokenRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ResetPasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateFamilyMemberRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdatePhoneNumberRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateProfileRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.AcceptDocumentResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.AreasOfInterest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ChangePasswordResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.City;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Country;
import brimetro.thundercloud.com.proclehealthworks.communication.response.DocumentItemResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.DocumentResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.DocumentTypeResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetAcceptDocumentResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetAreasOfInterestResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCitiesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCountriesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetDocumentResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetFamilyMemberResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetProfileResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetStatesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTimezonesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.LoginResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ProfileResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.RoleDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Province;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ResendVerificationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TermsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TimezoneNameConversionResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UpdatePhoneNumberResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UpdateProfileResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadLicenseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadUserProfileImageResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.webservice.LoginWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.DismissVerificationWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.RegisterDeviceTokenService;
import brimetro.thundercloud.com.proclehealthworks.webservice.ForgotPasswordService;
import brimetro.thundercloud.com.proclehealthworks.webservice.ResendVerificationService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetAreasOfInterestService;
import brimetro.thundercloud.com.proclehealthworks.webservice.ResetPasswordService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetCitiesWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetCountriesWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetDocumentWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetTimezoneNameConversionWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.UpdateFamilyMemberWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetAllFamilyMembersWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.UpdatePhoneNumberWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.UpdateProfileWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.MultipartUploadCall;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetPageContentWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.AcceptWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.ActivateAccountWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetProfileWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.ChangePasswordWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetStatesWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.VerifyContactWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetTimezonesWebService;
import brimetro.thundercloud.com.proclehealthworks.model.AcceptDocumentInfo;
import brimetro.thundercloud.com.proclehealthworks.model.AcceptRequestInfo;
import brimetro.thundercloud.com.proclehealthworks.model.ChangePasswordInfo;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentInfo;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentItemInfo;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentTypeInfo;
import brimetro.thundercloud.com.proclehealthworks.model.LoginInfo;
import brimetro.thundercloud.com.proclehealthworks.model.ProfileTermsInfo;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;

public class ApiRepository {

    /**
     * Log tag for this repository, taken from the fully qualified class name.
     */
    private final String tag = ApiRepository.class.getName();

    /**
     * Builds the header for calls made as a logged-in user, putting the stored session key in as
     * the auth token. A new HeaderData is built on every call, so a key replaced in
     * SessionPreferences, for example by changePassword, is picked up by the next request.
     */
    private HeaderData authHeaderData() {
        HeaderData headerData = new HeaderData();
        headerData.setAuthToken(SessionPreferences.getInstance().getSessionKey());
        return headerData;
    }

    // Sends the stored session key as activation token instead of auth token
    private HeaderData activationHeaderData() {
        // Clearing the auth token explicitly means the request carries only the activation token,
        // whatever HeaderData holds by default; getDocuments and getAcceptDocuments choose this
        // header when isActivation is true.
        HeaderData headerData = new HeaderData();
        headerData.setAuthToken(null);
        headerData.setActivationToken(SessionPreferences.getInstance().getSessionKey());
        return headerData;
    }

    /**
     * Logs in with the given username, password, country and the email and phone tokens. The live
     * data holds true for a "success" status, false for "failure", and null for any other or
     * missing status. On success the session key and user settings are written to
     * SessionPreferences.
     */
    public LiveData<Resource<Boolean>> login(final LoginInfo loginInfo) {
        return new NetworkBoundResource<Boolean, LoginResponse>() {
            // Holds the parsed login response between saveCallResult and loadFromDb; it stays null
            // if no response has been saved.
            LoginResponse result = null;

            @Override
            protected void saveCallResult(LoginResponse valueStore) {
                result = (LoginResponse) valueStore;
                // Session state is written only when the server returns both a session key and the
                // status "success"; a failure or a missing key leaves every stored preference as
                // it was.
                if (result.getSessionKey() != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    String sessionKey = result.getSessionKey();
                    // The boxed user id is unboxed with intValue(), and both ids are stored below
                    // as decimal strings; for example user id 42 and org id 7 become "42" and "7".
                    int userId = result.getData().getUserId().intValue();
                    int orgId = result.getData().getOrgId();
                    // Both organisation flags are read from the org settings object of the login
                    // data and stored below as the patient document upload and telemedicine
                    // recording switches.
                    boolean docSettings = result.getData().getOrgSettings().isPatientDocumentUploadSettings();
                    boolean shareTelemedicineSettings = result.getData().getOrgSettings().isShareTelemedicineRecordingSetting();
                    Integer isEmailVerifiedStatus = result.getData().getIsEmailVerified();
                    Integer isPhoneVerifiedStatus = result.getData().getIsPhoneNumberVerified();
                    boolean isPhoneVerified = result.isPhoneVerified();
                    boolean isEmailVerified = result.isEmailVerified();

                    String orgID = Integer.toString(orgId);
                    String userID = Integer.toString(userId);
                    // The session key saved here is what authHeaderData and activationHeaderData
                    // read back for every later call.
                    SessionPreferences.getInstance().setSessionKey(sessionKey);
                    SessionPreferences.getInstance().setOrgId(orgID);
                    SessionPreferences.getInstance().setUserId(userID);
                    // Stored under the raw key "payment_mode" through saveString rather than a
                    // dedicated setter, so any reader must use the same key string.
                    SessionPreferences.getInstance().saveString("payment_mode", result.getData().getPaymentMode());
                    SessionPreferences.getInstance().setPatientDocumentUploadEnabled(docSettings);
                    SessionPreferences.getInstance().setShareTelemedicineRecordingEnabled(shareTelemedicineSettings);
                    SessionPreferences.getInstance().setDefaultPatientId(result.getData().getDefaultPatientId());

                    // A missing email verified status is stored as -1, so the preference always
                    // receives an int; a number sent by the server is stored unchanged.
                    if (isEmailVerifiedStatus == null) {
                        SessionPreferences.getInstance().setEmailVerifiedStatus(-1);
                    } else {
                        SessionPreferences.getInstance().setEmailVerifiedStatus(isEmailVerifiedStatus);
                    }

                    // Same rule for the phone status: null from the server becomes -1.
                    if (isPhoneVerifiedStatus == null) {
                        SessionPreferences.getInstance().setPhoneNumberVerifiedStatus(-1);
                    } else {
                        SessionPreferences.getInstance().setPhoneNumberVerifiedStatus(isPhoneVerifiedStatus);
                    }

                    // These two booleans come from the response object itself, not from its data,
                    // and are stored alongside the integer statuses above.
                    SessionPreferences.getInstance().setEmailVerified(isEmailVerified);
                    SessionPreferences.getInstance().setPhoneVerified(isPhoneVerified);

                }
            }

            // Maps the saved status to the reported value: "success" gives true, "failure" gives
            // false, and a null result or any other status leaves null. Most of the Boolean calls
            // below repeat this three-way mapping.
            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            // Returning true asks for a network call every time; the only local data is the result
            // field of this instance.
            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            // Starts the login request with the ValueStore supplied by the resource. A null
            // loginInfo creates no web service, so no response reaches saveCallResult from here
            // and loadFromDb keeps producing null.
            @Override
            protected void createCall(ValueStore valueStore) {
                if (loginInfo != null) {
                    new LoginWebService(new LoginRequest(
                            loginInfo.getUsername(), loginInfo.getPassword(), loginInfo.getCountry(), loginInfo.getEmailToken(), loginInfo.getPhoneToken()), valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Sends the given device token to the server under the user's auth header. The outcome is
     * logged and reported as true, false or null from the status, exactly as in login.
     */
    public LiveData<Resource<Boolean>> registerDeviceToken(final String deviceToken) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse result = null;

            @Override
            protected void saveCallResult(BaseResponse valueStore) {
                result = (BaseResponse) valueStore;
                if (result.getStatus() != null && result.getStatus().equals("success")) {
                    // The success log includes the token itself followed directly by the server
                    // message; the failure log carries neither.
                    Log.i(tag, "registen token success - token - " + deviceToken + result.getMessage());
                } else {
                    Log.e(tag, "registen token FAILED - token - ");
                }
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                RegisterDeviceTokenRequest request = new RegisterDeviceTokenRequest(deviceToken);
                // Uses authHeaderData, so the session key must already be stored for the request
                // to carry a token.
                new RegisterDeviceTokenService(authHeaderData(), request, valueStore);
            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Sends the dismiss-verification web call with the auth header and maps its status to true,
     * false or null.
     */
    public LiveData<Resource<Boolean>> requestVerification() {
        // There is no shouldFetch override here, so whether a network call is made depends on
        // NetworkBoundResource's own default.
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse result = null;

            @Override
            protected void saveCallResult(BaseResponse valueStore) {
                result = (BaseResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // This service takes the ValueStore first and the header second, the reverse of
                // several other services in this class.
                new DismissVerificationWebService(valueStore, authHeaderData());
            }
        }.asLiveData();
    }

    /**
     * Submits the caller-built ContactVerificationRequest unchanged with the auth header and
     * reports its status as true, false or null.
     */
    public LiveData<Resource<Boolean>> verifyContact(final ContactVerificationRequest request) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse result = null;

            @Override
            protected void saveCallResult(BaseResponse valueStore) {
                result = (BaseResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new VerifyContactWebService(request, valueStore, authHeaderData());
            }
        }.asLiveData();
    }

    /**
     * Asks the server to resend a verification. verificationType is passed through as given, and
     * its meaning is decided by ResendVerificationService and the server.
     */
    public LiveData<Resource<Boolean>> resendVerification(final int verificationType) {
        return new NetworkBoundResource<Boolean, ResendVerificationResponse>() {
            ResendVerificationResponse result = null;

            @Override
            protected void saveCallResult(ResendVerificationResponse valueStore) {
                result = (ResendVerificationResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new ResendVerificationService(verificationType, valueStore, authHeaderData());
            }
        }.asLiveData();
    }

    /**
     * Starts the forgot-password flow for a username and email. The result is true, false or null
     * from the status; on success the server message is also logged.
     */
    public LiveData<Resource<Boolean>> forgotPassword(final String username, final String email) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse result = null;

            @Override
            protected void saveCallResult(BaseResponse valueStore) {
                result = (BaseResponse) valueStore;
                if (null != result.getStatus()) {
                    if (result.getStatus() != null && (result.getStatus()).equals("success")) {
                        // Only a "success" status is logged; any other status leaves no trace here
                        // and is reported through loadFromDb.
                        Log.i(tag, "forgot password successful message " + result.getMessage());
                    }
                }
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(Boolean data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // Only username is checked. email may be null and goes into ForgotPasswordRequest
                // as is. With a null username no request is made and the live data value stays
                // null.
                if (username != null) {
                    new ForgotPasswordService(new ForgotPasswordRequest(username, email), valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Downloads the text at the given URL and delivers it as one string, or null when no body was
     * read.
     */
    public LiveData<Resource<String>> fetchText(final String url) {
        return new NetworkBoundResource<String, okhttp3.ResponseBody>() {
            String result = null;

            @Override
            protected void saveCallResult(okhttp3.ResponseBody response) {
                // The body is read line by line and each line gets a '\n' appended, so line
                // endings are normalised and a trailing newline is always added; for example
                // "a\r\nb" becomes "a\nb\n", and an empty body gives "".
                okhttp3.ResponseBody body = (okhttp3.ResponseBody) response;
                if (null != body) {
                    StringBuilder total = new StringBuilder();
                    String line;
                    try {
                        // InputStreamReader is built without a charset, so bytes are decoded with
                        // the platform default.
                        BufferedReader r = new BufferedReader(new InputStreamReader(body.byteStream()));
                        while ((line = r.readLine()) != null) {
                            total.append(line).append('\n');
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // result is set only for a non-null body, so a null body leaves it null and
                    // loadFromDb reports null.
                    result = total.toString();
                }
            }

            @NonNull
            @Override
            protected LiveData<String> loadFromDb() {
                MutableLiveData<String> liveData = new MutableLiveData<>();
                String response = null;
                if (result != null) {
                    response = result;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // The URL is passed straight to GetPageContentWebService; no HeaderData is built
                // for this call.
                new GetPageContentWebService(url, valueStore);
            }
        }.asLiveData();
    }

    /**
     * Changes the password with the auth header. On success the server may return a new session
     * key, which replaces the stored one so later calls authenticate with it.
     */
    public LiveData<Resource<Boolean>> changePassword(final ChangePasswordInfo info) {
        return new NetworkBoundResource<Boolean, ChangePasswordResponse>() {
            ChangePasswordResponse result = null;

            @Override
            protected void saveCallResult(ChangePasswordResponse valueStore) {
                result = (ChangePasswordResponse) valueStore;
                if (null != result.getStatus()) {
                    // The stored key is replaced only when a key is present and the status is
                    // "success"; otherwise the old key stays in use.
                    if (result.getSessionKey() != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                        String sessionKey = result.getSessionKey();
                        SessionPreferences.getInstance().setSessionKey(sessionKey);
                    }
                }
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(Boolean data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // A null info makes no call and the live data value stays null.
                if (info != null) {
                    // The constructor receives confirm password, force flag, new password and old
                    // password in that order, so any change to ChangePasswordRequest must keep
                    // this order in step.
                    new ChangePasswordWebService(authHeaderData(),
                            new ChangePasswordRequest(info.getConfirmNewPassword(), info.getForceChange(), info.getNewPassword(), info.getOldPassword()), valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches all family members with the auth header and returns the whole response object on
     * success, or null otherwise.
     */
    public LiveData<Resource<GetFamilyMemberResponse>> getFamilyMembers() {
        return new NetworkBoundResource<GetFamilyMemberResponse, BaseResponse>() {
            GetFamilyMemberResponse result = null;

            @Override
            protected void saveCallResult(BaseResponse valueStore) {
                // The network type is BaseResponse but the value is downcast here, so the service
                // must deliver a GetFamilyMemberResponse; any other subtype would throw
                // ClassCastException.
                result = (GetFamilyMemberResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<GetFamilyMemberResponse> loadFromDb() {
                MutableLiveData<GetFamilyMemberResponse> liveData = new MutableLiveData<>();
                GetFamilyMemberResponse response = null;
                // Success is judged by the status; any other status gives null.
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = result;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new GetAllFamilyMembersWebService(valueStore, authHeaderData());
            }
        }.asLiveData();
    }

    /**
     * Updates the family member identified by familyMemberId with the given request. The result is
     * true or null, never false, as loadFromDb shows.
     */
    public LiveData<Resource<Boolean>> updateFamilyMember(final UpdateFamilyMemberRequest request, String familyMemberId) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse result = null;

            @Override
            protected void saveCallResult(BaseResponse valueStore) {
                result = (BaseResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                // Success is accepted when either the message or the status equals "success"; for
                // example a message "success" with status "failure" still gives true. No branch
                // sets false, so a failed update shows as null.
                if (result != null && result.getMessage() != null && (result.getMessage()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // familyMemberId is not declared final but is captured by the anonymous class,
                // which Java allows because it is never reassigned.
                new UpdateFamilyMemberWebService(valueStore, authHeaderData(), request, familyMemberId);
            }
        }.asLiveData();
    }

    /**
     * Loads the current user's profile. saveCallResult copies display and role information into
     * SessionPreferences, and loadFromDb builds a UserInfo from the same response for the caller,
     * or null when the status is not "success".
     */
    public LiveData<Resource<UserInfo>> getProfile() {
        return new NetworkBoundResource<UserInfo, BaseResponse>() {
            // Declared as the concrete GetProfileResponse while the resource's network type is
            // BaseResponse, so saveCallResult downcasts the value it receives.
            GetProfileResponse result = null;

            @Override
            protected void saveCallResult(BaseResponse valueStore) {
                result = (GetProfileResponse) valueStore;
                if (null != result.getStatus()) {
                    if (result.getStatus() != null && (result.getStatus()).equals("success")) {

                        ProfileResponse responseData = result.getProfileResponse();
                        // The display name is the prefix, a dot and a space, then first and last
                        // names; for example prefix "Dr", first "Ann", last "Lee" gives "Dr. Ann
                        // Lee". A null part is concatenated as the text "null".
                        String displayName = responseData.getPrefix() + ". " + responseData.getFirstName() + " " + responseData.getLastName();
                        // Initials are computed by AppUtils.getInitialPair from the first and last
                        // names and stored next to the full name.
                        String initials = AppUtils.getInitialPair(responseData.getFirstName(), responseData.getLastName());

                        SessionPreferences.getInstance().setFullName(displayName);
                        SessionPreferences.getInstance().setUserInitials(initials);
                        SessionPreferences.getInstance().setEmail(responseData.getEmail());
                        SessionPreferences.getInstance().setPhoneNo(responseData.getPhoneNo());
                        SessionPreferences.getInstance().setOrgName(responseData.getOrganization());
                        SessionPreferences.getInstance().setProfileImageUrl(responseData.getProfileImagePath());
                        // The roles string is split on commas, dropping any spaces around them;
                        // for example "Patient , Doctor" gives ["Patient", "Doctor"]. Spaces at
                        // the very start or end of the whole string are kept, and an empty string
                        // yields a one-element list holding "".
                        List<String> userRolesList = Arrays.asList(responseData.getUserRoles().split("\\s*,\\s*"));
                        boolean isDoctor = false;
                        if (userRolesList != null && !userRolesList.isEmpty()) {
                            // isDoctor becomes true as soon as any role equals "Doctor" ignoring
                            // case, and the break stops later roles from resetting it; for example
                            // ["Patient", "doctor"] gives true.
                            for (String role : userRolesList) {
                                if (role.equalsIgnoreCase("Doctor")) {
                                    isDoctor = true;
                                    break;
                                } else {
                                    isDoctor = false;
                                }
                            }
                        }
                        SessionPreferences.getInstance().setDoctor(isDoctor);

                        // Patient only when it is the single role
                        boolean isPatient = false;
                        // The same split is repeated for the patient check; for example "patient"
                        // alone gives true, while "Patient, Doctor" gives false because the list
                        // has two entries.
                        List<String> userRoles = Arrays.asList(responseData.getUserRoles().split("\\s*,\\s*"));
                        if (userRoles != null && !userRoles.isEmpty()) {
                            if (userRoles.size() == 1 && userRoles.get(0).equalsIgnoreCase("Patient")) {
                                isPatient = true;
                            }
                        }

                        SessionPreferences.getInstance().setPatient(isPatient);
                        // Country, phone code, the two care program flags and the timezone are
                        // copied into the session, so later reads need not refetch the profile.
                        SessionPreferences.getInstance().setCountryName(responseData.getCountry());
                        SessionPreferences.getInstance().setMobileNumberCountryCode(responseData.getCountryPhoneNoCode());
                        SessionPreferences.getInstance().setRpmEnabled(responseData.isRPMEnabled());
                        SessionPreferences.getInstance().setCcmEnabled(responseData.getCCMEnabled());
                        SessionPreferences.getInstance().setUserTimezone(responseData.getTimezone());
                        // The user's own circle is the private circle under the user's id, as the
                        // dashboard builds it; the description shown as circle owner is the summary.
                        SessionPreferences.getInstance().setUserCircleId(responseData.getId());
                        SessionPreferences.getInstance().setUserDescription(responseData.getSummary());
                        // The stored role id depends on the org role flag: getIsOrgRole equal to 1
                        // picks getIorgRoleId, and any other value, including null, picks
                        // getGlobalRoleId. Comparing through Integer.valueOf(1).equals keeps a
                        // null flag from throwing. Without role details the previously stored role
                        // id is left in place.
                        RoleDetailsResponse role = responseData.getRoleDetailsResponse();
                        if (role != null) {
                            SessionPreferences.getInstance().setRoleId(String.valueOf(
                                    Integer.valueOf(1).equals(role.getIsOrgRole()) ? role.getIorgRoleId() : role.getGlobalRoleId()));
                        }
                    }
                }
            }

            // Builds UserInfo only for a "success" status. Full name and email are read back from
            // SessionPreferences, which saveCallResult wrote from this same response, so they are
            // current only if saveCallResult has run first; every other field comes from the
            // response data.
            @NonNull
            @Override
            protected LiveData<UserInfo> loadFromDb() {
                MutableLiveData<UserInfo> liveData = new MutableLiveData<>();
                UserInfo response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    ProfileResponse responseData = result.getProfileResponse();
                    UserInfo userInfo = new UserInfo();
                    userInfo.setFullName(SessionPreferences.getInstance().getFullName());
                    userInfo.setEmailId(SessionPreferences.getInstance().getEmail());
                    // Optional text fields like this one are copied only when non-empty, so an
                    // empty or null value leaves the UserInfo default instead of overwriting it.
                    if (!TextUtils.isEmpty(responseData.getPhoneNo())) {
                        userInfo.setPhoneNo(responseData.getPhoneNo());
                    }
                    userInfo.setPrefix(responseData.getPrefix());
                    userInfo.setFirstName(responseData.getFirstName());
                    userInfo.setLastName(responseData.getLastName());
                    userInfo.setProfileImagePath(responseData.getProfileImagePath());
                    userInfo.setPid(responseData.getPid());
                    userInfo.setOrganization(responseData.getOrganization());
                    userInfo.setHospitalName(responseData.getHospitalName());
                    userInfo.setGender(responseData.getGender());
                    userInfo.setMaritalStatus(responseData.getMaritalStatus());
                    userInfo.setDateOfBirth(responseData.getDateOfBirth());
                    userInfo.setProfileVideoPath(responseData.getProfileVideoPath());
                    userInfo.setUserSpecialities(responseData.getUserSpecialities());
                    userInfo.setSpeciality(responseData.getSpeciality());
                    userInfo.setUserAffiliations(responseData.getUserAffiliations());
                    userInfo.setAffiliations(responseData.getAffiliations());
                    userInfo.setDegree(responseData.getDegree());
                    userInfo.setPractice(responseData.getPractice());
                    userInfo.setYearsOfExperience(responseData.getYearsOfExperience());
                    userInfo.setAwards(responseData.getAwards());
                    userInfo.setSummary(responseData.getSummary());
                    userInfo.setUserFeedbacksResponseList(responseData.getUserFeedbacksResponseList());
                    userInfo.setUserRoles(responseData.getUserRoles());
                    // Total ratings is copied only when present, so a missing rating keeps the
                    // UserInfo default.
                    if (responseData.getTotalRatings() != null) {
                        userInfo.setTotalRatings(responseData.getTotalRatings());
                    }

                    if (!TextUtils.isEmpty(responseData.getInsuranceMemberId())) {
                        userInfo.setInsurance(responseData.getInsuranceMemberId());
                    }
                    if (!TextUtils.isEmpty(responseData.getSsn())) {
                        userInfo.setSsn(responseData.getSsn());
                    }
                    if (!TextUtils.isEmpty(responseData.getEmergencyNo())) {
                        userInfo.setEmergencyNo(responseData.getEmergencyNo());
                    }
                    if (!TextUtils.isEmpty(responseData.getAreasOfInterest())) {
                        userInfo.setAreaOfInterest(responseData.getAreasOfInterest());
                    }
                    if (!TextUtils.isEmpty(responseData.getCustomUrl())) {
                        userInfo.setCustomUrl(responseData.getCustomUrl());
                    }


                    // Each terms entry is copied into a ProfileTermsInfo and kept in the list
                    // whatever its type. Three exact type strings also set a date on the user: the
                    // disclaimer, terms-of-use and release-authorisation types feed
                    // setDisclaimerAcceptedOn, setTermsAcceptedOn and setConsentAcceptedOn.
                    // Matching is exact and case-sensitive, and a null terms list means no list is
                    // set at all.
                    List<TermsResponse> termsResponseList = responseData.getTermsResponse();
                    if (termsResponseList != null) {
                        List<ProfileTermsInfo> profileTermsInfoList = new ArrayList<>();
                        for (TermsResponse termsResponse : termsResponseList) {
                            ProfileTermsInfo profileTermsInfo = new ProfileTermsInfo();
                            profileTermsInfo.setIsUpdated(termsResponse.getIsUpdated());
                            profileTermsInfo.setTermsAndConditionId(termsResponse.getTermsAndConditionId());
                            profileTermsInfo.setTermsType(termsResponse.getTermsType());
                            profileTermsInfo.setTermUpdatedDate(termsResponse.getTermUpdatedDate());
                            profileTermsInfo.setUpdatedAt(termsResponse.getUpdatedAt());
                            profileTermsInfo.setUserAcceptedOn(termsResponse.getUserAcceptedOn());
                            String termsType = profileTermsInfo.getTermsType();
                            String userAcceptedOn = profileTermsInfo.getUserAcceptedOn();
                            // If two entries share one of the three types, the later one in the
                            // list wins, since each match overwrites the same date.
                            if (!TextUtils.isEmpty(termsType)) {
                                if (termsType.equals("Brimetro Healthworks Disclaimer")) {
                                    userInfo.setDisclaimerAcceptedOn(userAcceptedOn);
                                } else if (termsType.equals("Brimetro Terms of Use")) {
                                    userInfo.setTermsAcceptedOn(userAcceptedOn);
                                } else if (termsType.equals("Brimetro Healthworks Authorization to Release Information")) {
                                    userInfo.setConsentAcceptedOn(userAcceptedOn);
                                }
                            }
                            profileTermsInfoList.add(profileTermsInfo);
                        }
                        userInfo.setProfileTermsInfoList(profileTermsInfoList);
                    }

                    if (!TextUtils.isEmpty(responseData.getInsuranceCardImage())) {
                        userInfo.setInsuranceCardImage(responseData.getInsuranceCardImage());
                    }
                    // Copay amounts become text by concatenation with an empty string and are
                    // skipped when zero, so a copay of 0 cannot be told apart from one that was
                    // never set.
                    if (responseData.getCopayOffice() != 0) {
                        userInfo.setCopeyOffice("" + responseData.getCopayOffice());
                    }
                    if (responseData.getCopayEr() != 0) {
                        userInfo.setCopayEr("" + responseData.getCopayEr());
                    }
                    if (responseData.getCopayUrgentCare() != 0) {
                        userInfo.setCopayUrgentCare("" + responseData.getCopayUrgentCare());
                    }
                    if (!TextUtils.isEmpty(responseData.getInsuranceCompanyContactNo())) {
                        userInfo.setInsuranceCompanyContactNo(responseData.getInsuranceCompanyContactNo());
                    }
                    if (!TextUtils.isEmpty(responseData.getMedicalClaimsAddress())) {
                        userInfo.setMedicalClaimsAddress(responseData.getMedicalClaimsAddress());
                    }
                    if (!TextUtils.isEmpty(responseData.getMedicalClaimsZipCode())) {
                        userInfo.setMedicalClaimsZipCode(responseData.getMedicalClaimsZipCode());
                    }
                    if (!TextUtils.isEmpty(responseData.getMedicalClaimsCountry())) {
                        userInfo.setMedicalClaimsCountry(responseData.getMedicalClaimsCountry());
                    }
                    if (!TextUtils.isEmpty(responseData.getMedicalClaimsState())) {
                        userInfo.setMedicalClaimsState(responseData.getMedicalClaimsState());
                    }
                    if (!TextUtils.isEmpty(responseData.getMedicalClaimsCity())) {
                        userInfo.setMedicalClaimsCity(responseData.getMedicalClaimsCity());
                    }
                    if (!TextUtils.isEmpty(responseData.getDriversLicenceCopyImage())) {
                        userInfo.setDriversLicenseCopyImage(responseData.getDriversLicenceCopyImage());
                    }
                    if (!TextUtils.isEmpty(responseData.getFamilyHistory())) {
                        userInfo.setFamilyHistory(responseData.getFamilyHistory());
                    }
                    if (!TextUtils.isEmpty(responseData.getMedicalHistory())) {
                        userInfo.setMedicalHistory(responseData.getMedicalHistory());
                    }
                    if (!TextUtils.isEmpty(responseData.getCurrentTreatment())) {
                        userInfo.setCurrentTreatment(responseData.getCurrentTreatment());
                    }
                    if (!TextUtils.isEmpty(responseData.getAllergies())) {
                        userInfo.setAllergies(responseData.getAllergies());
                    }
                    if (!TextUtils.isEmpty(responseData.getCountryPhoneNoCode())) {
                        userInfo.setCountryPhoneNoCode(responseData.getCountryPhoneNoCode());
                    }
                    // From here on fields are copied unconditionally, so null values from the
                    // response overwrite the UserInfo defaults.
                    userInfo.setActiveFlag(responseData.getActiveFlag());
                    userInfo.setAddress(responseData.getAddress());
                    userInfo.setAssignmentAuthReleaseContent(responseData.isAssisgnmentAuthReleaseContent());
                    userInfo.setCity(responseData.getCity());
                    userInfo.setState(responseData.getState());
                    userInfo.setCountry(responseData.getCountry());
                    userInfo.setCreatedAt(responseData.getCreatedAt());
                    userInfo.setCreatedUserId(responseData.getCreatedUserId());
                    userInfo.setDeleteFlag(responseData.getDeleteFlag());
                    userInfo.setHospitalId(responseData.getHospitalId());
                    userInfo.setId(responseData.getId());
                    userInfo.setInsuranceCompanyName(responseData.getInsuranceCompanyName());
                    // setInsuranceMemberId always receives the member id, even when empty, while
                    // setInsurance above receives it only when non-empty.
                    userInfo.setInsuranceMemberId(responseData.getInsuranceMemberId());
                    userInfo.setMiddleName(responseData.getMiddleName());
                    userInfo.setModifiedUserId(responseData.getModifiedUserId());
                    userInfo.setOrgId(responseData.getOrgId());
                    userInfo.setOrgLogo(responseData.getOrgLogo());

                    userInfo.setZipCode(responseData.getZipCode());
                    userInfo.setUpdatedAt(responseData.getUpdatedAt());
                    userInfo.setPaymentMode(responseData.getPaymentMode());
                    userInfo.setIsResetPassword(responseData.getIsResetPassword());
                    userInfo.setAssignmentAuthReleaseContent(responseData.isAssisgnmentAuthReleaseContent());
                    userInfo.setInsuranceGroupId(responseData.getInsuranceGroupId());
                    userInfo.setInsuranceMemberId(responseData.getInsuranceMemberId());
                    userInfo.setHealthPlan(responseData.getHealthPlan());
                    userInfo.setPayerId(responseData.getPayerId());
                    userInfo.setInsuranceProviderUrl(responseData.getInsuranceProviderUrl());
                    userInfo.setTimezone(responseData.getTimezone());
                    userInfo.setRegisteredMedicalId(responseData.getRegisteredMedicalId());
                    userInfo.setLinkAoiSaoiIds(responseData.getLinkAoiSaoiIds());
                    userInfo.setRPMEnabled(responseData.isRPMEnabled());
                    userInfo.setCCMEnabled(responseData.getCCMEnabled());

                    // As in login, a missing verification status becomes -1 on the returned
                    // UserInfo.
                    if (responseData.getIsEmailVerified() == null) {
                        userInfo.setIsEmailVerified(-1);
                    } else {
                        userInfo.setIsEmailVerified(responseData.getIsEmailVerified());
                    }
                    if (responseData.getIsPhoneNumberVerified() == null) {
                        userInfo.setIsPhoneNumberVerified(-1);
                    } else {
                        userInfo.setIsPhoneNumberVerified(responseData.getIsPhoneNumberVerified());
                    }

                    response = userInfo;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {

                }
                // Any status other than "success", including "failure", reaches here with response
                // still null.
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(UserInfo data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // The profile is requested for the user and org ids stored by login, so those must
                // already be in SessionPreferences for the request to target the right user.
                new GetProfileWebService(SessionPreferences.getInstance().getUserId(), SessionPreferences.getInstance().getOrgId(), authHeaderData(), valueStore);
            }
        }.asLiveData();
    }

    /**
     * Sends a caller-built profile update with the auth header and reports whether it succeeded.
     */
    public LiveData<Resource<Boolean>> updateProfile(final UpdateProfileRequest request) {
        return new NetworkBoundResource<Boolean, UpdateProfileResponse>() {
            UpdateProfileResponse result = null;

            @Override
            protected void saveCallResult(UpdateProfileResponse valueStore) {
                result = (UpdateProfileResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                // response starts as false rather than null, so a missing result or an unknown
                // status is reported as false; only "success" gives true. The other Boolean calls
                // report null in those cases.
                Boolean response = false;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(Boolean data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new UpdateProfileWebService(valueStore, authHeaderData(), request);
            }
        }.asLiveData();
    }

    /**
     * Updates the user's phone number and mirrors the number and country code from the response
     * into SessionPreferences.
     */
    public LiveData<Resource<Boolean>> updatePhoneNumber(final UpdatePhoneNumberRequest request) {
        return new NetworkBoundResource<Boolean, UpdatePhoneNumberResponse>() {
            UpdatePhoneNumberResponse result = null;


            @Override
            protected void saveCallResult(UpdatePhoneNumberResponse valueStore) {
                result = (UpdatePhoneNumberResponse) valueStore;
                // The check looks only at the two values, not at the status, so any response
                // carrying both updates the stored number and country code.
                if (result.getPhoneNo() != null && result.getCountryPhoneNoCode() != null) {
                    SessionPreferences.getInstance().setPhoneNo(result.getPhoneNo());
                    SessionPreferences.getInstance().setMobileNumberCountryCode(result.getCountryPhoneNoCode());
                }
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(Boolean data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // A null request starts no call, leaving the live data value at null.
                if (request != null) {
                    new UpdatePhoneNumberWebService(request, authHeaderData(), valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Uploads the image at a local file path as the user's profile image through a multipart
     * request and returns the parsed response on success, or null otherwise.
     */
    public LiveData<Resource<UploadUserProfileImageResponse>> uploadProfileImage(final String imagePath, final String fileName) {

        // The network type is Object because MultipartUploadCall delivers the raw body, which
        // saveCallResult casts to String and parses with Gson.
        return new NetworkBoundResource<UploadUserProfileImageResponse, Object>() {
            UploadUserProfileImageResponse result = null;

            @Override
            protected void saveCallResult(Object value) {
                Gson gson = new Gson();
                // The cast means the upload call must hand back the body as a String; any other
                // type throws ClassCastException here.
                String response = (String) value;
                result = gson.fromJson(response, UploadUserProfileImageResponse.class);
                // A parsed body without a status is treated as "success"; a status the body itself
                // carried is kept. An empty body parses to null.
                if (result != null && result.getStatus() == null) {
                    result.setStatus("success");
                }
            }

            @NonNull
            @Override
            protected LiveData<UploadUserProfileImageResponse> loadFromDb() {
                MutableLiveData<UploadUserProfileImageResponse> liveData = new MutableLiveData<>();
                UploadUserProfileImageResponse response = null;
                // Only a "success" status, whether sent by the server or defaulted in
                // saveCallResult, returns the response; anything else gives null.
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = result;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(UploadUserProfileImageResponse data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // No upload is started for a null path, so the live data value stays null.
                if (imagePath != null) {
                    // The form field "user_id" is filled from the fileName parameter by string
                    // concatenation; a null fileName is sent as the text "null".
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", "" + fileName);
                    // The endpoint path carries its own query string. Only the bare auth token is
                    // handed to MultipartUploadCall, not the whole HeaderData, and the image goes
                    // in the "profile_image" part.
                    new MultipartUploadCall("updateprofilemedia/v1?api=true", authHeaderData().getAuthToken(), "profile_image", imagePath, params, valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Uploads a driver's licence image the same way as the profile image, but to its own endpoint,
     * under the part name "file", and parsed into an UploadLicenseResponse.
     */
    public LiveData<Resource<UploadLicenseResponse>> uploadDriverLicenseImage(final String imagePath, final String filename) {
        return new NetworkBoundResource<UploadLicenseResponse, Object>() {

            UploadLicenseResponse result = null;

            @Override
            protected void saveCallResult(Object value) {
                Gson gson = new Gson();
                String response = (String) value;
                result = gson.fromJson(response, UploadLicenseResponse.class);
                // As in the profile upload, a parsed body without a status counts as success.
                if (result != null && result.getStatus() == null) {
                    result.setStatus("success");
                }
            }

            @NonNull
            @Override
            protected LiveData<UploadLicenseResponse> loadFromDb() {
                MutableLiveData<UploadLicenseResponse> liveData = new MutableLiveData<>();
                UploadLicenseResponse response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = result;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                }
                // The empty "failure" branch above changes nothing, so every non-success status
                // returns null.
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(UploadLicenseResponse data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // A null image path starts no upload and the live data value stays null.
                if (imagePath != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", "" + filename);
                    // The same form fields as the profile upload: "user_id" from the filename
                    // parameter, and the file in the "file" part.
                    new MultipartUploadCall("org/driverlicenseimage", authHeaderData().getAuthToken(), "file", imagePath, params, valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Uploads an insurance card image. It parses into the same UploadLicenseResponse type as the
     * licence upload, so both follow the same status-defaulting rule.
     */
    public LiveData<Resource<UploadLicenseResponse>> uploadInsuranceCardImage(final String imagePath, final String fileName) {
        return new NetworkBoundResource<UploadLicenseResponse, Object>() {
            UploadLicenseResponse result = null;

            @Override
            protected void saveCallResult(Object value) {
                Gson gson = new Gson();
                String response = (String) value;
                result = gson.fromJson(response, UploadLicenseResponse.class);
                // As in the other uploads, a parsed body with no status is marked "success", and
                // an empty body leaves result null.
                if (result != null && result.getStatus() == null) {
                    result.setStatus("success");
                }
            }

            @NonNull
            @Override
            protected LiveData<UploadLicenseResponse> loadFromDb() {
                MutableLiveData<UploadLicenseResponse> liveData = new MutableLiveData<>();
                UploadLicenseResponse response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = result;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(UploadLicenseResponse data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                if (imagePath != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", "" + fileName);
                    // Only the endpoint differs from the licence upload; the token, part name and
                    // form fields are the same.
                    new MultipartUploadCall("org/userinsurancecardimage", authHeaderData().getAuthToken(), "file", imagePath, params, valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Loads the cities for the given state with the auth header and returns the list on success,
     * null otherwise; the state value is passed to the service unchanged.
     */
    public LiveData<Resource<List<City>>> getCities(final String state) {
        return new NetworkBoundResource<List<City>, GetCitiesResponse>() {

            GetCitiesResponse result = null;

            @Override
            protected void saveCallResult(GetCitiesResponse valueStore) {
                result = (GetCitiesResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<List<City>> loadFromDb() {
                MutableLiveData<List<City>> liveData = new MutableLiveData<>();
                List<City> response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    // On success the list is returned exactly as the response holds it, so it may
                    // itself be null or empty.
                    response = result.getCityList();
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(List<City> data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new GetCitiesWebService(valueStore, authHeaderData(), state);
            }
        }.asLiveData();
    }

    /**
     * Loads the provinces for a country code with the same success rule as getCities.
     */
    public LiveData<Resource<List<Province>>> getStates(final String countryCode) {
        return new NetworkBoundResource<List<Province>, GetStatesResponse>() {
            GetStatesResponse result = null;

            @Override
            protected void saveCallResult(GetStatesResponse valueStore) {
                result = (GetStatesResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<List<Province>> loadFromDb() {
                MutableLiveData<List<Province>> liveData = new MutableLiveData<>();
                List<Province> response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = result.getStateList();
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(List<Province> data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // countryCode is passed to the service unchanged; this method does no validation
                // of it.
                new GetStatesWebService(valueStore, authHeaderData(), countryCode);
            }
        }.asLiveData();
    }

    /**
     * Loads the country list with the auth header; the list on success, null otherwise.
     */
    public LiveData<Resource<List<Country>>> getCountries() {
        return new NetworkBoundResource<List<Country>, GetCountriesResponse>() {

            GetCountriesResponse result = null;

            @Override
            protected void saveCallResult(GetCountriesResponse valueStore) {
                result = (GetCountriesResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<List<Country>> loadFromDb() {
                MutableLiveData<List<Country>> liveData = new MutableLiveData<>();
                List<Country> response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = result.getCountryList();
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(List<Country> data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new GetCountriesWebService(valueStore, authHeaderData());
            }
        }.asLiveData();
    }

    /**
     * Loads the document groups for the stored user and org. isActivation picks activation mode:
     * flag 1 with the activation header, otherwise flag 0 with the auth header.
     */
    public LiveData<Resource<List<DocumentItemInfo>>> getDocuments(final boolean isActivation) {
        return new NetworkBoundResource<List<DocumentItemInfo>, GetDocumentResponse>() {
            GetDocumentResponse result = null;

            @Override
            protected void saveCallResult(GetDocumentResponse valueStore) {
                result = (GetDocumentResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<List<DocumentItemInfo>> loadFromDb() {
                MutableLiveData<List<DocumentItemInfo>> liveData = new MutableLiveData<>();
                List<DocumentItemInfo> response = null;
                // Success here is judged by the absence of an error rather than by a status field,
                // unlike most calls in this class.
                if (result != null && result.getError() == null) {
                    List<DocumentResponse> documentResponseList = result.getDocumentResponseList();
                    // A null or empty group list gives null rather than an empty list, so callers
                    // see the same value as for a failed call.
                    if (documentResponseList != null && !documentResponseList.isEmpty()) {
                        response = new ArrayList<>();
                        for (DocumentResponse documentResponse : documentResponseList) {
                            DocumentItemInfo documentItemInfo = new DocumentItemInfo();
                            documentItemInfo.setTypeId(documentResponse.getTypeId());
                            documentItemInfo.setTypeText(documentResponse.getTypeText());
                            List<DocumentItemResponse> documentItemResponseList = documentResponse.getDocumentItemResponseList();
                            List<DocumentInfo> globalDocumentInfoList = new ArrayList<>();
                            List<DocumentInfo> localDocumentInfoList = new ArrayList<>();
                            // A group with no items never has setDocumentInfoList called, so its
                            // list keeps the DocumentItemInfo default rather than becoming an
                            // empty list.
                            if (documentItemResponseList != null && !documentItemResponseList.isEmpty()) {
                                for (DocumentItemResponse documentItemResponse : documentItemResponseList) {
                                    DocumentInfo documentInfo = new DocumentInfo();
                                    documentInfo.setOrgTermsVersionHospitalId(documentItemResponse.getOrgTermsVersionHospitalId());
                                    documentInfo.setDocumentId(documentItemResponse.getDocumentId());
                                    documentInfo.setOrgId(documentItemResponse.getOrgId());
                                    documentInfo.setTypeId(documentItemResponse.getTypeId());
                                    documentInfo.setDocFilePath(documentItemResponse.getDocFilePath());
                                    documentInfo.setDocumentTitle(documentItemResponse.getDocumentTitle());
                                    documentInfo.setEffectiveDate(documentItemResponse.getEffectiveDate());
                                    documentInfo.setS3Url(documentItemResponse.getS3Url());
                                    documentInfo.setTypeText(documentItemResponse.getTypeText());
                                    documentInfo.setVersion(documentItemResponse.getVersion());
                                    documentInfo.setDeleteFlag(documentItemResponse.getDeleteFlag());
                                    documentInfo.setEnableFlag(documentItemResponse.getEnableFlag());
                                    documentInfo.setExpireFlag(documentItemResponse.getExpireFlag());
                                    documentInfo.setGlobal(documentItemResponse.getGlobal());
                                    if (documentItemResponse.getDocumentTypeResponse() != null) {
                                        DocumentTypeResponse documentTypeResponse = documentItemResponse.getDocumentTypeResponse();
                                        DocumentTypeInfo documentTypeInfo = new DocumentTypeInfo();
                                        documentTypeInfo.setId(documentTypeResponse.getId());
                                        documentTypeInfo.setType(documentTypeResponse.getType());
                                        documentTypeInfo.setGlobal(documentTypeResponse.isGlobal());
                                        documentInfo.setDocumentTypeInfo(documentTypeInfo);
                                    }
                                    // Items are split by the global flag: exactly 1 counts as
                                    // global and every other value as local.
                                    if (documentInfo.getGlobal() == 1) {
                                        globalDocumentInfoList.add(documentInfo);
                                    } else {
                                        localDocumentInfoList.add(documentInfo);
                                    }
                                }
                                // Global documents are listed first
                                List<DocumentInfo> documentInfoList = new ArrayList<>();
                                // Within each part the server's order is kept; for example items A
                                // (local), B (global), C (local) come out as B, A, C.
                                documentInfoList.addAll(globalDocumentInfoList);
                                documentInfoList.addAll(localDocumentInfoList);
                                documentItemInfo.setDocumentInfoList(documentInfoList);
                            }
                            response.add(documentItemInfo);
                        }
                    }
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(List<DocumentItemInfo> data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // userId and orgId are read from SessionPreferences, so they must already be
                // stored before this request is made.
                if (isActivation) {
                    new GetDocumentWebService(SessionPreferences.getInstance().getUserId(), SessionPreferences.getInstance().getOrgId(), 1, activationHeaderData(), valueStore);
                } else {
                    new GetDocumentWebService(SessionPreferences.getInstance().getUserId(), SessionPreferences.getInstance().getOrgId(), 0, authHeaderData(), valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Submits acceptance of the listed documents and returns the accepted entries the server sends
     * back. isActivation chooses the mode flag and header as in getDocuments.
     */
    public LiveData<Resource<List<AcceptDocumentInfo>>> getAcceptDocuments(final List<AcceptRequestInfo> requestInfoList, final boolean isActivation) {
        return new NetworkBoundResource<List<AcceptDocumentInfo>, GetAcceptDocumentResponse>() {
            GetAcceptDocumentResponse result;

            @Override
            protected void saveCallResult(GetAcceptDocumentResponse valueStore) {
                result = (GetAcceptDocumentResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<List<AcceptDocumentInfo>> loadFromDb() {
                MutableLiveData<List<AcceptDocumentInfo>> liveData = new MutableLiveData<>();
                // response starts as an empty list, so a successful reply with no entries gives an
                // empty list, while a missing result gives null.
                List<AcceptDocumentInfo> response = new ArrayList<>();
                if (result != null) {
                    // The error value is logged at debug level even when it is null.
                    Log.d(tag, "accept >> loadFromDb : " + result.getError());
                    // On error the live data is returned without a value
                    if (result.getError() != null) {
                        // A LiveData that was never set does not dispatch to its observers, which
                        // is different from one holding null as on the missing-result path.
                        return liveData;
                    }
                    // Each accepted entry is reduced to its document id, who accepted it, when,
                    // and the effective date.
                    for (AcceptDocumentResponse acceptDocumentResponse : result.getAcceptDocumentResponseList()) {
                        AcceptDocumentInfo acceptDocumentInfo = new AcceptDocumentInfo();
                        acceptDocumentInfo.setDocumentId(acceptDocumentResponse.getDocumentId());
                        acceptDocumentInfo.setAcceptedBy(acceptDocumentResponse.getAcceptedBy());
                        acceptDocumentInfo.setAcceptedOn(acceptDocumentResponse.getAcceptedOn());
                        acceptDocumentInfo.setEffectiveDate(acceptDocumentResponse.getEffectiveDate());
                        response.add(acceptDocumentInfo);
                    }
                } else {
                    response = null;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(List<AcceptDocumentInfo> data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // Each AcceptRequestInfo becomes an AcceptRequest with type id, type text and the
                // two terms-version hospital ids, in that order; requestInfoList must not be null,
                // since it is iterated directly.
                List<AcceptRequest> requestList = new ArrayList<>();
                for (AcceptRequestInfo item : requestInfoList) {
                    requestList.add(new AcceptRequest(item.getTypeId(), item.getTypeText(), item.getOrgTermsVersionHospitalId(), item.getBaseTermsVersionHospitalId()));
                }
                if (isActivation) {
                    new AcceptWebService(SessionPreferences.getInstance().getUserId(), SessionPreferences.getInstance().getOrgId(), requestList, 1, activationHeaderData(), valueStore);
                } else {
                    new AcceptWebService(SessionPreferences.getInstance().getUserId(), SessionPreferences.getInstance().getOrgId(), requestList, 0, authHeaderData(), valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Checks the session by calling ActivateAccountWebService with no header. The response is read
     * as a LoginResponse, but only its status is used, mapped to true, false or null, and nothing
     * is stored in the session.
     */
    public LiveData<Resource<Boolean>> checkSession() {
        return new NetworkBoundResource<Boolean, LoginResponse>() {
            LoginResponse result = null;

            @Override
            protected void saveCallResult(LoginResponse valueStore) {
                result = (LoginResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(Boolean data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // Only the ValueStore is passed; no HeaderData is built for this call.
                new ActivateAccountWebService(valueStore);
            }
        }.asLiveData();
    }

    /**
     * Loads the timezone names as plain strings with the auth header; the list on success, null
     * otherwise.
     */
    public LiveData<Resource<List<String>>> getTimezones() {
        return new NetworkBoundResource<List<String>, GetTimezonesResponse>() {
            GetTimezonesResponse result = null;

            @Override
            protected void saveCallResult(GetTimezonesResponse valueStore) {
                result = (GetTimezonesResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<List<String>> loadFromDb() {
                MutableLiveData<List<String>> liveData = new MutableLiveData<>();
                List<String> response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = result.getTimezoneList();
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(List<String> data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new GetTimezonesWebService(valueStore, authHeaderData());
            }
        }.asLiveData();
    }

    /**
     * Loads areas of interest for the given organisation id, which is passed through unchanged;
     * the list on success, null otherwise.
     */
    public LiveData<Resource<List<AreasOfInterest>>> getAreasOfInterest(int orgId) {
        return new NetworkBoundResource<List<AreasOfInterest>, GetAreasOfInterestResponse>() {
            GetAreasOfInterestResponse result = null;

            @Override
            protected void saveCallResult(GetAreasOfInterestResponse valueStore) {
                result = (GetAreasOfInterestResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<List<AreasOfInterest>> loadFromDb() {
                MutableLiveData<List<AreasOfInterest>> liveData = new MutableLiveData<>();
                List<AreasOfInterest> response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = result.getAreasOfInterests();
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(List<AreasOfInterest> data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // orgId is not declared final but is captured by the anonymous class, which Java
                // allows because it is never reassigned.
                new GetAreasOfInterestService(valueStore, authHeaderData(), orgId);
            }
        }.asLiveData();
    }

    /**
     * Resets a password with a caller-built request and no auth header. The status maps to true,
     * false or null, and although the reply is parsed as a LoginResponse, nothing from it is
     * stored in the session.
     */
    public LiveData<Resource<Boolean>> resetPassword(final ResetPasswordRequest resetRequest) {
        return new NetworkBoundResource<Boolean, LoginResponse>() {
            LoginResponse result = null;

            @Override
            protected void saveCallResult(LoginResponse valueStore) {
                result = (LoginResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();
                Boolean response = null;
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = true;
                } else if (result != null && result.getStatus() != null && (result.getStatus()).equals("failure")) {
                    response = false;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected boolean shouldFetch(Boolean data) {
                return true;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                // A null request makes no call and the live data value stays null.
                if (resetRequest != null) {
                    new ResetPasswordService(resetRequest, valueStore);
                }
            }
        }.asLiveData();
    }

    /**
     * Fetches the timezone name conversion data with the auth header and returns the whole
     * response on success, or null otherwise.
     */
    public LiveData<Resource<TimezoneNameConversionResponse>> getTimezoneNameConversion() {
        // There is no shouldFetch override here, so fetching follows NetworkBoundResource's own
        // default.
        return new NetworkBoundResource<TimezoneNameConversionResponse, BaseResponse>() {
            TimezoneNameConversionResponse result = null;

            @Override
            protected void saveCallResult(BaseResponse valueStore) {
                // As in getFamilyMembers, the BaseResponse is downcast, so the service must
                // deliver a TimezoneNameConversionResponse.
                result = (TimezoneNameConversionResponse) valueStore;
            }

            @NonNull
            @Override
            protected LiveData<TimezoneNameConversionResponse> loadFromDb() {
                MutableLiveData<TimezoneNameConversionResponse> liveData = new MutableLiveData<>();
                TimezoneNameConversionResponse response = null;
                // As in getFamilyMembers, success is judged by the status.
                if (result != null && result.getStatus() != null && (result.getStatus()).equals("success")) {
                    response = result;
                }
                liveData.setValue(response);
                return liveData;
            }

            @Override
            protected void createCall(ValueStore valueStore) {
                new GetTimezoneNameConversionWebService(valueStore, authHeaderData());
            }
        }.asLiveData();
    }

}
