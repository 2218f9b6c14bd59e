/*
 * Wraps each card web service call in a NetworkBoundResource so that callers observe a LiveData of
 * Resource. Each public method builds its own anonymous resource. Its createCall starts a web
 * service with the caller's arguments, the ValueStore passed in by the base class, and a header
 * that carries the session key. saveCallResult keeps the returned response in a field, and
 * loadFromDb turns that field into the emitted value. A "success" status yields the response (or
 * true), and a "failure" status yields false for the Boolean operations. Every other case yields
 * null.
 */
package brimetro.thundercloud.com.proclehealthworks.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.AddCardRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.ExtendCounterRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.HeaderData;
import brimetro.thundercloud.com.proclehealthworks.communication.response.BaseResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.DeleteCardResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCardAvailableStatusResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCardsResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.ValueStore;
import brimetro.thundercloud.com.proclehealthworks.webservice.AddCardResponse;
import brimetro.thundercloud.com.proclehealthworks.webservice.AddCardWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.DeleteCardWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.ExtendCounterService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetCardAvailableStatusService;
import brimetro.thundercloud.com.proclehealthworks.webservice.GetCardListService;
import brimetro.thundercloud.com.proclehealthworks.webservice.NoChargeExtendCounterWebService;
import brimetro.thundercloud.com.proclehealthworks.webservice.SetDefaultCardWebService;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;

/**
 * Has no fields of its own, so each call gets a fresh resource and no response is shared between
 * two calls.
 */
public class CardRepository {

    /**
     * Builds a new header for each request and reads the session key at that moment, so a key
     * stored after an earlier call is still picked up by later calls.
     */
    private HeaderData createHeaderData() {
        HeaderData headerData = new HeaderData();
        headerData.setAuthToken(SessionPreferences.getInstance().getSessionKey());
        return headerData;
    }

    /**
     * Emits the AddCardResponse only when its status equals "success" exactly, case-sensitive;
     * "failure" and any other status give null, so the data alone does not show whether the add
     * was rejected or never answered.
     */
    public LiveData<Resource<AddCardResponse>> addCard(AddCardRequest request) {
        return new NetworkBoundResource<AddCardResponse, AddCardResponse>() {
            // Slot written by saveCallResult and read by loadFromDb; it starts null, so a
            // loadFromDb before any saved result emits null.
            AddCardResponse response = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                // A null request creates no web service, so nothing is sent and response stays
                // null.
                if (request != null) {
                    new AddCardWebService(valueStore, createHeaderData(), request);
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable AddCardResponse data) {
                // Returning true for any data means every call goes to the network instead of
                // reusing an earlier value.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<AddCardResponse> loadFromDb() {

                // A new LiveData is made on each load and filled with setValue, which LiveData
                // only allows on the main thread.
                MutableLiveData<AddCardResponse> data = new MediatorLiveData<>();

                // The null checks come before equals so that a response with no status falls into
                // the null branch instead of throwing.
                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(response);

                } else {
                    data.setValue(null);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull AddCardResponse item) {
                // Keeps only the latest result; loadFromDb derives the emitted value from it.
                response = item;
            }
        }.asLiveData();
    }

