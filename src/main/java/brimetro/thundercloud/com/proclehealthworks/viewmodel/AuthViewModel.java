package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.communication.request.ResetPasswordRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.request.UpdatePhoneNumberRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.Country;
import brimetro.thundercloud.com.proclehealthworks.repository.ApiRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.ChangePasswordInfo;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentItemInfo;
import brimetro.thundercloud.com.proclehealthworks.model.LoginInfo;

/**
 * Each action runs through a new ApiRepository and the stored LiveData is replaced per call, so
 * observers must attach to the returned value.
 */
public class AuthViewModel extends AndroidViewModel {
    private LiveData<Resource<Boolean>> loginResult = new MediatorLiveData<>();
    private LiveData<Resource<Boolean>> resetPasswordResult;
    private LiveData<Resource<Boolean>> credentialCheckResult = new MediatorLiveData<>();
    private LiveData<Resource<Boolean>> passwordChangeResult = new MediatorLiveData<>();
    private LiveData<Resource<Boolean>> phoneUpdateResult = new MediatorLiveData<>();

    public AuthViewModel(Application application) {
        super(application);
        new MediatorLiveData<>();
        new MediatorLiveData<>();
    }

    public LiveData<Resource<Boolean>> changePassword(ChangePasswordInfo changePasswordInfo) {
        passwordChangeResult = new ApiRepository().changePassword(changePasswordInfo);
        return passwordChangeResult;
    }

    /**
     * The result is returned without being stored, so each call gives an independent LiveData.
     */
    public LiveData<Resource<List<DocumentItemInfo>>> fetchDocuments(boolean isTemp) {
        return new ApiRepository().getDocuments(isTemp);
    }

    /**
     * Sends the phone number and the one-time code through the forgot-password request; the result
     * tells whether they were accepted.
     */
    public LiveData<Resource<Boolean>> checkCredentials(String phoneNo, String otp) {
        credentialCheckResult = new ApiRepository().forgotPassword(phoneNo, otp);
        return credentialCheckResult;
    }

    /**
     * Like fetchDocuments, returns a fresh LiveData each time and keeps no reference.
     */
    public LiveData<Resource<List<Country>>> fetchCountries() {
        return new ApiRepository().getCountries();
    }

    public LiveData<Resource<Boolean>> login(LoginInfo loginInfo) {
        loginResult = new ApiRepository().login(loginInfo);
        return loginResult;
    }

    public LiveData<Resource<Boolean>> resetPassword(ResetPasswordRequest resetPasswordRequest) {
        resetPasswordResult = new ApiRepository().resetPassword(resetPasswordRequest);
        return resetPasswordResult;
    }

    /**
     * Same request as ProfileViewModel.updatePhoneNumber, kept here for the sign-in flow.
     */
    public LiveData<Resource<Boolean>> updatePhoneNumber(UpdatePhoneNumberRequest request) {
        phoneUpdateResult = new ApiRepository().updatePhoneNumber(request);
        return phoneUpdateResult;
    }

    /**
     * Sends the e-mail and phone verification tokens; like fetchDocuments, returns a fresh
     * LiveData each time.
     */
    public LiveData<Resource<Boolean>> verifyContact(brimetro.thundercloud.com.proclehealthworks.communication.request.ContactVerificationRequest request) {
        return new ApiRepository().verifyContact(request);
    }
}
