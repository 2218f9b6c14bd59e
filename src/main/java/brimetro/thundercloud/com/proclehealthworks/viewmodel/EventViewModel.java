/*
 * Gives event screens LiveData for creating personal and private events, setting an event's
 * status, and reading durations, event dates, per-day lists and event details. Each method creates
 * a new EventRepository, forwards its arguments unchanged, and stores the returned LiveData in a
 * field before returning it. Later calls replace earlier values. Fields that start as a
 * MediatorLiveData with no sources never emit until their method first runs.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPersonalRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventCreationPrivateRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.EventDayRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.GetEventRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.EventCreationResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetEventDurationResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.EventRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.EventDayInfo;
import brimetro.thundercloud.com.proclehealthworks.model.EventDetailInfo;

public class EventViewModel extends AndroidViewModel {
    /**
     * The personal and private create calls return the same response type, but each stores it in
     * its own field.
     */
    private LiveData<Resource<EventCreationResponse>> personalEventResult;
    private LiveData<Resource<EventCreationResponse>> privateEventResult;
    /**
     * getEvents yields plain Integer values here, not event objects; what they denote is decided
     * by the repository.
     */
    private LiveData<Resource<List<Integer>>> eventDates = new MediatorLiveData<>();
    private LiveData<Resource<List<EventDayInfo>>> eventDays = new MediatorLiveData<>();
    private LiveData<Resource<EventDetailInfo>> eventDetails = new MediatorLiveData<>();
    private LiveData<Resource<Boolean>> eventStatusResult = new MediatorLiveData<>();
    /**
     * The element type is the EventDuration class nested in GetEventDurationResponse.
     */
    private LiveData<Resource<List<GetEventDurationResponse.EventDuration>>> eventDurations;

    public EventViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<EventCreationResponse>> createPersonalEvent(EventCreationPersonalRequest request) {
        personalEventResult = new EventRepository().createPersonalEvent(request);
        return personalEventResult;
    }

    public LiveData<Resource<EventCreationResponse>> createPrivateEvent(EventCreationPrivateRequest request) {
        privateEventResult = new EventRepository().createPrivateEvent(request);
        return privateEventResult;
    }

    /**
     * Both the event id and the flag go to the repository's setEventAction, whose Boolean result
     * ends up in eventStatusResult.
     */
    public LiveData<Resource<Boolean>> updateEventStatus(long eventId, boolean status) {
        eventStatusResult = new EventRepository().setEventAction(eventId, status);
        return eventStatusResult;
    }

    public LiveData<Resource<List<GetEventDurationResponse.EventDuration>>> fetchEventDurations() {
        eventDurations = new EventRepository().getEventDurations();
        return eventDurations;
    }

    /**
     * Despite the name, this forwards to getEvents and keeps its Integer list as the event dates.
     */
    public LiveData<Resource<List<Integer>>> fetchEventDates(GetEventRequest request) {
        eventDates = new EventRepository().getEvents(request);
        return eventDates;
    }

    public LiveData<Resource<List<EventDayInfo>>> fetchEventDays(EventDayRequest request) {
        eventDays = new EventRepository().getEventDays(request);
        return eventDays;
    }

    /**
     * The event id and category type both pass unchanged to getEventDetail.
     */
    public LiveData<Resource<EventDetailInfo>> fetchEventDetails(long eventId, int eventCategoryType) {
        eventDetails = new EventRepository().getEventDetail(eventId, eventCategoryType);
        return eventDetails;
    }
}
