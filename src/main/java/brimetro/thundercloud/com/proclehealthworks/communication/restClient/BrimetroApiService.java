package brimetro.thundercloud.com.proclehealthworks.communication.restClient;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import brimetro.thundercloud.com.proclehealthworks.communication.request.AcceptInviteCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.AcceptRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ActivateAccountRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.AddCardRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ChangePasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.CollaborationExpiryRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ContactVerificationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.CreateRoomForCollaborationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.DeleteEventRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EndChatRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventActionRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationGroupRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPersonalRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPrivateRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ExpireCollaborationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ExtendCounterRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ForgotPasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetChatRoomDetailsRequets;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HelplineRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InstantCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InviteMemberForChatRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.InvitePrivateCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.JoinGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.LoginRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.NoteVideoRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.PayNowRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RateDoctorRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RegisterDeviceTokenRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ResendVerificationRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ResetPasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondChatInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondGroupCircleInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondJoinCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.RespondPrivateCircleInviteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveChatRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveCollaborationCallRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ShareKnowledgeRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SubmitTeleMedicineEventDetailsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.TermsRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.TransferOwnershipRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateFamilyMemberRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateGroupCircleRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateNoteRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdatePhoneNumberRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdateProfileRequestBody;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UploadMediaRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.VerifyUserConnectedToOwnerRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.AllAffiliationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ChangePasswordResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.CollaborationCreateRoomResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.DeleteCardResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.EventCreationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetAcceptDocumentResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetAreasOfInterestResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCardAvailableStatusResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCardsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetChatDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetChatHistoryResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetChatNotificationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCitiesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCountriesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetDocumentResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDayResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDetailResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDurationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetFamilyMemberResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetFeedResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetGroupCircleDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetGroupCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetInviteNotificationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetInvoiceDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetInvoiceListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetJoinResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetMediaUrlResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetNonActionableNotificationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetNotificationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPreviousConversationsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCircleListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetPrivateCirclePatientResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetProfileResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetSpecialityResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetStatesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTelemedicineEventDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetTimezonesResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.LoginResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.NoteDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.RateDoctorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ResendVerificationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.SubmitTeleMedicineDetailsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TimezoneNameConversionResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.TransferOwnershipResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UpdatePhoneNumberResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UpdateProfileResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UploadMediaResponse;
import brimetro.thundercloud.com.proclehealthworks.webservice.AddCardResponse;

/***
 Retrofit API service definitions
 */
public interface BrimetroApiService {

    /*
     Href :     Login
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/login")
    Call<LoginResponse> login(@Body LoginRequest loginRequestBody);

    /*
     Href :     Refresh Chat Room Details
     */
    @GET("/api/im/get/{session_id}")
    @Headers({"Content-Type: application/json"})
    Call<GetChatDetailsResponse> refreshChatRoomDetails(@Header("authToken") String authorizationToken,
                                                        @Path("session_id") double sessionId);

    /*
    Href :     Get Profile
    */
    @GET("/api/admin/user/{USER_ID}")
    @Headers({"Content-Type: application/json"})
    Call<GetProfileResponse> getProfile(@Header("authToken") String authorizationToken,
                                        @Path("USER_ID") String userId,
                                        @Query("org_id") String orgID,
                                        @Query("api") boolean isApiRequest);

    /*
    Href :     registerToken
    */
    @Headers({"Content-Type: application/json"})
    @POST("/api/user/device")
    Call<BaseResponse> registerToken(@Header("authToken") String authorizationToken,
                                     @Body RegisterDeviceTokenRequest deviceTokenRequest);

    /*
    Href :     Update Profile
    */
    @Headers({"Content-Type: application/json"})
    @PUT("api/profile")
    Call<UpdateProfileResponse> updateProfile(@Header("authToken") String authorizationToken,
                                              @Body UpdateProfileRequestBody updateProfileRequestBody
    );

    /*
    Href :     Get Invite Notifications
    */
    @GET("/api/im/invitenotification/{user_id}")
    @Headers({"Content-Type: application/json"})
    Call<GetInviteNotificationsResponse> getInviteNotifications(@Header("authToken") String authorizationToken,
                                                                @Path("user_id") String userId);

    /*
    Href :     Resend Verification
    */
    @Headers({"Content-Type: application/json"})
    @POST("api/resend-verification")
    Call<ResendVerificationResponse> resendVerification(@Header("authToken") String authorizationToken,
                                                        @Body ResendVerificationRequest resendVerificationRequest
    );

