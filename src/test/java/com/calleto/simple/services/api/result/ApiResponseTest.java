/*
 * Builds ApiResponse from Retrofit error responses and checks the message it extracts and what it
 * posts on the event bus. A JSON body with an error field gives that field's text, and a plain
 * body gives the body itself. Neither the 400 nor the 500 posts anything, while a 401 is expected
 * to post exactly one event, the integer 3.
 */
package com.calleto.simple.services.api.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calleto.simple.helper.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {

    /**
     * The body is labelled JSON whatever its text, so the plain body exercises the fallback to the
     * raw text.
     */
    private static ResponseBody json(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    @Test
    public void errorBodyGivesTheServersMessageAndUnauthorizedPostsLogout() throws InterruptedException {
        List<Object> events = new ArrayList<>();
        EventBus.getInstance().register().subscribe(events::add);
        // The bus subscribes on a background thread; an event posted before that reaches nobody.
        Thread.sleep(300);

        ApiResponse<String> badRequest = new ApiResponse<>(Response.error(400, json("{\"error\":\"Email already used\"}")));
        assertFalse(badRequest.isSuccessful());
        assertEquals("Email already used", badRequest.getResponseError());

        ApiResponse<String> plain = new ApiResponse<>(Response.error(500, json("gateway down")));
        assertEquals("gateway down", plain.getResponseError());
        assertTrue(events.isEmpty());

        new ApiResponse<>(Response.error(401, json("{\"error\":\"bad key\"}")));
        // Up to 100 steps of 20 ms of looper time, two seconds in all, stopping at the first
        // event.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(List.of(3), events);
    }
}
