/*
 * Checks the support screen opened from the menu's "support us" entry. Sharing and feedback each
 * start a chooser, and chosen() unwraps the intent inside it. The rating path goes through a
 * dialog whose positive button opens the store page for the app's package. The share text is built
 * from the referral code, taken first from the profile and otherwise from the user id.
 */
package com.calleto.simple.uis.supportsimple;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import android.app.AlertDialog;

import com.calleto.simple.R;
import com.calleto.simple.helper.PreferenceUtils;
import com.calleto.simple.testing.SupportScreens;
import com.calleto.simple.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Support the app: rate, share the referral link, send feedback. */
@RunWith(RobolectricTestRunner.class)
public class SupportSimpleTest {

    private JsonObject user;

    @Before
    public void setUp() {
        user = TestApp.signedInAfresh();
    }

    /** The intent a chooser the screen started wraps. */
    private static Intent chosen(SupportSimpleActivity screen, int button) {
        screen.findViewById(button).performClick();
        // Idling the main looper is needed because the chooser is started after the click, on the
        // main thread, so it is not recorded until the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returns the intent that the chooser wraps under EXTRA_INTENT. That inner intent carries
        // the share text or the email fields the test checks.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void ratesSharesTheReferralLinkAndSendsFeedback() {
        Intent intent = SupportScreens.fromMenu(R.id.btn_support_us);
        assertEquals(SupportSimpleActivity.class.getName(), intent.getComponent().getClassName());
        SupportSimpleActivity screen = Robolectric.buildActivity(SupportSimpleActivity.class, intent).setup().get();

        // Posting to the profile endpoint returns the referral code the server assigned, which is
        // the code the share link should contain.
        String code = TestApp.post("m/user/" + user.get("id").getAsInt() + "/profile/",
                TestApp.auth(user)).get("referral_code").getAsString();
        Intent share = chosen(screen, R.id.btn_share_with_friend);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(screen.getString(R.string.referral_text_content, screen.getString(R.string.referral_link, code)),
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Before the profile has brought a code, the link carries one made from the user id.
        PreferenceUtils.setReferralCode(screen, null);
        // With no saved code, the link uses "SP" followed by the numeric user id. A user with id
        // 7, for example, would share a link built from "SP7".
        assertEquals(screen.getString(R.string.referral_text_content,
                        screen.getString(R.string.referral_link, "SP" + user.get("id").getAsInt())),
                chosen(screen, R.id.btn_share_with_friend).getStringExtra(Intent.EXTRA_TEXT));

        Intent feedback = chosen(screen, R.id.btn_share_your_feedback);
        assertArrayEquals(new String[]{"info@company.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));

        screen.findViewById(R.id.btn_rate_us_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
    }
}
