/*
 * Connects the summaries screens to the trip and user repositories, with each method forwarding to
 * one repository call. Trip summaries become LiveData for lifecycle-aware observation, while
 * report sending and profile loading stay RxJava Singles that the caller subscribes to.
 */
package com.calleto.simple.uis.summary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.model.TripSummary;
import com.calleto.simple.model.UserProfile;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.uis.base.BaseViewModel;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public class MonthlySummariesViewModel extends BaseViewModel {

  private TripRepository tripRepository;
  private UserRepository userRepository;

  public MonthlySummariesViewModel(TripRepository tripRepository, UserRepository userRepository) {
    this.tripRepository = tripRepository;
    this.userRepository = userRepository;
  }

  /**
   * Each call wraps a new publisher in a new LiveData, so a caller fetching again must drop
   * observers on the old one.
   */
  public LiveData<Resource<List<TripSummary>>> fetchTripSummary(int year) {
    return LiveDataReactiveStreams.fromPublisher(tripRepository.fetchTripSummary(year));
  }

  public LiveData<Date> getCurrentDateTripView() {
    return tripRepository.getCurrentDateTripView();
  }

  public void setCurrentTimeTripPage(int year, int month) {
    tripRepository.setCurrentTimeTripView(year, month);
  }

  public Single<Resource<Object>> sendEmailReport(String startDate, String endDate, UserProfile userProfile) {
    return tripRepository.sendEmailReport(startDate, endDate, userProfile);
  }

  public Single<Resource<UserProfile>> fetchInfoUser() {
    return userRepository.fetchInfoUser();
  }
}
