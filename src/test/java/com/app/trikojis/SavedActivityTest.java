/*
 * Runs SavedActivity under Robolectric against rows that SavedRows inserts before setup, then
 * checks what the RecyclerView shows. rows() idles the main looper first so the list has laid out
 * its children, and it reports each row as name|address. deleteAll opens the confirm dialog from
 * the menu and presses one of its buttons. Database counts come from SavedRows, so each check
 * covers the table as well as the screen.
 */
package com.app.trikojis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own controller, not yet
     * started until the test calls setup.
     */
    private final ActivityController<SavedActivity> controller = Robolectric.buildActivity(SavedActivity.class);

    /** The name and address each shown row holds. */
    private List<String> rows() {
        // Pending layout runs first, so the RecyclerView has created its row views before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        SavedActivity activity = controller.get();
        List<String> rows = new ArrayList<>();
        // This counts attached child views, meaning the rows laid out on screen, not the adapter's
        // item count. The few rows saved in these tests all fit.
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View row = activity.recyclerView.getChildAt(i);
            // Joined with a bar to match the expected strings, for example Home|Gedimino 1.
            rows.add(((TextView) row.findViewById(R.id.address_name_txt)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.address_txt)).getText());
        }
        return rows;
    }

    private static int emptyState(SavedActivity activity) {
        // The image and the text must share one visibility; a mismatch fails here, before the
        // caller compares the value.
        assertEquals(activity.empty_imageview.getVisibility(), activity.no_data.getVisibility());
        return activity.no_data.getVisibility();
    }

    private void deleteAll(int button) {
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.delete_all));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling lets the recreate after Yes, and the new layout, finish before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsEachSavedAddress() {
        SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        SavedRows.save("Work", "Konstitucijos 7", "54.69", "25.28");
        controller.setup();
        // The expected rows follow the order of the saves.
        assertEquals(Arrays.asList("Home|Gedimino 1", "Work|Konstitucijos 7"), rows());
        assertEquals(View.GONE, emptyState(controller.get()));
    }

    @Test
    public void emptyTableShowsEmptyState() {
        controller.setup();
        assertEquals(View.VISIBLE, emptyState(controller.get()));
        assertEquals(0, rows().size());
    }

    @Test
    public void searchNarrowsByNameOrAddressIgnoringCase() {
        SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        SavedRows.save("Work", "Konstitucijos 7", "54.69", "25.28");
        controller.setup();
        // With submit false, the list must narrow as the text changes, without a search being
        // submitted. "hOM" keeps Home because case is ignored.
        controller.get().searchView.setQuery("hOM", false);
        assertEquals(Arrays.asList("Home|Gedimino 1"), rows());
        // "KONST" appears only in the address Konstitucijos 7, so matching covers the address as
        // well as the name.
        controller.get().searchView.setQuery("KONST", false);
        assertEquals(Arrays.asList("Work|Konstitucijos 7"), rows());
        // Empty text brings both rows back, since each filter starts again from the full list.
        controller.get().searchView.setQuery("", false);
        assertEquals(2, rows().size());
    }

    @Test
    public void deleteAllYesEmptiesTheTable() {
        SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        controller.setup();
        deleteAll(DialogInterface.BUTTON_POSITIVE);
        // count reads my_library directly, so this proves the rows left the database, not just the
        // screen.
        assertEquals(0, SavedRows.count());
        assertEquals(View.VISIBLE, emptyState(controller.get()));
        assertEquals(0, rows().size());
    }

    @Test
    public void deleteAllNoKeepsTheTable() {
        SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        controller.setup();
        deleteAll(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, SavedRows.count());
        assertEquals(Arrays.asList("Home|Gedimino 1"), rows());
    }

    @Test
    public void tapOnRowOpensItForEditingAndReloadsOnReturn() {
        String id = SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        controller.setup();
        // Called only for its idle: getChildAt(0) returns null until the list has laid out.
        rows();
        controller.get().recyclerView.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(1, opened.requestCode);
        assertEquals(UpdateActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The extra must equal the row id that SavedRows.save returned, as text.
        assertEquals(id, opened.intent.getStringExtra("id"));
        assertEquals("Gedimino 1", opened.intent.getStringExtra("address"));
        assertEquals("Home", opened.intent.getStringExtra("address_name"));

        // This row is saved while the edit screen is open, so it appears only if the list reloads
        // when the result comes back.
        SavedRows.save("Work", "Konstitucijos 7", "54.69", "25.28");
        // receiveResult finds the pending request by this intent and delivers request code 1 with
        // RESULT_OK and no data.
        shadowOf(controller.get()).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertEquals(2, rows().size());
    }

    @Test
    public void menuOpensMapAndAbout() {
        SavedActivity activity = controller.setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.map_markers));
        assertEquals(MapMarkersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item2));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
