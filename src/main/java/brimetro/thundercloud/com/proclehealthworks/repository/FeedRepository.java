/*
 * Fetches the feed for a GetFeedRequest and turns each FeedItemResponse into a FeedInfo carrying
 * its own MediaInfo list, exposed as LiveData<Resource<List<FeedInfo>>>. createCall builds a
 * header holding the current session key and passes it, the request and the ValueStore handler to
 * GetFeedTask. saveCallResult keeps the raw response, and loadFromDb does the whole conversion
 * from that stored response. During conversion, the session's doctor flag and user id decide for
 * each item whether the author's real name may be shown.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetFeedRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.FeedItemResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetFeedResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.MediaResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetFeedTask;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

public class FeedRepository {
    public FeedRepository(){

    }

    public LiveData<Resource<List<FeedInfo>>> getFeed(final GetFeedRequest getFeedRequest){
        return new NetworkBoundResource<List<FeedInfo>,GetFeedResponse>(){
            GetFeedResponse response = null;
            // Fields of the anonymous resource rather than locals. media is replaced for every
            // feed item, so no two FeedInfo objects share a media list.
            List<MediaInfo> media = null;
            // Assigned only when the status is "success" and data is non-null. In every other path
            // it keeps its earlier value, which is null on the first pass.
            List<FeedInfo> feedInfoList = null;

            @Override
            protected void saveCallResult(@androidx.annotation.Nullable GetFeedResponse item) {
                response = item;
            }
            @Override
            protected boolean shouldFetch(@androidx.annotation.Nullable List<FeedInfo> data) {
                return true;
            }

            @Override
            protected LiveData<List<FeedInfo>> loadFromDb() {
                androidx.lifecycle.MutableLiveData<List<FeedInfo>> listMutableLiveData = new androidx.lifecycle.MediatorLiveData<>();
                if (response != null && response.getStatus() != null) {
                    if (response.getStatus().equals("success")) {
                        // If the status is "success" but data is null, feedInfoList is never
                        // rebuilt and its current value, null on the first pass, is emitted. An
                        // empty data list instead emits a new empty list.
                        if (response.getData() != null) {
                            List<FeedItemResponse> feedItemResponses = response.getData();
                            feedInfoList = new ArrayList<>();
                            // Both session values are read once per loadFromDb pass and reused for
                            // every item in the loop.
                            boolean isDoctor = SessionPreferences.getInstance().isDoctor();
                            // The stored user id is a string and is parsed to an int so it can be
                            // compared with each item's owner id below.
                            int currentUserId = Integer.parseInt(SessionPreferences.getInstance().getUserId());
                            if (feedItemResponses.size() > 0) {
                                for (FeedItemResponse feedItemResponse : feedItemResponses) {
                                    FeedInfo feedInfo = new FeedInfo();
                                    feedInfo.setTitle(feedItemResponse.getTitle());
                                    feedInfo.setPrefix(feedItemResponse.getPrefix());
                                    feedInfo.setOrganization(feedItemResponse.getOrganization());
                                    feedInfo.setMediaType(feedItemResponse.getMediaType());
                                    feedInfo.setLastName(feedItemResponse.getLastName());
                                    feedInfo.setKnowledgeType(feedItemResponse.getKnowledgeType());
                                    feedInfo.setSharedType(feedItemResponse.getSharedType());
                                    feedInfo.setImagePath(feedItemResponse.getProfileImagePath());
                                    feedInfo.setFirstName(feedItemResponse.getFirstName());
                                    feedInfo.setDuration(feedItemResponse.getDuration());
                                    feedInfo.setDescription(feedItemResponse.getDescription());
                                    feedInfo.setTags(feedItemResponse.getTags());
                                    feedInfo.setFeedId(feedItemResponse.getFeedId());
                                    // getOwnerId is unboxed with intValue. The same owner id is
                                    // compared with currentUserId further down.
                                    feedInfo.setOwnerId(feedItemResponse.getOwnerId().intValue());
                                    feedInfo.setpId(feedItemResponse.getpId());
                                    feedInfo.setCollaborationId(feedItemResponse.getCollaborationId());
                                    feedInfo.setRoles(feedItemResponse.getRoles());
                                    feedInfo.setGuestChat(feedItemResponse.getGuestChat());
                                    // Only a shared value of exactly 1 marks the item as shared;
                                    // 0, 2 or any other value gives false.
                                    if (feedItemResponse.getShared() == 1) {
                                        feedInfo.setShared(true);
                                    } else {
                                        feedInfo.setShared(false);
                                    }
                                    // Non-doctors see the real name of a patient-role author only on their own posts
                                    boolean isPatientFeed = AppUtils.isPatientRole(feedItemResponse.getRoles());
                                    // Worked case: a non-doctor with user id 12 viewing a
                                    // patient-role post owned by 12 gets true. The same post owned
                                    // by 40 gets false. A doctor viewer, or an author without the
                                    // patient role, always gets true.
                                    if (isDoctor || !isPatientFeed || currentUserId == feedItemResponse.getOwnerId()) {
                                        feedInfo.setShowActualName(true);
                                    } else {
                                        feedInfo.setShowActualName(false);
                                    }
                                    // A new list is created even when the item has no media.
                                    // setMedia therefore always receives a non-null list, which is
                                    // empty when getMedia is null or empty.
                                    media = new ArrayList<>();
                                    if (feedItemResponse.getMedia() != null) {
                                        if (feedItemResponse.getMedia().size() > 0) {
                                            for (MediaResponse mediaResponse : feedItemResponse.getMedia()) {
                                                MediaInfo mediaInfo = new MediaInfo();
                                                mediaInfo.setImagePath(mediaResponse.getMediaFilePath());
                                                mediaInfo.setTitle(mediaResponse.getMediaTitle());
                                                mediaInfo.setId(mediaResponse.getMediaId());
                                                media.add(mediaInfo);
                                            }
                                        }
                                    }
                                    feedInfo.setMedia(media);
                                    feedInfoList.add(feedInfo);
                                }
                            }

                        }
                        // Reached on every "success" status, including the case where data was
                        // null, so the emitted list may be null, empty or filled.
                        listMutableLiveData.setValue(feedInfoList);
                    } else {
                        listMutableLiveData.setValue(null);

                    }
                }else{
                    listMutableLiveData.setValue(null);
                }
                return listMutableLiveData;
            }

            @Override
            protected void createCall(ValueStore webServiceHandler) {
                // A null request creates no task. The header is built inline from the session key
                // read at call time, the same lookup buildHeader does in the other repositories.
                if(getFeedRequest != null){
                    HeaderData headerData = new HeaderData();
                    SessionPreferences sessionPreferences = SessionPreferences.getInstance();
                    String sessionKey = sessionPreferences.getSessionKey();
                    headerData.setAuthToken(sessionKey);
                    GetFeedTask getFeedTask = new GetFeedTask(headerData,getFeedRequest,webServiceHandler);
                }
            }
        }.asLiveData();
    }
}
