/*
 * Opens UpdateActivity with the id, address and address_name extras the list sends, and checks it
 * against rows saved through SavedRows. An update must change only the row with that id, a delete
 * asks first, and missing extras give a toast. It also checks that the badge counts the whole
 * table and that the menu reaches the About screen. Every start idles the main looper so posted
 * work has finished before any assert.
 */
package com.app.trikojis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    /** Opens the edit screen as the saved list does. */
    private static UpdateActivity open(String id, String address, String name) {
        // Latitude and longitude are not passed, so an update must keep the values already stored
        // in the row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("id", id).putExtra("address", address).putExtra("address_name", name);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void delete(UpdateActivity activity, int button) {
        activity.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateSavesTrimmedNameAndAddressOfThatRowOnly() {
        String home = SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        String work = SavedRows.save("Work", "Konstitucijos 7", "54.69", "25.28");
        UpdateActivity activity = open(home, "Gedimino 1", "Home");
        assertEquals("Home", activity.addressNameInput.getText().toString());
        assertEquals("Gedimino 1", activity.addressInput.getText().toString());

        // Surrounding spaces are trimmed before saving: "  Namai " is stored as Namai and " Pilies
        // 3  " as Pilies 3.
        activity.addressNameInput.setText("  Namai ");
        activity.addressInput.setText(" Pilies 3  ");
        activity.updateButton.performClick();
        // 54.68 and 25.27 survive, although the screen never received them.
        assertEquals("Namai|Pilies 3|54.68|25.27", SavedRows.row(home));
        // The other row is untouched, so the update is limited to the _id passed in.
        assertEquals("Work|Konstitucijos 7|54.69|25.28", SavedRows.row(work));
        assertEquals("Updated.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutExtrasSaysNoData() {
        // With no extras at all, the screen shows this toast rather than filling its fields.
        Robolectric.buildActivity(UpdateActivity.class).setup();
        assertEquals("No data.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteYesRemovesTheRowAndCloses() {
        String home = SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        SavedRows.save("Work", "Konstitucijos 7", "54.69", "25.28");
        UpdateActivity activity = open(home, "Gedimino 1", "Home");
        delete(activity, DialogInterface.BUTTON_POSITIVE);
        // A null here means no row with that id remains, and the count of 1 shows only that row
        // went.
        assertEquals(null, SavedRows.row(home));
        assertEquals(1, SavedRows.count());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteNoKeepsTheRow() {
        String home = SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        UpdateActivity activity = open(home, "Gedimino 1", "Home");
        delete(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Home|Gedimino 1|54.68|25.27", SavedRows.row(home));
        // No leaves both the row and the screen as they were.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void badgeCountsSavedAddresses() {
        String home = SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        SavedRows.save("Work", "Konstitucijos 7", "54.69", "25.28");
        UpdateActivity activity = open(home, "Gedimino 1", "Home");
        TextView badge = activity.getWindow().getDecorView().findViewById(R.id.notification_count);
        // The badge counts the whole table, here 2, not anything tied to the row being edited.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void aboutOpensFromMenuAndSaysWhatTheAppIs() {
        // No row is saved; opening the screen and its menu needs none.
        UpdateActivity activity = open("1", "Gedimino 1", "Home");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item2));
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The intent the menu started is replayed to build the About screen itself.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The first child of the content frame is the layout's root, expected here to be a single
        // TextView holding about_text.
        TextView text = (TextView) screen.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals(screen.getString(R.string.about_text), text.getText().toString());
    }
}