    /**
     * Same pattern as addCard; a null cardId skips the delete call, and only a "success" status
     * passes the response through.
     */
    public LiveData<Resource<DeleteCardResponse>> deleteCard(Integer cardId) {
        return new NetworkBoundResource<DeleteCardResponse, DeleteCardResponse>() {
            DeleteCardResponse response = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                if (cardId != null) {
                    new DeleteCardWebService(valueStore, createHeaderData(), cardId);
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable DeleteCardResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<DeleteCardResponse> loadFromDb() {

                MutableLiveData<DeleteCardResponse> data = new MediatorLiveData<>();

                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(response);

                } else {
                    data.setValue(null);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull DeleteCardResponse item) {
                response = item;
            }
        }.asLiveData();
    }

    /**
     * Reduces a BaseResponse to three states: "success" gives true, "failure" gives false, and any
     * other status or a missing response gives null.
     */
    public LiveData<Resource<Boolean>> extendCounter(ExtendCounterRequest request) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse response = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                if (request != null) {
                    new ExtendCounterService(valueStore, createHeaderData(), request);
                }

            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {

                MutableLiveData<Boolean> data = new MediatorLiveData<>();

                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(true);

                } else if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    // Only an exact "failure" maps to false; a status such as "error" reaches the
                    // null branch instead.
                    data.setValue(false);
                } else {
                    data.setValue(null);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                response = item;

                if (response.getStatus() != null && response.getStatus().equals("success")) {

                }
            }
        }.asLiveData();
    }

    /**
     * Takes a primitive int, so there is no null guard and the status service is always started;
     * note that cardId comes first in this service's arguments.
     */
    public LiveData<Resource<GetCardAvailableStatusResponse>> getCardAvailableStatus(int cardId) {
        return new NetworkBoundResource<GetCardAvailableStatusResponse, GetCardAvailableStatusResponse>() {
            GetCardAvailableStatusResponse response = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                // The service receives the store and header after the id, unlike the other card
                // services, which take the id last.
                new GetCardAvailableStatusService(cardId, valueStore, createHeaderData());

            }

            @Override
            protected boolean shouldFetch(@Nullable GetCardAvailableStatusResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<GetCardAvailableStatusResponse> loadFromDb() {

                MutableLiveData<GetCardAvailableStatusResponse> data = new MediatorLiveData<>();

                // For example, a response with status "success" is emitted as is, while "failure"
                // or a null status emits null.
                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(response);

                } else {
                    data.setValue(null);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull GetCardAvailableStatusResponse item) {
                response = item;
            }
        }.asLiveData();
    }

    /**
     * Needs no argument; only the store and the session header are passed to the list service.
     */
    public LiveData<Resource<GetCardsResponse>> getCards() {
        return new NetworkBoundResource<GetCardsResponse, GetCardsResponse>() {
            GetCardsResponse response = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                new GetCardListService(valueStore, createHeaderData());
            }

            @Override
            protected boolean shouldFetch(@Nullable GetCardsResponse data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<GetCardsResponse> loadFromDb() {

                MutableLiveData<GetCardsResponse> data = new MediatorLiveData<>();

                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(response);

                } else {
                    data.setValue(null);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull GetCardsResponse item) {
                response = item;
            }
        }.asLiveData();
    }

    /**
     * Uses the same ExtendCounterRequest and the same true/false/null mapping as extendCounter,
     * but sends it through NoChargeExtendCounterWebService.
     */
    public LiveData<Resource<Boolean>> extendCard(ExtendCounterRequest request) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse response = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                // As in extendCounter, a null request sends nothing and leaves the result null.
                if (request != null) {
                    new NoChargeExtendCounterWebService(valueStore, createHeaderData(), request);
                }

            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {

                MutableLiveData<Boolean> data = new MediatorLiveData<>();

                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(true);

                } else if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    data.setValue(false);
                } else {
                    data.setValue(null);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                response = item;

                if (response.getStatus() != null && response.getStatus().equals("success")) {

                }
            }
        }.asLiveData();
    }

    /**
     * Sends the card id to SetDefaultCardWebService and maps the reply to true on "success", false
     * on "failure", and null otherwise.
     */
    public LiveData<Resource<Boolean>> setCardStatus(Integer cardId) {
        return new NetworkBoundResource<Boolean, BaseResponse>() {
            BaseResponse response = null;

            @Override
            protected void createCall(ValueStore valueStore) {

                // A null cardId skips the request entirely.
                if (cardId != null) {
                    new SetDefaultCardWebService(valueStore, createHeaderData(), cardId);
                }

            }

            @Override
            protected boolean shouldFetch(@Nullable Boolean data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<Boolean> loadFromDb() {

                MutableLiveData<Boolean> data = new MediatorLiveData<>();

                if (response != null && response.getStatus() != null && response.getStatus().equals("success")) {
                    data.setValue(true);

                } else if (response != null && response.getStatus() != null && response.getStatus().equals("failure")) {
                    data.setValue(false);
                } else {
                    data.setValue(null);
                }

                return data;
            }


            @Override
            protected void saveCallResult(@NonNull BaseResponse item) {
                response = item;
            }
        }.asLiveData();
    }
}