    /*
    Href :     Accept User Terms
   */
    @Headers({"Content-Type: application/json"})
    @POST("api/accept-user-terms")
    Call<BaseResponse> acceptUserTerms(@Header("authToken") String authorizationToken,
                                       @Body TermsRequest termsRequest);

    /*
    Href :     Accept Updated User Terms
   */
    @Headers({"Content-Type: application/json"})
    @POST("api/accept-updated-user-terms")
    Call<BaseResponse> updateUserTerms(@Header("authToken") String authorizationToken,
                                       @Body TermsRequest termsRequest);

    /*
   Href :     user Forgot Password
  */
    @Headers({"Content-Type: application/json"})
    @POST("api/userforgotpassword")
    Call<BaseResponse> forgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest);


    /*
   Href :     Reset Password
  */
    @Headers({"Content-Type: application/json"})
    @POST("api/userresetpassword")
    Call<LoginResponse> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);

    /*
  Href :     Get Countries
 */
    @GET("api/admin/get-all-countries")
    @Headers({"Content-Type: application/json"})
    Call<GetCountriesResponse> getCountries(@Header("authToken") String authorizationToken);

    /*
  Href :     Get Timezones
 */
    @GET("api/admin/get-all-timezones")
    @Headers({"Content-Type: application/json"})
    Call<GetTimezonesResponse> getTimezones(@Header("authToken") String authorizationToken);

    /*
   Href :     Get States
  */
    @GET("api/admin/get-all-states/{country}")
    @Headers({"Content-Type: application/json"})
    Call<GetStatesResponse> getStates(@Header("authToken") String authorizationToken,
                                      @Path("country") String country);

    /*
    Href :     Get Cities
   */
    @GET("api/admin/get-all-cities/{state}")
    @Headers({"Content-Type: application/json"})
    Call<GetCitiesResponse> getCities(@Header("authToken") String authorizationToken,
                                      @Path("state") String state);


