/*
 * Exposes two repository calls to the UI as LiveData: fetching the IRS mileage rates and saving a
 * user's customized rates. Each call turns the repository's result into a Flowable and wraps it
 * with LiveDataReactiveStreams. The save path first copies the incoming Rate into a new UserRate
 * stamped with the current year.
 */
package com.calleto.simple.uis.rates;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.models.UserRate;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Rate;
import com.calleto.simple.services.models.response.RateResponse;
import com.calleto.simple.uis.base.BaseViewModel;

import java.util.Calendar;

public class MileageRatesViewModel extends BaseViewModel {
    private TripRepository repository;

    public MileageRatesViewModel(TripRepository repository) {
        this.repository = repository;
    }

    /**
     * Builds the object the repository saves: the business rate goes into the setMillage field,
     * and the year comes from the device clock at the moment of the save, not from the Rate.
     */
    private UserRate toCustomRate(Rate rate) {
        UserRate customRate = new UserRate();
        customRate.setCharity(rate.getCharity());
        customRate.setMedical(rate.getMedical());
        customRate.setMoving(rate.getMoving());
        customRate.setPersonal(rate.getPersonal());
        customRate.setMillage(rate.getBusiness());
        customRate.setYear(Calendar.getInstance().get(Calendar.YEAR));
        return customRate;
    }

    /**
     * Each call creates a new LiveData; LiveDataReactiveStreams subscribes while it has an active
     * observer and cancels when it has none.
     */
    public LiveData<Resource<RateResponse>> getIRSRate() {
        return LiveDataReactiveStreams.fromPublisher(repository.getIRSRate().toFlowable());
    }

    public LiveData<Resource<UserRate>> saveCustomizedRate(Rate rate) {
        return LiveDataReactiveStreams.fromPublisher(repository.saveCustomizedRates(toCustomRate(rate)).toFlowable());
    }
}
