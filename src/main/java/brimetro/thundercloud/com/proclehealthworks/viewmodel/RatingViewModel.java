/*
 * Sends a doctor rating through one TeleMedicineRepository held by the view model, and returns the
 * LiveData holding the RateDoctorResponse.
 */
package brimetro.thundercloud.com.proclehealthworks.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import brimetro.thundercloud.com.proclehealthworks.communication.request.RateDoctorRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.RateDoctorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.repository.TeleMedicineRepository;

public class RatingViewModel extends AndroidViewModel {
    private LiveData<Resource<RateDoctorResponse>> rateDoctorResult;
    /**
     * This is built once with the view model and reused by every rateDoctor call, unlike the
     * per-call repositories in sibling view models.
     */
    private TeleMedicineRepository rateRepository = new TeleMedicineRepository();

    public RatingViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<RateDoctorResponse>> rateDoctor(RateDoctorRequest request) {
        rateDoctorResult = rateRepository.rateDoctor(request);
        return rateDoctorResult;
    }
}
