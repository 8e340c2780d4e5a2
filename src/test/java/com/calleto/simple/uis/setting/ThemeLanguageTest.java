/*
 * Checks the theme and language screens as opened from account settings, both built with the
 * EXTRA_ACCOUNT_SETTINGS extra. serverSettings reads the user's customisation from the backend,
 * and each test polls it until the screen's own save arrives. The theme test taps a swatch and
 * expects the activity to be recreated in the new colour. The language test picks a language in a
 * separate chooser and feeds its result back. It then checks the unit switch after leaving by
 * Back.
 */
package com.calleto.simple.uis.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.repository.SessionManager;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.setting.language.LanguageActivity;
import com.calleto.simple.uis.setting.language.chooselanguage.ChooseLanguageActivity;
import com.calleto.simple.uis.setting.theme.ThemeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeLanguageTest {

    private JsonObject user;

    @Before
    public void setUp() {
        TestApp.backend();
        user = TestApp.signedInUser();
    }

    private JsonObject serverSettings() {
        // Fetched afresh on every call, so polling it sees the latest saved values.
        return TestApp.call(null, "m/app/customize/", TestApp.auth(user)).getAsJsonObject();
    }

    @Test
    public void pickedThemeIsSavedAndTheScreenComesBackInItsColours() {
        Intent intent = new Intent(TestApp.context(), ThemeActivity.class).putExtra("EXTRA_ACCOUNT_SETTINGS", true);
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class, intent).setup();
        ThemeActivity first = controller.get();
        // Loading the saved setting selects it, which saves it once like a tap; a tap before that
        // save lands would race it.
        TestApp.waitFor(() -> "Blue".equals(serverSettings().get("theme").getAsString()));
        // Title colour read now, under the first theme, for comparison once the switch has
        // happened.
        int blue = ((TextView) first.findViewById(R.id.tv_title)).getCurrentTextColor();

        RecyclerView swatches = first.findViewById(R.id.recycler_view_color);
        // The list starts on colour 3 of 5, so the next swatch is colour 4 (red).
        Drives.click(swatches.findViewHolderForAdapterPosition(Integer.MAX_VALUE / 2 + 1).itemView.findViewById(R.id.img_color));
        // Colour index 4 in preferences is saved as "Crimson" on the server.
        TestApp.waitFor(() -> PreferenceUtils.getColorTheme(first) == 4);
        assertEquals("Crimson", serverSettings().get("theme").getAsString());
        // Picking a theme recreates the activity, so the controller's instance changes and the
        // title is read from the new one.
        TestApp.waitFor(() -> controller.get() != first);
        assertNotSame(first, controller.get());
        int red = ((TextView) controller.get().findViewById(R.id.tv_title)).getCurrentTextColor();
        // Both title colours are exact ARGB values, so the check covers the precise tint each
        // theme applies.
        assertEquals(0xFFDC143C, red);
        assertEquals(0xFF1E88E5, blue);
    }

    @Test
    public void languageAndUnitsAreSavedWhenLeaving() {
        Intent intent = new Intent(TestApp.context(), LanguageActivity.class).putExtra("EXTRA_ACCOUNT_SETTINGS", true);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        // Polled so the language label is read only after the user settings have loaded into the
        // session.
        TestApp.waitFor(() -> SessionManager.getInstance().getUserSetting() != null);
        assertEquals("English", ((TextView) language.findViewById(R.id.txt_language_selected)).getText().toString());
        // Units are toggled here but checked only at the end, after leaving.
        Drives.click(language.findViewById(R.id.tg_unit_miles));

        Drives.click(language.findViewById(R.id.layout_select_language));
        Intent choose = shadowOf(language).getNextStartedActivity();
        ChooseLanguageActivity languages = Robolectric.buildActivity(ChooseLanguageActivity.class, choose).setup().get();
        // Child 1 is Spanish; the choice is saved on the server and in preferences by the time the
        // chooser finishes.
        Drives.click(((RecyclerView) languages.findViewById(R.id.recycler_view_language)).getChildAt(1));
        TestApp.waitFor(languages::isFinishing);
        assertEquals("Spanish", serverSettings().get("language").getAsString());
        assertEquals("Spanish", PreferenceUtils.getLanguage(language));
        // Result handed back by hand; the label then shows the language's own name.
        shadowOf(language).receiveResult(choose, shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());
        assertEquals("Español", ((TextView) language.findViewById(R.id.txt_language_selected)).getText().toString());

        // Leaving through Back is where the unit change is stored, as 0 in preferences and as
        // METRICS on the server.
        Drives.click(language.findViewById(R.id.layout_back));
        TestApp.waitFor(language::isFinishing);
        assertEquals(0, PreferenceUtils.getMeasurementUnit(language));
        assertEquals("METRICS", serverSettings().get("metrics").getAsString());
    }
}
