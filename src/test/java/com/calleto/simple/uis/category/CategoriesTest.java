/*
 * Tests the purpose-category lists, which the server keeps as comma-joined strings, one for
 * personal purposes and one for business purposes. Screens are opened with categories, which waits
 * for the list to load. After each add, delete or reorder, the test reads the stored string back
 * with stored. The list screen is paused and resumed to make it reload before its rows are
 * counted.
 */
package com.calleto.simple.uis.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calleto.simple.R;
import com.calleto.simple.testing.Drives;
import com.calleto.simple.testing.TestApp;
import com.calleto.simple.uis.category.adapter.CategoryCustomAdapter;
import com.calleto.simple.uis.setting.custompurpose.CustomPurposeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private JsonObject user;

    @Before
    public void setUp() {
        TestApp.backend();
        user = TestApp.signedInUser();
    }

    /** The server's comma-joined list: "personals" or "business". */
    private String stored(String list) {
        return TestApp.call(null, "m/user/category/list/", TestApp.auth(user)).getAsJsonObject().get(list).getAsString();
    }

    private static CategoryCustomAdapter rows(CategoryActivity activity) {
        return (CategoryCustomAdapter) ((RecyclerView) activity.findViewById(R.id.category_custom_rcv)).getAdapter();
    }

    /**
     * Waits for at least one row, so nothing taps the list before its first load has filled it.
     */
    private static ActivityController<CategoryActivity> categories(Intent intent) {
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class, intent).setup();
        TestApp.waitFor(() -> rows(controller.get()).getItemCount() > 0);
        return controller;
    }

    @Test
    public void personalCategoriesAreAddedDeletedAndReordered() {
        Intent intent = new Intent(TestApp.context(), CategoryActivity.class).putExtra("CATEGORY_TYPE_KEY", true);
        ActivityController<CategoryActivity> controller = categories(intent);
        CategoryActivity list = controller.get();
        // A new user's personal list holds these five defaults in this order.
        assertEquals("Medical,Charity,Moving,Commute,Errands", rows(list).getItemsString());

        Drives.click(list.findViewById(R.id.add_new_category_btn));
        AddCategoryActivity add = Drives.next(list, AddCategoryActivity.class);
        // Confirming with an empty name must leave the add screen open.
        Drives.click(add.findViewById(R.id.confirm_btn));
        assertFalse(add.isFinishing());
        // The server refuses a name with a comma, so the screen stays open to correct it.
        ((TextView) add.findViewById(R.id.edt_category)).setText("Gym, Spa");
        Drives.click(add.findViewById(R.id.confirm_btn));
        // The wait ends when the screen finishes or one second from now, whichever comes first, so
        // a screen that rightly stays open still ends the wait and the assertion decides.
        long answered = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> add.isFinishing() || System.currentTimeMillis() > answered);
        assertFalse(add.isFinishing());
        ((TextView) add.findViewById(R.id.edt_category)).setText("Gym");
        Drives.click(add.findViewById(R.id.confirm_btn));
        TestApp.waitFor(add::isFinishing);
        // A new name is appended at the end of the stored list.
        assertEquals("Medical,Charity,Moving,Commute,Errands,Gym", stored("personals"));
        // Pausing and resuming makes the list reload, and the wait for six rows shows that the
        // added name arrived.
        controller.pause().resume();
        TestApp.waitFor(() -> rows(list).getItemCount() == 6);

        // The arrow on the first row opens the delete prompt for that row, here Medical, and the
        // prompt names the row through the formatted string.
        Drives.click(((RecyclerView) list.findViewById(R.id.category_custom_rcv)).getChildAt(0).findViewById(R.id.ic_right));
        DeleteCategoryActivity delete = Drives.next(list, DeleteCategoryActivity.class);
        assertEquals(String.format(delete.getString(R.string.are_you_sure_delete_category), "Medical"),
                ((TextView) delete.findViewById(R.id.message_delete_tv)).getText().toString());
        Drives.click(delete.findViewById(R.id.yes_btn));
        TestApp.waitFor(delete::isFinishing);
        assertEquals("Charity,Moving,Commute,Errands,Gym", stored("personals"));
        controller.pause().resume();
        TestApp.waitFor(() -> rows(list).getItemCount() == 5);

        // A drag of the first row down two places, as CategoryItemTouchCallback reports it.
        rows(list).onItemMove(0, 2);
        // Before the drag the order is Charity,Moving,Commute,Errands,Gym; moving position 0 to 2
        // gives Moving,Commute,Charity,Errands,Gym, so Charity sits at position 2.
        TestApp.waitFor(() -> true);
        RecyclerView shown = list.findViewById(R.id.category_custom_rcv);
        // Opening the prompt from position 2 checks that the row shown there follows the moved
        // order.
        Drives.click(shown.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ic_right));
        DeleteCategoryActivity dragged = Drives.next(list, DeleteCategoryActivity.class);
        assertEquals(String.format(dragged.getString(R.string.are_you_sure_delete_category), "Charity"),
                ((TextView) dragged.findViewById(R.id.message_delete_tv)).getText().toString());
        // Leaving by the back button, with the prompt still open, is enough for the new order to
        // be stored on the server.
        Drives.click(list.findViewById(R.id.layout_back));
        TestApp.waitFor(list::isFinishing);
        assertEquals("Moving,Commute,Charity,Errands,Gym", stored("personals"));
    }

    @Test
    public void purposesOverviewListsBothKindsAndEditsEachOnItsOwnList() {
        // The overview screen shows both lists at once: the five business defaults start with
        // Client Meeting, and the personal ones start with Medical.
        CustomPurposeActivity purposes = Robolectric.buildActivity(CustomPurposeActivity.class).setup().get();
        RecyclerView business = purposes.findViewById(R.id.recycler_business);
        TestApp.waitFor(() -> business.getAdapter() != null && business.getChildCount() == 5);
        assertEquals("Client Meeting", ((TextView) business.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        RecyclerView personal = purposes.findViewById(R.id.recycler_personal);
        assertEquals("Medical", ((TextView) personal.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());

        Drives.click(purposes.findViewById(R.id.layout_add_business));
        AddCategoryActivity add = Drives.next(purposes, AddCategoryActivity.class);
        ((TextView) add.findViewById(R.id.edt_category)).setText("Training");
        Drives.click(add.findViewById(R.id.confirm_btn));
        // An add started from the business side appends to the business string only. Once done,
        // the add screen starts the category list flagged for business purposes.
        TestApp.waitFor(add::isFinishing);
        assertEquals("Client Meeting,Office,Site Visit,Supplies,Travel,Training", stored("business"));
        Intent reopened = shadowOf(add).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(true, reopened.getBooleanExtra("EXTRA_BUSINESS_CUSTOM_PURPOSE", false));

        Drives.click(purposes.findViewById(R.id.btn_edit_personal));
        // The personal edit button starts the list screen, which is then built from that same
        // intent.
        Intent edit = shadowOf(purposes).getNextStartedActivity();
        CategoryActivity list = categories(edit).get();
        TestApp.waitFor(() -> rows(list).getItemsString().startsWith("Medical"));
        // Moving position 4 to 0 turns Medical,Charity,Moving,Commute,Errands into
        // Errands,Medical,Charity,Moving,Commute.
        rows(list).onItemMove(4, 0);
        // The done button stores the order and closes the screen; the business list, checked
        // again, is unchanged.
        Drives.click(list.findViewById(R.id.done_btn));
        TestApp.waitFor(list::isFinishing);
        assertEquals("Errands,Medical,Charity,Moving,Commute", stored("personals"));
        assertEquals("Client Meeting,Office,Site Visit,Supplies,Travel,Training", stored("business"));
    }
}
