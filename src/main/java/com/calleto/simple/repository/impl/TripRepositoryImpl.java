/*
 * Trip, vehicle, category and report operations go to remote services as RxJava streams, and their
 * results feed in-memory caches and LiveData holders that screens observe. Most calls subscribe on
 * the io scheduler and deliver on the Android main thread. They turn stream errors into
 * ApiResponse values and map those into Resource success or error objects, so the LiveData
 * setValue calls inside map run on the main thread. Summary reads merge a Realm-cached result with
 * a network fetch whose reply is written back to Realm, while trip lists reuse fields held in
 * memory. Categorising, resetting and deleting trips adjust the unknown-trip count, the unknown
 * list and the running tax total locally, but only after the server reports success.
 */
package com.calleto.simple.repository.impl;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calleto.simple.model.TripCategories;
import com.calleto.simple.repository.BaseRepository;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.models.MonthlyReportRequest;
import com.calleto.simple.models.UserRate;
import com.calleto.simple.helper.DateUtils;
import com.calleto.simple.services.api.APIService;
import com.calleto.simple.services.api.APITripService;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.mapper.VehicleMapper;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.Activation;
import com.calleto.simple.services.models.response.Vehicle;
import com.calleto.simple.services.models.response.RateResponse;
import com.calleto.simple.uis.vehicledetail.Odometer;
import com.calleto.simple.uis.addtrip.ManualTripRequest;
import com.calleto.simple.model.UserProfile;
import com.calleto.simple.model.TripSummary;
import com.calleto.simple.services.models.response.VehicleResponse;
import com.calleto.simple.models.BaseRequest;
import com.calleto.simple.models.DriverRequest;
import com.calleto.simple.models.CategoryListRequest;
import com.calleto.simple.models.ReportRequest;
import com.calleto.simple.models.TripDetailsRequest;
import com.calleto.simple.models.TripIdsRequest;
import com.calleto.simple.models.VehicleRequest;