/*
Href :     Change Password
*/
    @PUT("api/profile/changePassword")
    @Headers(value = {"Content-Type: application/json", "Accept: application/json", "Content-Length: 38"})
    Call<ChangePasswordResponse> changePassword(@Header("authToken") String authorizationToken,
                                                @Body ChangePasswordRequest changePasswordRequest
    );

    /*
    Get PreviousConversations Group
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/im/getcollaboration/{user_id}")
    Call<GetPreviousConversationsResponse> getPreviousGroupConversations(@Header("authToken") String authToken,
                                                                         @Path("user_id") int user_id,
                                                                         @Query("group_circle") int group_circle_value,
                                                                         @Query("page") int page,
                                                                         @Query("current_session_id") int currentSessionId);

    /*
    Get PreviousConversations Private
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/im/getcollaboration/{user_id}")
    Call<GetPreviousConversationsResponse> getPreviousPrivateConversations(@Header("authToken") String authToken,
                                                                           @Path("user_id") int user_id,
                                                                           @Query("private_circle") int private_circle_value,
                                                                           @Query("page") int page,
                                                                           @Query("current_session_id") int currentSessionId);

    /*
    Href :     End Chat Room
   */
    @Headers({"Content-Type: application/json"})
    @PUT("api/im/end")
    Call<BaseResponse> endChat(@Header("authToken") String authorizationToken,
                               @Body EndChatRequest endChatRequest);


    /*
   Href :     Respond Chat Invite
  */
    @Headers({"Content-Type: application/json"})
    @POST("api/im/inviteresponse")
    Call<BaseResponse> respondChatInvite(@Header("authToken") String authorizationToken,
                                         @Body RespondChatInviteRequest respondChatInviteRequest);

    /*
   Href :     Get Chat Room Details
  */
    @Headers({"Content-Type: application/json"})
    @POST("api/im/invite")
    Call<GetChatDetailsResponse> getChatRoomDetails(@Header("authToken") String authorizationToken,
                                                    @Body GetChatRoomDetailsRequets getChatRoomDetailsRequets
    );


    /*
   Href :     Save Chat
  */
    @Headers({"Content-Type: application/json"})
    @POST("api/im/savecollaboration")
    Call<BaseResponse> saveChat(@Header("authToken") String authorizationToken,
                                @Body SaveChatRequest saveChatRequest);

    /*
    Href :     Expire Collaboration
   */
    @Headers({"Content-Type: application/json"})
    @POST("/api/instant-collaboration/inviteresponse")
    Call<BaseResponse> expireCollaboration(@Header("authToken") String authorizationToken,
                                           @Body ExpireCollaborationRequest expireCollaborationRequest);

    //    get legal documents api call
    @GET("api/org/{ORG_ID}/legaldocs/user/{USER_ID}?")
    @Headers({"Content-Type: application/json"})
    Call<GetDocumentResponse> getDocuments(@Header("authToken") String accessToken,
                                           @Header("activationtoken") String tokenToAccessActivateAccountApi,
                                           @Path("ORG_ID") String orgId,
                                           @Path("USER_ID") String userId,
                                           @Query("accepted") boolean isAccepted,
                                           @Query("userActivation") int userActivation);

    //    acceptance api call
    @PUT("api/org/{ORG_ID}/legaldocs/user/{USER_ID}/accept")
    @Headers({"Content-Type: application/json"})
    Call<GetAcceptDocumentResponse> accept(@Header("authToken") String accessToken,
                                           @Header("activationtoken") String tokenToAccessActivateAccountApi,
                                           @Path("ORG_ID") String orgId,
                                           @Path("USER_ID") String userId,
                                           @Body List<AcceptRequest> acceptRequest,
                                           @Query("userActivation") int isActivationCleared);

    //    activate account
    @POST("api/activateaccount")
    @Headers({"Content-Type: application/json"})
    Call<LoginResponse> activateAccount(@Body ActivateAccountRequest activateAccountRequest,
                                        @Query("activation_source") String activationSource);


    /*
Href: Get Events
*/
    @Headers("Content-Type: application/json")
    @GET("api/event/monthview/{userId}")
    Call<GetEventResponse> getEvent(@Header("authToken") String authToken,
                                    @Path("userId") Integer userId,
                                    @Query("month") Integer month,
                                    @Query("year") Integer year,
                                    @Query("timeZoneOffset") Integer timeZoneOffset);


    /*
   Href : getEventDay
    */
    @Headers("Content-Type: application/json")
    @GET("api/event/{userId}")
    Call<GetEventDayResponse> getEventDay(@Header("authToken") String authToken,
                                          @Path("userId") Integer userId,
                                          @Query("date") String date,
                                          @Query("timezone_offset") Integer timezoneOffset,
                                          @Query("api") Boolean isFromAPi);

    /*
    Href : getEventDetail
    */
    @Headers("Content-Type: application/json")
    @GET("api/event/get/{eventId}")
    Call<GetEventDetailResponse> getEventDetail(@Header("authToken") String authToken,
                                                @Path("eventId") Long eventId,
                                                @Query("timezone_offset") Integer timezoneOffset);


    /*
    Href :     User Groupcircles List
     */
    @GET("api/usergroupcircles/{userId}")
    @Headers({"Content-Type: application/json"})
    Call<GetGroupCircleListResponse> getGroupCircleList(@Header("authToken") String authorizationToken,
                                                        @Path("userId") Integer userId,
                                                        @Query("start") Integer startIndex,
                                                        @Query("limit") Integer limit,
                                                        @Query("keyword") String keyWord,
                                                        @Query("api") boolean isApiRequest);

    /*
    Href :     User Private Circles List
     */
    @GET("api/userprivatecircles/{userId}")
    @Headers({"Content-Type: application/json"})
    Call<GetPrivateCircleListResponse> getPrivateCircleList(@Header("authToken") String authorizationToken,
                                                            @Path("userId") Integer userId,
                                                            @Query("start") Integer startIndex,
                                                            @Query("limit") Integer limit,
                                                            @Query("keyword") String keyWord,
                                                            @Query("api") boolean isApiRequest);

    /*
    Href :     Get Feed
     */
    @GET("api/search/{userId}")
    @Headers({"Content-Type: application/json"})
    Call<GetFeedResponse> getFeed(@Header("authToken") String authorizationToken,
                                  @Path("userId") Integer userId,
                                  @Query("keyword") String keyword,
                                  @Query("start") Integer start,
                                  @Query("limit") Integer limit,
                                  @Query("updates") String updates,
                                  @Query("media_types") String media_types,
                                  @Query("org_id") Integer org_id);


    /*
     Href         : Create  Group Circle
      */
    @POST("api/circle")
    @Headers({"Content-Type: application/json"})
    Call<BaseResponse> createGroupCircle(@Header("authToken") String authorizationToken,
                                         @Body CreateGroupCircleRequest createGroupCircleRequest);

    /*
    Href         : Update  Group Circle
     */
    @PUT("api/circle")
    @Headers({"Content-Type: application/json"})
    Call<BaseResponse> updateGroupCircle(@Header("authToken") String authorizationToken,
                                         @Body UpdateGroupCircleRequest updateGroupCircleRequest);

    /*
    Href         : delete   Group Circle
     */
    @DELETE("api/circle/{group_id}")
    @Headers({"Content-Type: application/json"})
    Call<BaseResponse> deleteGroupCircle(@Header("authToken") String authorizationToken,
                                         @Path("group_id") int group_id,
                                         @Query("api") boolean api);

    /*
    Href         : join    Group Circle
     */
    @POST("api/circle/join")
    @Headers({"Content-Type: application/json"})
    Call<BaseResponse> joinGroupCircle(@Header("authToken") String authorizationToken,
                                       @Body JoinGroupCircleRequest joinGroupCircleRequest);

    /*
   Href :     Get Group Circle Details
    */
    @GET("api/circle/{GROUP_ID}")
    @Headers({"Content-Type: application/json"})
    Call<GetGroupCircleDetailsResponse> getGroupCircleDetails(@Header("authToken") String authorizationToken,
                                                              @Path("GROUP_ID") int groupId,
                                                              @Query("api") boolean isApiRequest);

    /*
   Href :     Get Groupcircle Feed
    */
    @GET("api/search/{userId}")
    @Headers({"Content-Type: application/json"})
    Call<GetFeedResponse> getGroupCircleFeed(@Header("authToken") String authorizationToken,
                                             @Path("userId") int userId,
                                             @Query("keyword") String keyword,
                                             @Query("start") int start,
                                             @Query("limit") int limit,
                                             @Query("media_types") String mediaTypes,
                                             @Query("group_circle") int groupCircle);

    /*
    Href : Get Notifications
    */
    @Headers("Content-Type: application/json")
    @GET("/api/event/notification")
    Call<GetNotificationResponse> getNotifications(@Header("authToken") String authToken,
                                                   @Query("timezone_offset") String timezoneOffset);

    /*
    Href :     Mark Viewed
     */
    @PUT("api/notification/{id}/viewed")
    @Headers({"Content-Type: application/json"})
    Call<BaseResponse> viewedNotification(@Header("authToken") String authorizationToken,
                                          @Path("id") int idToMark);

    /*
    Href : Get NonActionableNotifications
    */
    @Headers("Content-Type: application/json")
    @GET("api/event/nonacnotification")
    Call<GetNonActionableNotificationsResponse> getNonActionableNotifications(@Header("authToken") String authToken);

    /*
      Href : Group Join
      */
    @GET("api/collaborations/join/{COLLABORATION_ID}")
    @Headers("Content-Type: application/json")
    Call<GetJoinResponse> groupJoin(@Header("authToken") String authToken,
                                    @Path("COLLABORATION_ID") Integer COLLABORATION_ID,
                                    @Query("group_circle") Integer groupCircle);

    /*
      Href : Get Chat History
      */
    @GET("api/getchathistory/{COLLABORATION_ID}")
    @Headers("Content-Type: application/json")
    Call<GetChatHistoryResponse> getChatHistory(@Header("authToken") String authToken,
                                                @Path("COLLABORATION_ID") String COLLABORATION_ID,
                                                @Query("mobile") boolean mobile,
                                                @Query("offset") String offset,
                                                @Query("is_guest_collaboration") Integer is_guest_collaboration

    );

    /*
     Href : Get chat Notifications
     */
    @GET("api/im/invitenotification/{USER_ID}")
    @Headers("Content-Type: application/json")
    Call<GetChatNotificationResponse> getChatNotifiactions(@Header("authToken") String authToken,
                                                           @Path("USER_ID") int USER_ID);

    /*
     Href :     Save Collaboration Call
    */
    @POST("api/collaboration-note")
    @Headers({"Content-Type: application/json"})
    Call<BaseResponse> saveCollaborationCall(@Header("authToken") String authToken,
                                             @Body SaveCollaborationCallRequest saveCollaborationCallRequest);

    /*
    Href :     Create Note
     */
    @Headers("Content-Type: application/json")
    @POST("api/note")
    Call<NoteDetailsResponse> createNote(@Header("authToken") String authToken,
                                         @Body CreateNoteRequest createNoteRequest);

    /*
   Href :     Update Note
    */
    @Headers("Content-Type: application/json")
    @PUT("api/note")
    Call<NoteDetailsResponse> updateNote(@Header("authToken") String authToken,
                                         @Body UpdateNoteRequest updateNoteRequest);

    /*
   Href :     Delete Note
    */
    @Headers("Content-Type: application/json")
    @DELETE("api/note/{note_id}")
    Call<BaseResponse> deleteNote(@Header("authToken") String authToken,
                                  @Path("note_id") int noteId);

    /*
    Href :     Get Shared Users
     */
    @Headers("Content-Type: application/json")
    @GET("api/note/{knowledge_id}")
    Call<NoteDetailsResponse> getSharedUsers(@Header("authToken") String authToken,
                                             @Path("knowledge_id") int knowledge_id);

    /*
    Href :     Verify User Connected To Owner
     */
    @Headers("Content-Type: application/json")
    @POST("api/circle/ownerconnection")
    Call<BaseResponse> verifyUserConnectedToOwnerResponse(@Header("authToken") String authToken,
                                                          @Body VerifyUserConnectedToOwnerRequest verifyUserConnectedToOwnerRequest);


    /*
    Href : Create Room For Collaboration
    */
    @Headers("Content-Type: application/json")
    @POST("api/instant-collaboration")
    Call<CollaborationCreateRoomResponse> createRoomForCollaboration(@Header("authToken") String authToken,
                                                                     @Body CreateRoomForCollaborationRequest createRoomForCollaborationRequest);

    /*
      Href : Collaboration Expiry
      */
    @Headers("Content-Type: application/json")
    @POST("api/instant-collaboration/invite")
    Call<BaseResponse> getCollaborationExpiry(@Header("authToken") String authToken,
                                              @Body CollaborationExpiryRequest collaborationExpiryRequest);

    /*
      Href : Invite Member For Instant Call
      */
    @Headers("Content-Type: application/json")
    @POST("api/instant-collaboration/invitemembers")
    Call<BaseResponse> inviteMemberForInstantCall(@Header("authToken") String authToken,
                                                  @Body InstantCallRequest instantCallRequest);

    /*
      Href : Invite Member For BroadCast Call
      */
    @Headers("Content-Type: application/json")
    @POST("api/instant-within-collaboration/invitemembers")
    Call<BaseResponse> inviteMemberForBroadCastCall(@Header("authToken") String authToken,
                                                    @Body InstantCallRequest instantCallRequest);

    /*
     Href : Accept Invite Call
     */
    @Headers("Content-Type: application/json")
    @POST("/api/instant-collaboration/inviteresponse")
    Call<BaseResponse> acceptInvite(@Header("authToken") String authToken,
                                    @Body AcceptInviteCallRequest acceptInviteCallRequest);

    /*
     Href : Accept Invite Call
     */
    @Headers("Content-Type: application/json")
    @POST("/api/instant-collaboration/inviteresponse")
    Call<BaseResponse> acceptInvite(@Body AcceptInviteCallRequest acceptInviteCallRequest);

    /*
     Href : Rate Doctor
     */
    @Headers("Content-Type: application/json")
    @POST("api/rate-doctor")
    Call<RateDoctorResponse> rateDoctor(@Header("authToken") String authToken,
                                        @Body RateDoctorRequest rateDoctorRequest);

    /*
   Href :     Create Personal Circle Event
    */
    @Headers("Content-Type: application/json")
    @POST("api/event")
    Call<EventCreationResponse> createPersonalCircleEvent(@Header("authToken") String authToken,
                                                          @Body EventCreationPersonalRequest eventCreationPersonalRequest);

    /*
  Href :     Create Group Circle Event
   */
    @Headers("Content-Type: application/json")
    @POST("api/event")
    Call<EventCreationResponse> createGroupCircleEvent(@Header("authToken") String authToken,
                                                       @Body EventCreationGroupRequest eventCreationGroupRequest);

    /*
   Href :     Create Private Circle Event
    */
    @Headers("Content-Type: application/json")
    @POST("api/event")
    Call<EventCreationResponse> createPrivateCircleEvent(@Header("authToken") String authToken,
                                                         @Body EventCreationPrivateRequest eventCreationPrivateRequest);

    /*
    Href : Events Timezone Conversion
    */
    @Headers("Content-Type: application/json")
    @GET("api/timezones")
    Call<TimezoneNameConversionResponse> getTimezoneNameConversionList(@Header("authToken") String authToken);

    /*
    Href : Events Action
    */
    @Headers("Content-Type: application/json")
    @POST("api/event/respondadmininvitation")
    Call<BaseResponse> eventAction(@Header("authToken") String authToken,
                                   @Body EventActionRequest eventActionRequest);

    /*
     Href :     Get Connected Contacts For User
    */
    @GET("api/get-specility-user/")
    @Headers({"Content-Type: application/json"})
    Call<GetPrivateCircleListResponse> getConnectedContactsForUser(@Header("authToken") String authorizationToken,
                                                                   @Query("orgId") int orgId,
                                                                   @Query("patient") boolean isPatient,
                                                                   @Query("specilitySearchText") String searchText,
                                                                   @Query("specilityDoctorName") String name,
                                                                   @Query("api") boolean isApiRequest);

    //**  To Get Connected Private Circle List of user   **//
    @Headers({"Content-Type: application/json"})
    @GET("api/userprivatecircles/{userId}")
    Call<GetPrivateCircleListResponse> getConnectedPrivateCircleList(@Header("authToken") String accessToken,
                                                                     @Path("userId") Integer userId,
                                                                     @Query("patient") boolean isPatient);



     /*
    Href : Delete Event
    */

    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "api/event/{USER_ID}", hasBody = true)
    Call<BaseResponse> deleteEvent(@Header("authToken") String authToken,
                                   @Path("USER_ID") Integer USER_ID,
                                   @Body DeleteEventRequest deleteEventRequest);

    //**  To Get Private Circle Patients   **//
    @GET("api/admin/users")
    @Headers({"Content-Type: application/json"})
    Call<GetPrivateCirclePatientResponse> getPrivateCirclePatients(@Header("authToken") String authorizationToken,
                                                                   @Query("patient_search") String patient,
                                                                   @Query("role_id") int roleId,
                                                                   @Query("org_id") int orgId,
                                                                   @Query("api") boolean isApiRequest);

    /*
   Href :     Get Private Circle Details
    */
    @GET("api/privatecircle/{USER_ID}")
    @Headers({"Content-Type: application/json"})
    Call<GetProfileResponse> getPrivateCircleDetails(@Header("authToken") String authorizationToken,
                                                     @Path("USER_ID") int user_id,
                                                     @Query("org_id") int orgId,
                                                     @Query("status") int status,
                                                     @Query("api") boolean isApiRequest);

    /*
    Href :     Get Private Circle Feed
     */
    @GET("api/search/{userId}")
    @Headers({"Content-Type: application/json"})
    Call<GetFeedResponse> getPrivateCircleFeed(@Header("authToken") String authorizationToken,
                                               @Path("userId") int userId,
                                               @Query("keyword") String keyword,
                                               @Query("start") int start,
                                               @Query("limit") int limit,
                                               @Query("media_types") String mediaTypes,
                                               @Query("private_circle") int group_circle,
                                               @Query("org_id") int orgId);

    /*
   Href         : Invite Private Circle
    */
    @POST("api/inviteprivatecircle/{USER_ID}")
    @Headers({"Content-Type: application/json"})
    Call<BaseResponse> invitePrivateCircle(@Header("authToken") String authorizationToken,
                                           @Path("USER_ID") Integer userId,
                                           @Body InvitePrivateCircleRequest invitePrivateCircleRequest);

    /*
  Href         : join    pRIVATE Circle
   */
    @GET("api/collaborations/join/{COLLABORATION_ID}")
    @Headers({"Content-Type: application/json"})
    Call<GetJoinResponse> join(@Header("authToken") String authorizationToken,
                               @Path("COLLABORATION_ID") Integer COLLABORATION_ID,
                               @Query("private_circle") Integer groupCircle);

    /*
   Href         : Respond    pRIVATE Circle invite
    */
    @POST("api/respondprivatecircle/{USER_ID}")
    @Headers({"Content-Type: application/json"})
    Call<BaseResponse> respondPrivateCircleInvite(@Header("authToken") String authorizationToken,
                                                  @Path("USER_ID") Integer userId,
                                                  @Body RespondPrivateCircleInviteRequest respondPrivateCircleInviteRequest);

    /*
   Href         : Respond    Group Circle invite
    */
    @POST("api/circle/respondadmininvitation")
    @Headers({"Content-Type: application/json"})
    Call<BaseResponse> respondGroupCircleInvite(@Header("authToken") String authorizationToken,
                                                @Body RespondGroupCircleInviteRequest respondGroupCircleInviteRequest,
                                                @Query("api") boolean isFromApi);

    /*
     Href         : Respond    Join Request  Group Circle
      */
    @POST("api/circle/respondjoinrequest/")
    @Headers({"Content-Type: application/json"})
    Call<BaseResponse> respondJoinRequest(@Header("authToken") String authorizationToken,
                                          @Body RespondJoinCircleRequest respondJoinCircleRequest);

    /*
    Href :     Update PhoneNo
    */
    @Headers({"Content-Type: application/json"})
    @PUT("api/profile/phone-number")
    Call<UpdatePhoneNumberResponse> updatePhoneNumber(@Header("authToken") String authorizationToken,
                                                      @Body UpdatePhoneNumberRequest updatePhoneNumberRequest);

    /*
    Href :     Contact Verification
    */
    @Headers({"Content-Type: application/json"})
    @PUT("api/users/{userId}/contact-verification")
    Call<BaseResponse> contactVerification(@Header("authToken") String authorizationToken,
                                           @Path("userId") int userId,
                                           @Body ContactVerificationRequest contactVerificationRequest);

    /*
    Href :     Dismiss Verification
    */
    @Headers({"Content-Type: application/json"})
    @PUT("api/users/{userId}/dismiss-verification")
    Call<BaseResponse> dismissVerification(@Header("authToken") String authorizationToken,
                                           @Path("userId") int userId);


    /*
     Href :     Invite Members For Chat
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/im/invitemembers")
    Call<BaseResponse> inviteMembersForChat(@Header("authToken") String authorizationToken,
                                            @Body InviteMemberForChatRequest inviteMemberForChatRequest);


    /*
      rpm Family Members
       */
    @Headers({"Content-Type: application/json"})
    @GET("api/rpm/users/{userid}/members")
    Call<GetFamilyMemberResponse> getAllFamilyMembers(
            @Header("authToken") String accessToken,
            @Path("userid") String userId);

    /*
  rpm Update Family Members
   */
    @Headers({"Content-Type: application/json"})
    @PUT("api/rpm/users/{userid}/members")
    Call<BaseResponse> updateFamilyMember(
            @Header("authToken") String accessToken,
            @Path("userid") String userId,
            @Body List<UpdateFamilyMemberRequest> updateFamilyMemberRequest);

    /*
        Href : Helpline
       */
    @Headers("Content-Type: application/json")
    @POST("api/brimetro-helpline")
    Call<BaseResponse> helpline(@Header("authToken") String authToken,
                                @Body HelplineRequest helplineRequest);

    /*
     Href : Add Card
    */
    @Headers("Content-Type: application/json")
    @POST("api/payment/add-card")
    Call<AddCardResponse> addCard(@Header("authToken") String authToken,
                                  @Body AddCardRequest addCardRequest);

    /*
     Href : Get Card List
    */
    @Headers("Content-Type: application/json")
    @GET("api/payment/cards")
    Call<GetCardsResponse> getCardList(@Header("authToken") String authToken);


    /*
      Href : Set Default Card
     */
    @Headers("Content-Type: application/json")
    @PUT("api/payment/card/{cardId}")
    Call<BaseResponse> setDefaultCard(@Header("authToken") String authToken,
                                      @Path("cardId") Integer cardId);

    /*
     Href : Delete Card
    */
    @Headers("Content-Type: application/json")
    @DELETE("api/payment/card/{cardId}")
    Call<DeleteCardResponse> deleteCard(@Header("authToken") String authToken,
                                        @Path("cardId") Integer cardId);

    /*
   Href : Get Invoice Details
  */
    @Headers("Content-Type: application/json")
    @GET("admin/org/get-my-invoice-by-id")
    Call<GetInvoiceDetailsResponse> getInvoiceDetails(@Header("authToken") String authToken,
                                                      @Query("orgId") Integer orgId,
                                                      @Query("paymentId") Integer paymentId,
                                                      @Query("transactionType") String transactionType);

    /*
  Href : Get Invoice List
 */
    @Headers("Content-Type: application/json")
    @GET("admin/org/get-all-my-invoice")
    Call<GetInvoiceListResponse> getInvoiceListWithOrgId(@Header("authToken") String authToken,
                                                         @Query("orgId") int orgId);

    /*
       Get Media Url
        */
    @Headers({"Content-Type: application/json"})
    @GET("api/media/s3")
    Call<GetMediaUrlResponse> getMediaUrl(@Header("authToken") String auth,
                                          @Query("mediaId") int mediaId);

    /*
     Delete Media
      */
    @Headers({"Content-Type: application/json"})
    @DELETE("api/media/{media_id}")
    Call<BaseResponse> deleteMedia(@Header("authToken") String auth,
                                   @Path("media_id") int media_id);

    /*
      Href : Extend Counter
     */
    @Headers("Content-Type: application/json")
    @PUT("api/extend-counter")
    Call<BaseResponse> extendCounter(@Header("authToken") String authToken,
                                     @Body ExtendCounterRequest extendCounterRequest);

    /*
      Href : No Charge Extend Counter
     */
    @Headers("Content-Type: application/json")
    @PUT("api/no-charge-extend-counter")
    Call<BaseResponse> noChargeExtendCounter(@Header("authToken") String authToken,
                                             @Body ExtendCounterRequest extendCounterRequest);

    /*
    Href : Pay Now
   */
    @Headers("Content-Type: application/json")
    @POST("admin/org/invoice-pay-now")
    Call<BaseResponse> payNow(@Header("authToken") String authToken,
                              @Body PayNowRequest payNowRequest);

    /*
       Href : Note Video
      */
    @POST("api/media/note-video")
    @Headers("Content-Type: application/json")
    Call<UploadMediaResponse> noteVideo(@Header("authToken") String auth,
                                        @Body NoteVideoRequest noteVideoRequest);

    /*
          Href : UploadMediaResponse
         */
    @POST("api/media/upload/v1")
    @Multipart
    @Headers("Content-Type: multipart/form-data")
    Call<UploadMediaResponse> uploadMedia(@Header("authToken") String auth,
                                          @Body UploadMediaRequest uploadMediaRequest);

    /*
      Href :     Get  All Affiliations
       */
    @GET("api/all-affiliation")
    @Headers({"Content-Type: application/json"})
    Call<AllAffiliationsResponse> getAllAffiliations(@Header("authToken") String authorizationToken);

    /*
     Href :     Get UserCard Available Status
      */
    @GET("api/user-card-check")
    @Headers({"Content-Type: application/json"})
    Call<GetCardAvailableStatusResponse> getCardAvailableStatus(@Header("authToken") String authorizationToken,
                                                                @Query("user_id") int user_id);

    /*
        Href :     Get Areas Of Interest
         */
    @GET("api/get-masterlist-area-of-interests")
    @Headers({"Content-Type: application/json"})
    Call<GetAreasOfInterestResponse> getAreasOfInterest(@Header("authToken") String authorizationToken,
                                                                @Query("status") int status);

    /*
     Get Speciality List
      */
    @Headers({"Content-Type: application/json"})
    @GET("api/admin/get-all-speciality/0")
    Call<GetSpecialityResponse> getSpecialityList(@Header("authToken") String authToken,
                                                  @Query("org_id") int org_id);

    /*
        Get the raw content of the page at the given url
         */
    @GET
    Call<ResponseBody> getPageContent(@Url HttpUrl url);

    /*
            Get Telemedicine Duration
             */
    @Headers({"Content-Type: application/json"})
    @GET("api/get-telemedicine-duration")
    Call<GetEventDurationResponse> getEventDuration(@Header("authToken") String authToken);

    /*
            Submit Telemedicine Event Details
             */
    @Headers({"Content-Type: application/json"})
    @POST("api/telmedcine-event-details")
    Call<SubmitTeleMedicineDetailsResponse> submitTeleMedicineEventDetails(@Header("authToken") String authToken,
                                                                           @Body SubmitTeleMedicineEventDetailsRequest submitTeleMedicineEventDetailsRequest);

    /*
           Transfer Ownership
            */
    @Headers("Content-Type: application/json")
    @PUT("api/collaboration/{collaborationId}/ownerchange")
    Call<TransferOwnershipResponse> transferOwnership(@Header("authToken") String authToken,
                                                      @Path("collaborationId") Integer collaborationId,
                                                      @Body TransferOwnershipRequest transferOwnershipRequest);


    /*
          Get telemedicine event Details
           */
    @Headers("Content-Type: application/json")
    @GET("api/telmedcine-event-details")
    Call<GetTelemedicineEventDetailsResponse> getTelemedicineEventDetails(@Header("authToken") String authToken,
                                                                          @Query("event_id") Integer eventId);

    /*
          Share Knowledge
           */
    @Headers({"Content-Type: application/json"})
    @POST("api/knowledge/share")
    Call<BaseResponse> shareKnowledge(@Header("authToken") String authToken,
                                      @Body ShareKnowledgeRequest shareKnowledgeRequest);

}
