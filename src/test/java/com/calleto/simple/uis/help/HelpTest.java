/*
 * Tests the menu's help tab: a four-page pager with a dot indicator, and rows that start the
 * troubleshooting screen, an email chooser and two web pages. setUp opens the tab afresh for each
 * test, and tap returns whatever the menu activity started after a click.
 */
package com.calleto.simple.uis.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.calleto.simple.R;
import com.calleto.simple.testing.Tracking;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.menu.MenuActivity;
import com.calleto.simple.uis.troubleshoot.TroubleshootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private MenuActivity menu;
    private View help;

    @Before
    public void setUp() {
        TestApp.signedInAfresh();
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        help = Tracking.openTab(menu, 5).requireView();
    }

    private Intent tap(int id) {
        help.findViewById(id).performClick();
        // Idling the main looper lets the work the click queued run, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void helpPagesTroubleshootingAndContactLinks() {
        ViewPager pager = help.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Page index 2 is the third of four pages, so the indicator must show the third-dot
        // drawable.
        pager.setCurrentItem(2);
        ImageView dot = help.findViewById(R.id.img_next_pager);
        assertEquals(R.drawable.ic_dot_three, shadowOf(dot.getDrawable()).getCreatedFromResId());

        assertEquals(TroubleshootActivity.class.getName(), tap(R.id.btn_troubleshoot).getComponent().getClassName());
        // The email row wraps an ACTION_SEND intent with a single recipient inside a chooser, and
        // the send intent is unwrapped from EXTRA_INTENT below.
        Intent chooser = tap(R.id.layout_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"info@mileage.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The privacy and terms rows each start an intent whose data is a fixed web address.
        assertEquals(Uri.parse("https://mileage.example/privacy/"), tap(R.id.layout_privacy).getData());
        assertEquals(Uri.parse("https://www.mileage.example/terms/"), tap(R.id.layout_terms).getData());
    }
}
