/*
 * Drives the membership plans screen and the compact upgrade sheet against the backend, checking
 * what each tap shows and which plan the server ends up on. Each test starts from
 * TestApp.signedInAfresh and may first move the user to a paid plan through
 * SupportScreens.premium. SupportScreens.serverPlan reads the plan back, where 0, 1 and 2 go with
 * the freemium, monthly and yearly choices the tests tap. A free user's new subscription goes to
 * PremiumActivity for card payment, built separately from the captured intent. For a paid user,
 * the server plan changes right after the tap.
 */
package com.calleto.simple.uis.setting.memberShipplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calleto.simple.R;
import com.calleto.simple.testing.SupportScreens;
import com.calleto.simple.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The membership plans screen and the compact upgrade sheet, with the card payment. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /**
     * A fresh user per test from setUp; its email and plan are read back in the checks.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        user = TestApp.signedInAfresh();
    }

    private static boolean shown(Activity activity, int id) {
        // True only for VISIBLE; INVISIBLE and GONE both count as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper after the click so posted UI work is done before the caller checks
        // visibility.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private MembershipUpgradeActivity plansScreen() {
        // Reached the way the menu's unlimited-access button opens it, and the target class is
        // checked before the screen is built.
        Intent intent = SupportScreens.fromMenu(R.id.btn_unlimited_access);
        assertEquals(MembershipUpgradeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MembershipUpgradeActivity.class, intent).setup().get();
    }

    @Test
    public void freeUserSubscribesButTheCardIsRefusedAndNothingChanges() {
        MembershipUpgradeActivity plans = plansScreen();
        assertTrue(shown(plans, R.id.btn_freemium_active));
        // The free plan's info text must mention 40.
        assertTrue(((TextView) plans.findViewById(R.id.txt_freemium_plan_info)).getText().toString().contains("40"));

        click(plans, R.id.img_premium_yearly_unselected);
        assertTrue(shown(plans, R.id.img_premium_yearly_selected));
        assertTrue(shown(plans, R.id.btn_subscribe));
        // The email is loaded by the view model and passed on to payment, as asserted below, so
        // the test waits for it before subscribing.
        TestApp.waitFor(() -> plans.viewModel.getUserEmail() != null);
        click(plans, R.id.btn_subscribe);
        ShadowActivity.IntentForResult payment = shadowOf(plans).getNextStartedActivityForResult();
        assertEquals(PremiumActivity.class.getName(), payment.intent.getComponent().getClassName());
        // Yearly travels as plan 2 in the extra, the same number serverPlan reports for it.
        assertEquals(2, payment.intent.getIntExtra("selected_plan", -1));
        assertEquals(user.get("email").getAsString(), payment.intent.getStringExtra("email"));

        // Built from the captured intent, because Robolectric records a started activity without
        // launching it.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, payment.intent).setup().get();
        ((TextView) premium.findViewById(R.id.edt_card_number)).setText("4242 4242 4242 4242");
        ((TextView) premium.findViewById(R.id.edt_card_expiry)).setText("12/30");
        ((TextView) premium.findViewById(R.id.edt_card_cvc)).setText("123");
        click(premium, R.id.btn_pay);
        // Payment is refused with this toast, so the screen stays open, sets no RESULT_OK and the
        // server plan stays 0.
        assertEquals("Card payments are not available.", ShadowToast.getTextOfLatestToast());
        assertFalse(premium.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(premium).getResultCode());
        assertEquals(0, SupportScreens.serverPlan(user));
    }

    @Test
    public void premiumUserUpgradesDowngradesAndCancels() {
        // Puts the user on monthly first, so the plans screen offers upgrade and downgrade instead
        // of subscribe.
        SupportScreens.premium(user, "monthly_membership");
        MembershipUpgradeActivity plans = plansScreen();
        assertTrue(shown(plans, R.id.btn_premium_monthly_active));

        click(plans, R.id.img_premium_yearly_unselected);
        assertTrue(shown(plans, R.id.btn_upgrade));
        click(plans, R.id.btn_upgrade);
        // The upgrade completes asynchronously; the thanks layout appearing marks it done.
        TestApp.waitFor(() -> shown(plans, R.id.layout_thanks_for_updating));
        assertEquals(2, SupportScreens.serverPlan(user));
        assertTrue(shown(plans, R.id.btn_premium_yearly_active));
        click(plans, R.id.close_thanks_for_updating_layout_btn);
        assertFalse(shown(plans, R.id.layout_thanks_for_updating));

        click(plans, R.id.img_premium_monthly_unselected);
        assertTrue(shown(plans, R.id.btn_downgrade));
        click(plans, R.id.btn_downgrade);
        // The downgrade is awaited on the monthly button becoming active, not on the thanks
        // layout.
        TestApp.waitFor(() -> shown(plans, R.id.btn_premium_monthly_active));
        assertEquals(1, SupportScreens.serverPlan(user));

        // Closed before the next choice, so the final check that it is hidden reflects the
        // cancellation alone.
        click(plans, R.id.close_thanks_for_updating_layout_btn);
        click(plans, R.id.img_freemium_unselected);
        assertTrue(shown(plans, R.id.btn_downgrade));
        click(plans, R.id.btn_downgrade);
        TestApp.waitFor(() -> shown(plans, R.id.btn_freemium_active));
        assertEquals(0, SupportScreens.serverPlan(user));
        assertFalse(shown(plans, R.id.layout_thanks_for_updating));
    }

    /** The sheet as the menu's trips-quota alert opens it, once the menu has loaded the membership. */
    private static SimpleUpgradeActivity upgradeSheet() {
        // The sheet is built without an intent, so what it shows depends on state left by the
        // menu's full lifecycle.
        SupportScreens.menu().pause().stop().destroy();
        return Robolectric.buildActivity(SimpleUpgradeActivity.class).setup().get();
    }

    private static boolean checked(Activity sheet, int card) {
        // A plan card counts as checked when its selector view is visible.
        return sheet.findViewById(card).findViewById(R.id.selector).getVisibility() == View.VISIBLE;
    }

    @Test
    public void upgradeSheetSendsAFreeUserToPaymentAndClosesCancelled() {
        SimpleUpgradeActivity sheet = upgradeSheet();
        assertTrue(checked(sheet, R.id.chb_freeMium));
        click(sheet, R.id.chb_premium_monthly);
        ShadowActivity.IntentForResult payment = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(PremiumActivity.class.getName(), payment.intent.getComponent().getClassName());
        // The payment screen is started for a result under 9999; receiveResult below answers that
        // same intent.
        assertEquals(9999, payment.requestCode);
        assertEquals(1, payment.intent.getIntExtra("selected_plan", -1));
        // A cancelled payment result puts the selection back on freemium.
        shadowOf(sheet).receiveResult(payment.intent, Activity.RESULT_CANCELED, null);
        assertTrue(checked(sheet, R.id.chb_freeMium));
        assertFalse(checked(sheet, R.id.chb_premium_monthly));

        click(sheet, R.id.tv_terms_of_use);
        Intent terms = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // Terms open as a view intent carrying the app's terms URL string.
        assertEquals(sheet.getString(R.string.terms_of_use_url), terms.getDataString());
        click(sheet, R.id.btn_close_upgrade_plan);
        assertTrue(sheet.isFinishing());
        // Closing without a change finishes with RESULT_CANCELED, and the server plan is still 0.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).getResultCode());
        assertEquals(0, SupportScreens.serverPlan(user));
    }

    @Test
    public void upgradeSheetChangesAPaidPlanThenCancelsIt() {
        SupportScreens.premium(user, "monthly_membership");
        SimpleUpgradeActivity sheet = upgradeSheet();
        assertTrue(checked(sheet, R.id.chb_premium_monthly));
        // For a paid user, tapping another plan changes it on the server and finishes the sheet.
        click(sheet, R.id.chb_premium_yearly);
        TestApp.waitFor(sheet::isFinishing);
        assertEquals(2, SupportScreens.serverPlan(user));

        // A new sheet built after the change shows yearly checked.
        SimpleUpgradeActivity again = Robolectric.buildActivity(SimpleUpgradeActivity.class).setup().get();
        assertTrue(checked(again, R.id.chb_premium_yearly));
        // Choosing freemium cancels the paid plan, after which the server reports 0.
        click(again, R.id.chb_freeMium);
        TestApp.waitFor(again::isFinishing);
        assertEquals(0, SupportScreens.serverPlan(user));
    }
}
