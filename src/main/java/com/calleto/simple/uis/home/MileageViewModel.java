/*
 * Gives the mileage screen one object through which it reaches TripRepository. Trip actions
 * (categorize, delete, undo, reorder categories) return RxJava Single or Completable values that
 * do nothing until the caller subscribes. Reactive repository streams are wrapped in LiveData
 * through LiveDataReactiveStreams, and the other getters pass repository LiveData through
 * unchanged. The only state held here is mileageTrips, which the screen stores and reads back
 * itself.
 */
package com.calleto.simple.uis.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.calleto.simple.model.TripCategories;
import com.calleto.simple.model.TripSummary;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Activation;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.uis.base.BaseViewModel;

import java.util.Date;
import java.util.List;

public class MileageViewModel extends BaseViewModel {
  private TripRepository tripService;

  /**
   * Null until setMileageTrips is called. Nothing in this class loads or changes it otherwise.
   */
  private List<Trip> mileageTrips;

  public MileageViewModel(TripRepository tripService) {
    this.tripService = tripService;
  }

  /**
   * The returned Single is lazy; the repository work starts when the caller subscribes.
   */
  public io.reactivex.Single<Resource<Trip>> categorizeTrip(int categoryId, Trip trip) {
    return tripService.categorizeTrip(categoryId, trip);
  }

  public io.reactivex.Single<Resource<Boolean>> deleteTrip(Trip trip) {
    return tripService.deleteTrips(trip);
  }

  public LiveData<Resource<TripCategories>> fetchCategories() {
    // The Single is turned into a Flowable so fromPublisher can wrap it. The LiveData subscribes
    // while it has active observers and cancels when they become inactive.
    return LiveDataReactiveStreams.fromPublisher(tripService.fetchCategories().toFlowable());
  }

  public LiveData<Resource<List<TripSummary>>> fetchTripSummary(int totalMonth, int type, boolean isNoDefaultVehicle) {
    // The repository result goes to fromPublisher as is, so it is already a Publisher.
    return LiveDataReactiveStreams.fromPublisher(tripService.fetchTripSummary(totalMonth, type, isNoDefaultVehicle));
  }

  public LiveData<TripCategories> getCategoriesLiveData() {
    return tripService.getCategoriesData();
  }

  public LiveData<Date> getCurrentDateTripView() {
    return tripService.getCurrentDateTripView();
  }

  public LiveData<Integer> getCurrentUnknownTripCount() {
    return tripService.getCurrentUnknowTripCount();
  }

  public List<Trip> getMileageTrips() {
    return mileageTrips;
  }

  public LiveData<Double> getTotalBusinessTax() {
    return tripService.getTotalBusinessTax();
  }

  /**
   * isNoDefaultVehicle is an int here and is handed to getAllUnknownTrips unchanged.
   */
  public LiveData<Resource<List<Trip>>> getUnknowTrips(int type, int isNoDefaultVehicle) {
    return LiveDataReactiveStreams.fromPublisher(tripService.getAllUnknownTrips(type, isNoDefaultVehicle));
  }

  public LiveData<List<Trip>> getUnknownTripsLiveData() {
    return tripService.getUnknowTripsLiveData();
  }

  public io.reactivex.Single<ApiResponse<Activation>> getUserConfigurationStatus() {
    return tripService.getUserConfigurationStatus();
  }

  public LiveData<List<Vehicle>> getUserVehicleData() {
    return tripService.getUserVehicleData();
  }

  public LiveData<Resource<List<Vehicle>>> getUserVehicles() {
    return LiveDataReactiveStreams.fromPublisher(tripService.getUserVehiclesLiveData().toFlowable());
  }

  public io.reactivex.Completable orderCategory(int isBusiness, String orderedList) {
    return tripService.orderCategory(isBusiness, orderedList);
  }

  public void setCurrentTimeTripPage(int currentTotalMonth, int currentYear) {
    tripService.setCurrentTimeTripView(currentTotalMonth, currentYear);
  }

  public void setMileageTrips(List<Trip> mileageTrips) {
    this.mileageTrips = mileageTrips;
  }

  /**
   * Undo is carried out by the repository's resetTripCategorized for the given trip.
   */
  public io.reactivex.Single<Resource<Boolean>> undoTrip(Trip trip) {
    return tripService.resetTripCategorized(trip);
  }
}