import io.reactivex.Single;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TripRepositoryImpl extends BaseRepository implements TripRepository {

    private APITripService tripService;
    /**
     * Last list fetched by getAllTrips. It is replayed as the cached emission only for the same
     * month and type 3, and clearLocalDataCache empties it in place.
     */
    private List<Trip> allTrips;
    /**
     * Unknown trips from getAllUnknownTrips. setUnknownTrips puts this same list object into
     * unknownTripsLiveData, so adding or removing here also changes what that LiveData holds,
     * without notifying observers.
     */
    private List<Trip> unknownTrips;
    /**
     * Date the trip view shows, set by setCurrentTimeTripView and setTodayTimeTripView.
     */
    private MutableLiveData<Date> currentDate;
    /**
     * Number of unknown trips. The increment and decrement helpers do nothing until a first value
     * exists, set either by getAllUnknownTrips or by clearLocalDataCache.
     */
    private MutableLiveData<Integer> unknownTripCount;
    private MutableLiveData<List<Trip>> unknownTripsLiveData;
    /**
     * Month number of the request whose reply filled allTrips; compared before replaying the
     * cache.
     */
    private int allTripsMonth;
    /**
     * True when the view date is in the current year and month. resetListTrips raises the unknown
     * count only while this holds.
     */
    private boolean isCurrentMonth;
    /**
     * Vehicles loaded by getUserVehiclesLiveData. addVehicle and removeVehicleById edit this list
     * in place and republish it, and findVehicleById searches it.
     */
    private MutableLiveData<List<Vehicle>> userVehicles;
    private MutableLiveData<TripCategories> categories;
    /**
     * Running tax total. A manual month refresh sets it from the first summary, categorising a
     * trip as type 2 raises it, and resets lower it, never below zero.
     */
    private MutableLiveData<Double> totalBusinessTax;
    private MutableLiveData<ManualTripRequest> manualTripRequest;
    /**
     * Selected menu index, kept in memory only and starting at 0.
     */
    private int currentMenuIndex = 0;

    /**
     * Each LiveData holder starts without a value, so getValue returns null until a fetch or
     * setter fills it. The count, tax, vehicle and category helpers check for that null.
     */
    public TripRepositoryImpl(Context context, APIService apiService, APITripService tripService, Realm realm) {
        super(context, apiService);
        this.tripService = tripService;
        this.realm = realm;
        this.unknownTripCount = new MutableLiveData<>();
        this.currentDate = new MutableLiveData<>();
        this.userVehicles = new MutableLiveData<>();
        this.categories = new MutableLiveData<>();
        this.totalBusinessTax = new MutableLiveData<>();
        this.unknownTripsLiveData = new MutableLiveData<>();
        this.manualTripRequest = new MutableLiveData<>();
    }

    /**
     * Linear scan by id over the loaded vehicles. It returns null when the list was never loaded
     * or no id matches, so getAllTrips gets vehicle names only after getUserVehiclesLiveData has
     * succeeded.
     */
    private Vehicle findVehicleById(int vehicleId){
        List<Vehicle> vehicles = userVehicles.getValue();
        if(vehicles != null) {
            for (Vehicle vehicle : vehicles) {
                if (vehicle.getId() == vehicleId)
                    return vehicle;
            }
        }
        return null;
    }

    /**
     * Reads cached summaries for one user and year from Realm, highest month first. This matches
     * the order mapTripSummary gives network results, so both emissions of fetchTripSummary(year)
     * list months alike.
     */
    private List<TripSummary> queryYearTrips(int year, int userId) {
        RealmQuery<TripSummary> realmQuery = realm.where(TripSummary.class);
        realmQuery.equalTo("year", year);
        realmQuery.equalTo("userId", userId);

        return realmQuery.findAll().sort("month", Sort.DESCENDING);
    }

    /**
     * Same Realm lookup narrowed to a single month. The result is not sorted, since at most one
     * month is asked for.
     */
    private List<TripSummary> queryMonthTrips(int year, int month, int userId) {
        RealmQuery<TripSummary> realmQuery = realm.where(TripSummary.class);
        realmQuery.equalTo("year", year);
        realmQuery.equalTo("month", month);
        realmQuery.equalTo("userId", userId);

        return realmQuery.findAll();
    }

    /**
     * Skipped while the count has no value. For example, a count of 3 becomes 2.
     */
    private void decrementUnknownCount() {
        if(this.unknownTripCount.getValue() != null){
            this.unknownTripCount.setValue(this.unknownTripCount.getValue() - 1);
        }
    }

    /**
     * With no total yet this does nothing. Adding 3.0 to 10.0 gives 13.0. Subtracting 12.5 from
     * 10.0 gives -2.5, which is clamped to 0.
     */
    private void adjustTotalTax(double taxAdjustment, boolean isAddToTotal) {
        if(this.totalBusinessTax.getValue() != null){
            if(isAddToTotal){
                this.totalBusinessTax.setValue(this.totalBusinessTax.getValue() + taxAdjustment);
            }else {
                double currentTax = this.totalBusinessTax.getValue() - taxAdjustment;
                this.totalBusinessTax.setValue(currentTax < 0 ? 0 : currentTax);
            }
        }
    }

    /**
     * Ignored until getAllUnknownTrips has filled the list. Observers are not notified because no
     * setValue follows.
     */
    private void addUnknownTrip(Trip trip) {
        if(this.unknownTrips != null){
            this.unknownTrips.add(trip);
        }
    }

    /**
     * Stores one list in both the field and the LiveData, which is why in-place edits through
     * either reference stay in step.
     */
    private void setUnknownTrips(List<Trip> unknownTrips) {
        this.unknownTrips = unknownTrips;
        this.unknownTripsLiveData.setValue(unknownTrips);
    }

    private void incrementUnknownCount() {
        if(this.unknownTripCount.getValue() != null){
            this.unknownTripCount.setValue(this.unknownTripCount.getValue() + 1);
        }
    }

    private void setUnknownCount(int count) {
        this.unknownTripCount.setValue(count);
    }

    /**
     * Removal relies on the list's equality test on Trip, and no setValue follows.
     */
    private void removeUnknownTrip(Trip trip) {
        if(this.unknownTrips != null){
            this.unknownTrips.remove(trip);
        }
    }

    /**
     * Copies the editable fields from the server's copy onto every entry with the same id in the
     * published unknown list. The change is made in place, with no new setValue.
     */
    private void updateTrip(Trip tripUpdate) {
        List<Trip> unknownTrips = this.unknownTripsLiveData.getValue();
        if(unknownTrips != null){
            for(Trip trip : unknownTrips){
                if(trip.getId() == tripUpdate.getId()){
                    trip.setType(tripUpdate.getType());
                    trip.setTag(tripUpdate.getTag());
                    trip.setMemo(tripUpdate.getMemo());
                    trip.setParking(tripUpdate.getParking());
                    trip.setToll(tripUpdate.getToll());
                    trip.setVehicleId(tripUpdate.getVehicleId());
                    trip.setStartAddress(tripUpdate.getStartAddress());
                    trip.setEndAddress(tripUpdate.getEndAddress());
                }
            }
        }
    }

    /**
     * A failed response or a null body becomes an error resource. Otherwise the list is sorted,
     * queued for a Realm write and returned as success.
     */
    private Resource<List<TripSummary>> mapTripSummary(ApiResponse<List<TripSummary>> apiResponse) {
        if (!apiResponse.isSuccessful() || apiResponse.body == null) {
            return Resource.errorMsg(apiResponse.getResponseError());
        }

        final List<TripSummary> tripSummaries = apiResponse.body;
        if(!tripSummaries.isEmpty()) {
            // Sorts in place by month, descending. For example, months 3, 11, 7 become 11, 7, 3.
            Collections.sort(tripSummaries, (o1, o2) -> o2.getMonth() - o1.getMonth());
        }
        // Asynchronous write, so the success resource is returned before the summaries reach
        // Realm. insertOrUpdate replaces rows that are already stored.
        realm.executeTransactionAsync(realm -> {
            realm.insertOrUpdate(tripSummaries);
        });
        return Resource.success(apiResponse.body);
    }

    /**
     * No schedulers are applied, so the call runs on the subscriber's thread and hands back the
     * raw ApiResponse. Stream errors come back as an ApiResponse value instead of onError.
     */
    @Override
    public Single<ApiResponse<Trip>> addManualTrip(ManualTripRequest tripRequest) {
        BaseRequest baseRequest = new BaseRequest();
        return tripService.addManualTrip(baseRequest.getUserId(), tripRequest)
                .onErrorReturn(ApiResponse::new);
    }

    @Override
    public Single<Resource<VehicleResponse>> addVehicle(String make, String model, String source,
                                                   List<Odometer> vehicleInfo, String owner,
                                                   int id, String vehicleName) {

        // Joins each odometer entry as year, a bar, then content, each followed by a comma and
        // space. For example, entries 2020 with 15000 and 2021 with 30000 give "2020|15000,
        // 2021|30000, ", keeping the trailing separator.
        StringBuilder odometer = new StringBuilder();
        for(Odometer vehicle : vehicleInfo) {
            odometer.append(vehicle.getYear());
            odometer.append("|");
            odometer.append(vehicle.getContent());
            odometer.append(", ");
        }

        VehicleRequest vehicleRequest = new VehicleRequest();
        vehicleRequest.setMaker(make);
        vehicleRequest.setModel(model);
        vehicleRequest.setYear(source);
        vehicleRequest.setOdometers(odometer.toString());
        vehicleRequest.setNotes(owner);
        vehicleRequest.setPrimary(id);
        vehicleRequest.setNickname(vehicleName);

        return apiService.addVehicle(vehicleRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    // Converted errors and empty bodies leave the vehicle list untouched.
                    if (!apiResponse.isSuccessful() || apiResponse.body == null) {
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }
                    VehicleResponse vehicleResponse = apiResponse.body;
                    Vehicle vehicle = VehicleMapper.mapper.fromResponseToData(vehicleResponse);
                    // The response's primary value of 1 maps to true. Any other number maps to
                    // false.
                    vehicle.setPrimary(vehicleResponse.getPrimary() == 1);
                    List<Vehicle> vehicles = userVehicles.getValue();
                    // If vehicles were never loaded, the new vehicle is not cached. It then
                    // appears only after the next getUserVehiclesLiveData call.
                    if(vehicles != null){
                        vehicles.add(vehicle);
                        userVehicles.setValue(vehicles);
                    }
                    return Resource.success(apiResponse.body);
                });
    }

    @Override
    public Single<Resource<Trip>> categorizeTrip(int typeTrip, Trip tripCategorized) {
        TripDetailsRequest request = new TripDetailsRequest();
        if(typeTrip != -1) {
            request.setType(typeTrip);
            request.setMemo(tripCategorized.getMemo());
            request.setTag(tripCategorized.getTag());
            request.setParking(tripCategorized.getParking());
            request.setToll(tripCategorized.getToll());
            request.setVehicleId(tripCategorized.getVehicleId());
        }else {
            request.setStartAddress(tripCategorized.getStartAddress());
            request.setEndAddress(tripCategorized.getEndAddress());
        }

        return tripService.categorizeTrip(request.getUserId(), tripCategorized.getId(), request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if(!apiResponse.isSuccessful() || apiResponse.body == null){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }
                    // Address-only edits leave the unknown count, list and tax alone. A
                    // categorisation removes the trip from the unknown bookkeeping.
                    if(typeTrip != -1) {
                        //update unknown trip count
                        decrementUnknownCount();
                        //remove from unknown list
                        removeUnknownTrip(tripCategorized);
                        // Only type 2 adds the trip's tax deduction to the running total. For
                        // example, a 4.2 deduction raises a total of 10.0 to 14.2.
                        if(typeTrip == 2)
                            adjustTotalTax(tripCategorized.getTaxDeduction(), true);
                    }
                    final Trip tripUpdate = apiResponse.body;
                    // Runs for both paths so the published unknown list takes the server's field
                    // values.
                    updateTrip(tripUpdate);
                    return Resource.success(apiResponse.body);
                });
    }

    @Override
    public void clearLocalDataCache() {
        if(unknownTrips != null)
            unknownTrips.clear();
        if(allTrips != null)
            allTrips.clear();
        unknownTripCount.setValue(0);
    }

    @Override
    public Single<Resource<Boolean>> deleteTrips(Trip trip) {
        BaseRequest baseRequest = new BaseRequest();
        return tripService.deleteTrip(trip.getUserId(), trip.getId(), baseRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if(!apiResponse.isSuccessful()){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }
                    //update unknown trip count
                    decrementUnknownCount();
                    //remove from unknown list
                    removeUnknownTrip(trip);
                    return Resource.success(true);
                });
    }

    @Override
    public Single<ApiResponse<Activation>> enableEngineTracking(boolean isEnable) {
        DriverRequest driverRequest = new DriverRequest();
        // The driver id is filled with the same user id used in the path.
        driverRequest.setDriverId(driverRequest.getUserId());

        Single<ApiResponse<Activation>> trackingCall = null;
        if(isEnable)
            trackingCall = apiService.activateTracking(driverRequest.getUserId(), driverRequest);
        else
            trackingCall = apiService.deactivateTracking(driverRequest.getUserId(), driverRequest);

        // No schedulers are applied; the caller chooses the threads.
        return trackingCall.onErrorReturn(ApiResponse::new);
    }

    @Override
    public Single<Resource<TripCategories>> fetchCategories() {
        BaseRequest baseRequest = new BaseRequest();
        return apiService.getCategories(baseRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if (!apiResponse.isSuccessful() || apiResponse.body == null){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }

                    TripCategories tripCategories = apiResponse.body;
                    categories.setValue(tripCategories);

                    return Resource.success(tripCategories);
                });
    }

    @Override
    public io.reactivex.Flowable<Resource<List<TripSummary>>> fetchTripSummary(int year) {
        MonthlyReportRequest monthlyReportRequest = new MonthlyReportRequest();
        monthlyReportRequest.setYear(year);

        return Single.<Resource<List<TripSummary>>>create(emitter -> {
            //check cached data
            List<TripSummary> summaries = queryYearTrips(year, monthlyReportRequest.getUserId());
            if (summaries != null && !summaries.isEmpty()) {
                emitter.onSuccess(Resource.success(summaries));
            } else {
                // notFound rather than nothing, so the cached source always emits exactly once and
                // the subscriber can tell that the cache was empty.
                emitter.onSuccess(Resource.<List<TripSummary>>notFound());
            }
        }).mergeWith(tripService.fetchTripSummary(monthlyReportRequest.getUserId(), monthlyReportRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(this::mapTripSummary)
                .onErrorReturn(throwable -> Resource.errorMsg(throwable.getMessage()))
        );
    }

    @Override
    public io.reactivex.Flowable<Resource<List<TripSummary>>> fetchTripSummary(int year, int month, boolean isManualRefresh) {
        MonthlyReportRequest monthlyReportRequest = new MonthlyReportRequest();
        monthlyReportRequest.setYear(year);
        monthlyReportRequest.setMonth(month);

        return Single.<Resource<List<TripSummary>>>create(emitter -> {
            //check cached data
            List<TripSummary> summaries = queryMonthTrips(year, month, monthlyReportRequest.getUserId());
            if (summaries != null && !summaries.isEmpty()) {
                emitter.onSuccess(Resource.success(summaries));
            } else {
                emitter.onSuccess(Resource.<List<TripSummary>>notFound());
            }
        }).mergeWith(tripService.fetchTripSummary(monthlyReportRequest.getUserId(), monthlyReportRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(this::mapTripSummary)
                .onErrorReturn(throwable -> Resource.errorMsg(throwable.getMessage()))
        ).map(resource -> {
            if(resource != null && resource.isSucceed()) {
                List<TripSummary> summaries = resource.data;
                if (isManualRefresh) {
                    if (summaries != null && !summaries.isEmpty()) {
                        // Takes the estimate from the first summary. An empty successful list
                        // resets the total to 0.0.
                        totalBusinessTax.setValue(summaries.get(0).getTotalBusinessTaxEstimation());
                    } else {
                        totalBusinessTax.setValue(0.0);
                    }
                }
            }
            return resource;
        });
    }

    @Override
    public io.reactivex.Flowable<Resource<List<Trip>>> getAllTrips(int year, int month, int type) {
        MonthlyReportRequest monthlyReportRequest = new MonthlyReportRequest();
        monthlyReportRequest.setYear(year);
        monthlyReportRequest.setMonth(month);
        monthlyReportRequest.setType(type);

        return Single.<Resource<List<Trip>>>create(emitter -> {
            //check cached data
            if(allTrips != null && allTripsMonth == month && type == 3){
                emitter.onSuccess(Resource.success(allTrips));
            }
        }).mergeWith(tripService.fetchNewTrips(monthlyReportRequest.getUserId(), monthlyReportRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    // The body is not checked, so a successful reply with no body yields success
                    // with null and clears the cached list.
                    if (!apiResponse.isSuccessful()){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }

                    // Records the month before storing the list, so a later call for the same
                    // month and type 3 can replay it.
                    allTripsMonth = month;
                    allTrips = apiResponse.body;
                    if(allTrips != null) {
                        for (Trip trip : allTrips) {
                            Vehicle vehicle = findVehicleById(trip.getVehicleId());
                            // Fills each trip's vehicle name from the loaded vehicles, using an
                            // empty string when the vehicle is unknown or not loaded yet.
                            trip.setVehicleName(vehicle != null ? vehicle.getNickname() : "");
                        }
                    }

                    return Resource.success(allTrips);
                })
        );
    }

    @Override
    public io.reactivex.Flowable<Resource<List<Trip>>> getAllUnknownTrips(int year, int month) {
        MonthlyReportRequest monthlyReportRequest = new MonthlyReportRequest();
        monthlyReportRequest.setYear(year);
        monthlyReportRequest.setMonth(month);
        monthlyReportRequest.setType(0);

        return Single.<Resource<List<Trip>>>create(emitter -> {
            if(unknownTrips != null && month == DateUtils.getNumberOfMonthCurrent()){
                emitter.onSuccess(Resource.success(unknownTrips));
            }
        }).mergeWith(tripService.fetchNewTrips(monthlyReportRequest.getUserId(), monthlyReportRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if (!apiResponse.isSuccessful()){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }
                    final List<Trip> trips = apiResponse.body;
                    // A null body counts as zero trips. The count and the list are both replaced,
                    // which gives the increment and decrement helpers a base value.
                    setUnknownCount(trips == null ? 0 : trips.size());
                    setUnknownTrips(trips);
                    return Resource.success(trips);
                })
        );
    }

    @Override
    public LiveData<TripCategories> getCategoriesData() {
        return categories;
    }

    @Override
    public LiveData<Date> getCurrentDateTripView() {
        return currentDate;
    }

    @Override
    public int getCurrentMenuIndexSelected() {
        return currentMenuIndex;
    }

    @Override
    public LiveData<Integer> getCurrentUnknowTripCount() {
        return unknownTripCount;
    }

    @Override
    public Single<Resource<RateResponse>> getIRSRate() {
        return apiService.getIRSRate(new BaseRequest()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if (!apiResponse.isSuccessful() || apiResponse.body == null){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }

                    return Resource.success(apiResponse.body);
                });
    }

    @Override
    public LiveData<ManualTripRequest> getManualTripRequest() {
        return this.manualTripRequest;
    }

    @Override
    public LiveData<Double> getTotalBusinessTax() {
        return totalBusinessTax;
    }

    @Override
    public LiveData<List<Trip>> getUnknowTripsLiveData() {
        return unknownTripsLiveData;
    }

    @Override
    public Single<ApiResponse<Activation>> getUserConfigurationStatus() {
        BaseRequest baseRequest = new BaseRequest();

        return apiService.getUserConfigurationStatus(baseRequest.getUserId(), baseRequest)
                .onErrorReturn(ApiResponse::new);
    }

    @Override
    public LiveData<List<Vehicle>> getUserVehicleData() {
        return userVehicles;
    }

    /**
     * On success the whole vehicle list in the LiveData is replaced by the server's list,
     * discarding local edits made by addVehicle or removeVehicleById.
     */
    @Override
    public Single<Resource<List<Vehicle>>> getUserVehiclesLiveData() {

        //make request to uses api to query user's vehicles
        BaseRequest baseRequest = new BaseRequest();
        return apiService.getVehicleInfo(baseRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if (!apiResponse.isSuccessful() || apiResponse.body == null){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }
                    final List<Vehicle> vehicles = apiResponse.body;
                    userVehicles.setValue(vehicles);
                    return Resource.success(apiResponse.body);
                });
    }

    @Override
    public io.reactivex.Completable orderCategory(int type, String orderList) {
        CategoryListRequest request = new CategoryListRequest();
        request.setType(type);
        request.setCategoryList(orderList);
        return io.reactivex.Completable.fromSingle(apiService.orderCategories(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if(apiResponse.isSuccessful() && apiResponse.body != null) {
                        //update categories data
                        TripCategories categories = this.categories.getValue();
                        if (categories != null) {
                            // Type 0 replaces the personal order, and any other type replaces the
                            // business order. The same object is republished so observers refresh.
                            if (type == 0) {
                                categories.setPersonals(orderList);
                            } else {
                                categories.setBusiness(orderList);
                            }
                            this.categories.setValue(categories);
                        }

                        return Resource.success(apiResponse.body);
                    } else
                        return Resource.errorMsg(apiResponse.getResponseError());
                }));
    }

    @Override
    public Single<Resource<Object>> removeVehicleById(int id) {
        VehicleRequest request = new VehicleRequest();
        request.setVehicleId(id);
        return apiService.removeVehicle(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(listApiResponse -> {
                    if (!listApiResponse.isSuccessful() || listApiResponse.body == null){
                        return Resource.errorMsg(listApiResponse.getResponseError());
                    }

                    //update user vehicle data
                    final List<Vehicle> updateVehicles = userVehicles.getValue();
                    if(updateVehicles != null) {
                        // Stops at the first match so the loop never continues after the list has
                        // been changed.
                        for (Vehicle vehicle : updateVehicles) {
                            if (vehicle.getId() == id) {
                                updateVehicles.remove(vehicle);
                                break;
                            }
                        }
                        userVehicles.setValue(updateVehicles);
                    }

                    return Resource.success(listApiResponse.body);
                });
    }

    @Override
    public Single<Resource<Boolean>> resetListTrips(List<Trip> tripsMarkUnknown) {
        StringBuilder builder = new StringBuilder();
        for (Trip trip: tripsMarkUnknown) {
            builder.append(trip.getId());
            builder.append(",");
        }
        // Drops the trailing comma, so ids 5, 9, 12 become "5,9,12". An empty list sends an empty
        // string.
        if(builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        TripIdsRequest tripIdsRequest = new TripIdsRequest();
        tripIdsRequest.setTripIds(builder.toString());

        return tripService.resetTrips(tripIdsRequest.getUserId(), tripIdsRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if(!apiResponse.isSuccessful()){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }

                    // For example, trips of types 2, 0 and 2 with deductions 1.5, 0.8 and 2.0
                    // lower the total by 3.5, clamped at zero.
                    double totalBusinessTax = 0.0;
                    for (Trip trip: tripsMarkUnknown) {
                        if(trip.getType() == 2){
                            totalBusinessTax += trip.getTaxDeduction();
                        }
                    }

                    // For example, a count of 4 and three reset trips give 7. Outside the current
                    // month the count is left alone.
                    if(this.unknownTripCount.getValue() != null && isCurrentMonth) {
                        this.unknownTripCount.setValue(this.unknownTripCount.getValue() + tripsMarkUnknown.size());
                    }
                    adjustTotalTax(totalBusinessTax, false);
                    return Resource.success(true);
                });
    }

    @Override
    public Single<Resource<Boolean>> resetTripCategorized(Trip tripReset) {
        TripIdsRequest tripIdsRequest = new TripIdsRequest();
        tripIdsRequest.setTripIds(String.valueOf(tripReset.getId()));

        return tripService.resetTrips(tripIdsRequest.getUserId(), tripIdsRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if(!apiResponse.isSuccessful()){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }

                    incrementUnknownCount();
                    addUnknownTrip(tripReset);
                    if(tripReset.isBusinessSwipe())
                        adjustTotalTax(tripReset.getTaxDeduction(), false);

                    return Resource.success(true);
                });
    }

    @Override
    public Single<Resource<UserRate>> saveCustomizedRates(UserRate userRateRequest) {
        return apiService.customizeUserRates(userRateRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if (!apiResponse.isSuccessful() || apiResponse.body == null){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }

                    return Resource.success(apiResponse.body);
                });
    }

    @Override
    public Single<Resource<Object>> sendEmailReport(String startTripTime, String endTripTime, UserProfile userProfile) {
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setStart(startTripTime);
        reportRequest.setEnd(endTripTime);
        if(userProfile != null){
            reportRequest.setFirstName(userProfile.getFirstName());
            reportRequest.setLastName(userProfile.getLastName());
            reportRequest.setEmail(userProfile.getEmail());
        }

        return apiService.sendEmailReport(reportRequest.getUserId(), reportRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    if (!apiResponse.isSuccessful() || apiResponse.body == null){
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }

                    return Resource.success(apiResponse.body);
                });
    }

    @Override
    public void setCurrentMenuIndexSelected(int menuIndex) {
        this.currentMenuIndex = menuIndex;
    }

    @Override
    public void setCurrentTimeTripView(int year, int month) {
        isCurrentMonth = false;
        if(DateUtils.getCurrentYear() == year && DateUtils.getNumberOfMonthCurrent() == month){
            isCurrentMonth = true;
        }
        if(currentDate != null) {
            Calendar calendar = Calendar.getInstance();
            // Today's day of month is captured before the date is moved so it can be kept where
            // the target month allows.
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // start from the first day so a shorter target month does not roll over into the next one
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, (month - 1));
            // Clamps the kept day to the target month's length. For example, on the 31st,
            // targeting month 2 of 2023 gives 28 February 2023, and targeting month 4 gives the
            // 30th.
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            currentDate.setValue(calendar.getTime());
        }
    }

    @Override
    public void setManualTripRequest(ManualTripRequest tripRequest) {
        this.manualTripRequest.setValue(tripRequest);
    }

    @Override
    public void setTodayTimeTripView() {
        isCurrentMonth = true;
        if(currentDate != null) {
            Calendar calendar = Calendar.getInstance();
            currentDate.setValue(calendar.getTime());
        }
    }

    @Override
    public Single<ApiResponse<Object>> updateEngineDumpLog(String logContent) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setDump(logContent);

        return apiService.engineDump(baseRequest).onErrorReturn(ApiResponse::new);
    }

    @Override
    public Single<Resource<Boolean>> updateVehicle(int vehicleId, String make, String model, String vehicleYear, List<Odometer> odoMeterList, String selectedOwnerShip, int primary, String vehicleName) {
        final StringBuilder odoMeter = new StringBuilder();
        for (Odometer odometer : odoMeterList) {
            odoMeter.append(odometer.getYear());
            odoMeter.append("|");
            odoMeter.append(odometer.getContent());
            odoMeter.append(", ");
        }

        final VehicleRequest vehicleRequest = new VehicleRequest();
        vehicleRequest.setVehicleId(vehicleId);
        vehicleRequest.setMaker(make);
        vehicleRequest.setModel(model);
        vehicleRequest.setYear(vehicleYear);
        vehicleRequest.setOdometers(odoMeter.toString());
        vehicleRequest.setNotes(selectedOwnerShip);
        vehicleRequest.setPrimary(primary);
        vehicleRequest.setNickname(vehicleName);

        return apiService.updateVehicle(vehicleRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ApiResponse::new)
                .map(apiResponse -> {
                    // Success needs only a successful status; the body is ignored.
                    if (!apiResponse.isSuccessful()) {
                        return Resource.errorMsg(apiResponse.getResponseError());
                    }

                    return Resource.success(true);
                });
    }

}
