/*
 * Builds the user and trip repositories by hand from the app's ApiModule, RepositoryModule and
 * AppModule providers, then runs them against the test backend and Realm. The two await helpers
 * block the test thread until a Single has given its value or a Flowable has given enough items,
 * so each reactive call can be checked in turn. The first test signs up, refuses a wrong password,
 * logs in, stores the session and lists a saved trip. The second checks the cached profile and the
 * cached monthly summaries, and what changes when another user signs in.
 */
package com.calleto.simple.di2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calleto.simple.model.TripSummary;
import com.calleto.simple.model.UserProfile;
import com.calleto.simple.models.BaseRequest;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.repository.TripRepository;
import com.calleto.simple.repository.UserRepository;
import com.calleto.simple.services.api.APIService;
import com.calleto.simple.services.api.result.ApiResponse;
import com.calleto.simple.services.api.result.Resource;
import com.calleto.simple.services.models.response.Trip;
import com.calleto.simple.services.models.response.User;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.addtrip.ManualTripRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

/**
 * The app's repositories, wired by its own Dagger modules, against the backend stand-in (sign-up,
 * log-in, trips) and over the Realm stand-in (the profile and summary caches).
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    /**
     * A new pair of repositories is built in setUp for every test.
     */
    private UserRepository users;
    private TripRepository trips;

    @Before
    public void setUp() {
        // Called before the HTTP stack is wired, so the backend is up when the repositories send
        // their first request.
        TestApp.backend();
        Context context = TestApp.context();
        ApiModule api = new ApiModule();
        Gson gson = api.provideGson();
        // The HTTP cache is made on the Robolectric application, and the client gets that cache
        // and the logging interceptor from the same module.
        OkHttpClient client = api.provideOkHttpClient(context,
                api.provideHttpCache(RuntimeEnvironment.getApplication()), api.provideHttpLoggingInterceptor());
        APIService service = api.provideAPIService(api.provideRetrofit(gson, client));
        RepositoryModule repositories = new RepositoryModule();
        // Each repository gets its own Realm from a fresh AppModule.
        users = repositories.createUserRepository(context, service, new AppModule().createRealm());
        trips = repositories.createTripRepository(context, service, api.provideAPITripService(gson, client),
                new AppModule().createRealm());
    }

    /**
     * Subscribes with only a success callback and polls until a value is set. If the Single fails,
     * nothing is recorded, the result stays null and waitFor keeps polling.
     */
    private static <T> T await(Single<T> single) {
        AtomicReference<T> result = new AtomicReference<>();
        single.subscribe(result::set);
        TestApp.waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * Items may arrive on other threads, hence the thread-safe list. The method returns once at
     * least count items are in, and later items keep landing in the same list.
     */
    private static <T> List<T> await(Flowable<T> flowable, int count) {
        List<T> results = new CopyOnWriteArrayList<>();
        flowable.subscribe(results::add);
        TestApp.waitFor(() -> results.size() >= count);
        return results;
    }

    /** A manual drive on the 15th of the month, added as AddManualTripActivity adds it. */
    private Trip addTrip(int year, int month) {
        ManualTripRequest request = new ManualTripRequest();
        // Noon UTC on the 15th keeps the trip inside the given month for any local time zone,
        // since no offset moves it across a month boundary.
        long start = ZonedDateTime.of(year, month, 15, 12, 0, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli();
        request.setStartTime(start);
        // 1800000 ms is thirty minutes after the start; the distance set next is 12000 m.
        request.setEndTime(start + 1800000);
        request.setDistanceMeter(12000);
        request.setTypeCategory(2);
        request.setStartAddress("Home");
        request.setEndAddress("Office");
        // subscribeOn(io) sends the request off the test thread while await polls for its
        // response.
        ApiResponse<Trip> saved = await(trips.addManualTrip(request).subscribeOn(Schedulers.io()));
        assertTrue(saved.isSuccessful());
        return saved.body;
    }

    private static List<Integer> months(Resource<List<TripSummary>> summaries) {
        List<Integer> months = new ArrayList<>();
        // Keeps the months in the order the repository returned them, so the checks below also
        // test the order.
        for (TripSummary summary : summaries.data) {
            months.add(summary.getMonth());
        }
        return months;
    }

    @Test
    public void signsUpRefusesAWrongPasswordLogsInAndListsASavedTrip() {
        String email = TestApp.newEmail();
        // Signs up with only an email and a password; the other three arguments are null.
        ApiResponse<User> signup = await(users.signUp(null, null, email, "Secret123!", null));
        assertTrue(signup.isSuccessful());
        ApiResponse<User> wrong = await(users.login(email, "Wrong123!"));
        assertFalse(wrong.isSuccessful());
        // The server's message is expected word for word as the response error.
        assertEquals("Invalid e-mail or password", wrong.getResponseError());
        ApiResponse<User> login = await(users.login(email, "Secret123!"));
        // Logging in must return the same user id that sign-up created.
        assertEquals(signup.body.getId(), login.body.getId());
        // What LoginActivity.saveUserAndNavigate keeps for the next requests.
        SessionManager.getInstance().setSessionUserId(login.body.getId());
        // Set before addTrip, so the trip calls below go out with this user's session.
        SessionManager.getInstance().setSessionAPIKey(login.body.getApiKey());

        Trip saved = addTrip(2024, 3);
        // Only the first Resource the Flowable emits is checked. It must succeed and hold exactly
        // the one saved trip.
        Resource<List<Trip>> listed = await(trips.getAllTrips(2024, 3, 3), 1).get(0);
        assertTrue(listed.isSucceed());
        assertEquals(1, listed.data.size());
        assertEquals(saved.getId(), listed.data.get(0).getId());
        assertEquals("Office", listed.data.get(0).getEndAddress());
    }

    @Test
    public void realmKeepsOneProfilePerUserAndSummariesPerUserYearAndMonth() {
        JsonObject user = TestApp.signedInUser();
        // Logs in again with the password that TestApp uses for its signed-in users.
        await(users.login(user.get("email").getAsString(), "Secret123!"));
        BaseRequest rename = new BaseRequest();
        rename.setFirstName("Renamed");
        // The profile update must succeed before the profile is read back and checked for the new
        // first name.
        assertTrue(await(users.updateProfile(rename)).isSuccessful());
        UserProfile cached = await(users.fetchInfoUser()).data;
        assertEquals("Renamed", cached.getFirstName());

        addTrip(2024, 3);
        addTrip(2024, 7);
        // After trips in months 3 and 7, the second item of the year's summaries must list 7 then
        // 3, newest first.
        assertEquals(Arrays.asList(7, 3), months(await(trips.fetchTripSummary(2024), 2).get(1)));
        // Stored again by this fetch: still one cached row per month, newest first.
        assertEquals(Arrays.asList(7, 3), months(await(trips.fetchTripSummary(2024), 2).get(0)));
        // The three-argument fetch must give only month 3, already in its first item.
        assertEquals(Arrays.asList(3), months(await(trips.fetchTripSummary(2024, 3, false), 2).get(0)));

        // A second signed-in user replaces the first one, and the year's summaries are then
        // expected not to succeed in their first item.
        TestApp.signedInUser();
        assertFalse(await(trips.fetchTripSummary(2024), 2).get(0).isSucceed());
    }
}
