/*
 * Drives the diary app through Robolectric as a user would. Each test starts the app through the
 * Screens helper, acts on views by id, and checks which activity, intent or dialog follows and
 * what the views show. State such as stored diaries, preferences and folders lives outside the
 * activities, and the counts and first-start flows below assume each test begins with none of it.
 */
package com.renbedor.mydiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.model.datamodel.LoadingDialog1;
import com.renbedor.mydiary.view.activity.ImportAndExportActivity;
import com.renbedor.mydiary.view.activity.MainActivity;
import com.renbedor.mydiary.view.activity.PasswordSettingActivity;
import com.renbedor.mydiary.view.activity.PreviewActivity;
import com.renbedor.mydiary.view.activity.SettingActivity;
import com.renbedor.mydiary.view.activity.ThemeActivity;
import com.renbedor.mydiary.view.activity.UnlockActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The screens, each run from the app's start: unlock, list, search, refresh, preview, settings,
 * password and theme.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    @After
    public void tearDown() throws Exception {
        // JUnit calls this after every test; the checks below that expect no lock screen and empty
        // lists depend on nothing being left over.
        Screens.reset();
    }

    private static int titlebarColor(Activity activity) {
        // Casts the title bar's background to ColorDrawable, so this works only while the bar has
        // a plain colour fill; getColor gives an int that compares with Color.parseColor.
        return ((ColorDrawable) activity.findViewById(R.id.rlvlayout_titlebar).getBackground()).getColor();
    }

    @Test
    public void passwordSetInSettingsLocksTheNextStartAndAnEmptyOneUnlocksIt() {
        // Setting 1234 and restarting lands on UnlockActivity instead of the main list.
        Activity unlock = setPassword(Screens.start(), "1234", "me@example.org");
        assertEquals(UnlockActivity.class, unlock.getClass());
        ((EditText) unlock.findViewById(R.id.edittext_unlock_input)).setText("1234");
        // Typing the stored password leads on to the main list; clearing the password there and
        // restarting then skips the lock screen, because an empty password removes the stored key.
        assertEquals(MainActivity.class, setPassword(Screens.next(unlock), "", "").getClass());
    }

    /** Sets the password through Settings' first row, then starts the app again. */
    private static Activity setPassword(Activity main, String password, String email) {
        Activity passwordScreen = Screens.settingsRow(main, 0);
        assertEquals(PasswordSettingActivity.class, passwordScreen.getClass());
        ((EditText) passwordScreen.findViewById(R.id.edittext_password)).setText(password);
        ((EditText) passwordScreen.findViewById(R.id.edittext_email)).setText(email);
        // The save icon writes both fields and finishes the screen, so the next start reads them.
        Screens.click(passwordScreen, R.id.img_setting);
        assertTrue(passwordScreen.isFinishing());
        // Returns the first screen of a fresh start, which is the unlock screen or the main list
        // depending on what was saved.
        return Screens.start();
    }

    @Test
    public void unlockOpensTheListOnlyForTheStoredPasswordAndMailsTheReminder() {
        Activity unlock = setPassword(Screens.start(), "1234", "me@example.org");
        EditText input = unlock.findViewById(R.id.edittext_unlock_input);
        // A wrong entry neither starts another activity nor closes the lock screen; no confirm
        // button is pressed, so the check happens as the text changes.
        input.setText("12345");
        assertNull(Screens.nextIntent(unlock));
        assertFalse(unlock.isFinishing());

        // The forgotten-password prompt shows the stored email, and its OK button starts an
        // ACTION_SENDTO intent with a mailto URI for that address.
        Screens.click(unlock, R.id.txt_prompt_password);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("me@example.org", ((TextView) prompt.findViewById(R.id.txt_unlock_email)).getText().toString());
        prompt.findViewById(R.id.button_unlock_ok).performClick();
        Intent mail = Screens.nextIntent(unlock);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:me@example.org", mail.getData().toString());

        // Setting the right text alone opens the main list and finishes the unlock screen, so
        // going back does not return to it.
        input.setText("1234");
        assertEquals(MainActivity.class, Screens.next(unlock).getClass());
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void listShowsEveryDiaryNewestFirstWithItsFieldsAndCount() {
        // The time string joins a date and a clock time with a dash; the list splits it there, so
        // the two parts land in separate row fields.
        Screens.saveDiary("Trip", "1/5/2026-9:30", "Lyon", 1, 2, "first");
        Screens.saveDiary("", "2/5/2026-10:05", "Paris", 3, 4, "second");
        Activity main = Screens.start();
        ListView list = main.findViewById(R.id.listview_main);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rlvlayout_show_hide).getVisibility());
        // The counter shows how many diaries are stored, and the empty-state layout is hidden
        // while there are any.
        assertEquals("2", ((TextView) main.findViewById(R.id.txt_diary_numbers)).getText().toString());
        // Row 0 is the diary saved second, which also has the later time; its empty title shows
        // the placeholder text, and its positions 3 and 4 come out as the rainy and satisfy icons.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("No title", text(first, R.id.txt_item_main_title));
        assertEquals("2/5/2026", text(first, R.id.txt_item_main_date));
        assertEquals("10:05", text(first, R.id.txt_item_main_time));
        assertEquals("Paris", text(first, R.id.txt_item_main_location));
        assertEquals(R.drawable.rainy, shadowOf(((ImageView) first.findViewById(R.id.img_item_main_weather)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.satisfy, shadowOf(((ImageView) first.findViewById(R.id.img_item_main_mood)).getDrawable()).getCreatedFromResId());
        assertEquals("Trip", text(list.getAdapter().getView(1, null, list), R.id.txt_item_main_title));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchNarrowsByTitleAndClearingShowsAllAgain() {
        Screens.saveDiary("Trip to Lyon", "1/5/2026-9:30", "Lyon", 0, 0, "a");
        Screens.saveDiary("Work", "2/5/2026-9:30", "Paris", 0, 0, "b");
        Activity main = Screens.start();
        ListView list = main.findViewById(R.id.listview_main);
        EditText search = main.findViewById(R.id.edittext_search);
        // A term matching one title leaves one row, a term matching none leaves zero, and an empty
        // term brings back both.
        search.setText("Lyon");
        Screens.idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Trip to Lyon", text(list.getAdapter().getView(0, null, list), R.id.txt_item_main_title));
        search.setText("Rome");
        Screens.idle();
        assertEquals(0, list.getAdapter().getCount());
        search.setText("");
        Screens.idle();
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void refreshShowsTheLoadingDialogForTwoSecondsAndReloads() {
        Activity main = Screens.start();
        // This diary is saved after the list was built, so only the refresh can make it appear.
        Screens.saveDiary("Later", "3/5/2026-8:00", "", 0, 0, "c");
        Screens.click(main, R.id.img_main_refresh);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog1);
        assertTrue(loading.isShowing());
        // The reload is already visible while the dialog shows; the dialog itself lasts two
        // seconds of main-looper time.
        assertEquals(1, ((ListView) main.findViewById(R.id.listview_main)).getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading.isShowing());
    }

    @Test
    public void previewShowsEveryFieldAndDeleteRemovesTheDiaryFromTheList() {
        Screens.saveDiary("Trip", "1/5/2026-9:30", "Lyon", 1, 2, "hello world");
        Activity main = Screens.start();
        ListView list = main.findViewById(R.id.listview_main);
        list.performItemClick(null, 0, 0);
        Activity preview = Screens.next(main);
        assertEquals(PreviewActivity.class, preview.getClass());
        assertEquals("Trip", ((EditText) preview.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("1/5/2026", text(preview.getWindow().getDecorView(), R.id.txt_preview_date));
        assertEquals("9:30", text(preview.getWindow().getDecorView(), R.id.txt_preview_time));
        assertEquals("Lyon", text(preview.getWindow().getDecorView(), R.id.txt_preview_location));
        assertEquals("hello world", text(preview.getWindow().getDecorView(), R.id.editor_preview_content));
        // The counter reads 11 because the content has eleven characters, counting the space.
        assertEquals("11", text(preview.getWindow().getDecorView(), R.id.txt_preview_numbers));
        assertEquals(R.drawable.cloudy, shadowOf(((ImageView) preview.findViewById(R.id.img_preview_weather)).getDrawable()).getCreatedFromResId());

        // Deleting from the preview finishes it and also updates the list that is still open,
        // which now has no rows and shows its empty-state layout.
        Screens.click(preview, R.id.img_preview_delete);
        assertTrue(preview.isFinishing());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlvlayout_show_hide).getVisibility());
    }

    @Test
    public void previewOfADiaryWhosePhotoIsGoneShowsItsText() {
        // With invalid image data disallowed, decoding a photo file that was never written fails
        // here, as it would on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Screens.saveDiary("Trip", "1/5/2026-9:30", "Lyon", 0, 0, "hello", GlobalApplication.mCameraPath + "gone.png");
        Activity main = Screens.start();
        ((ListView) main.findViewById(R.id.listview_main)).performItemClick(null, 0, 0);
        Activity preview = Screens.next(main);
        // Only the start of the content is checked, so the text survives the failed image load.
        assertTrue(text(preview.getWindow().getDecorView(), R.id.editor_preview_content).startsWith("hello"));
    }

    @Test
    public void settingsRowsOpenPasswordThemeShareAndImportExport() {
        Activity main = Screens.start();
        Screens.click(main, R.id.img_setting);
        Activity settings = Screens.next(main);
        ListView rows = settings.findViewById(R.id.listview_setting);
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("Password", text(rows.getAdapter().getView(0, null, rows), R.id.txt_item_setting));
        // Expected target for each row; null marks the share row, which opens a chooser instead of
        // a named activity.
        Class<?>[] opened = {PasswordSettingActivity.class, ThemeActivity.class, null, ImportAndExportActivity.class};
        for (int i = 0; i < 4; i++) {
            rows.performItemClick(null, i, i);
            // Reads the intent each click started; rows that open an activity are matched by the
            // component's class name.
            Intent intent = Screens.nextIntent(settings);
            if (opened[i] != null) {
                assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
                // The chooser wraps the actual share intent in EXTRA_INTENT, and that intent's
                // text must end with the app's store-page address.
                Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                        .endsWith("https://play.google.com/store/apps/details?id=com.renbedor.mydiary"));
            }
        }
    }

    @Test
    public void themePickColoursEveryOpenTitleBarAndIsKeptForLaterScreens() {
        Activity main = Screens.start();
        Screens.click(main, R.id.img_setting);
        Activity settings = Screens.next(main);
        ((ListView) settings.findViewById(R.id.listview_setting)).performItemClick(null, 1, 1);
        Activity theme = Screens.next(settings);
        GridView colours = theme.findViewById(R.id.gridview_theme);
        // Six theme colours are offered; the one at index 2 is picked by clicking its frame
        // layout, the view that reacts to the click.
        assertEquals(6, colours.getAdapter().getCount());
        View pick = colours.getAdapter().getView(2, null, colours);
        pick.findViewById(R.id.fmlayout_item_write_skin).performClick();
        Screens.idle();
        // The picked colour reaches the theme screen, the settings and main screens still open
        // beneath it, and a fresh start, so it is both applied to live screens and saved.
        int blue = Color.parseColor("#81d4fa");
        assertEquals(blue, titlebarColor(theme));
        assertEquals(blue, titlebarColor(settings));
        assertEquals(blue, titlebarColor(main));
        assertEquals(blue, titlebarColor(Screens.start()));
    }

    @Test
    public void grantedPermissionsMakeTheExportFolderAndADenialCloses() {
        MainActivity main = (MainActivity) Screens.start();
        // Starting the app asks for three permissions with code 233, the third being CAMERA; the
        // same array is passed back below to play the user's answer.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[2]);
        assertEquals(233, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        File exportFolder = new File(GlobalApplication.mExport_ImportPath);
        assertFalse(exportFolder.exists());
        // With all three granted and the looper idled, the export folder exists and the main
        // screen stays open; a single denial afterwards finishes it.
        main.onRequestPermissionsResult(233, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Screens.idle();
        assertTrue(exportFolder.isDirectory());
        assertFalse(main.isFinishing());
        main.onRequestPermissionsResult(233, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(main.isFinishing());
    }

    @Test
    public void permissionsGrantedBeforeAreNotAskedAgainAndMakeTheExportFolder() {
        // With the three granted up front, no request is made, as in ensurePermissions when
        // nothing is missing, and the export folder is still created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        MainActivity main = (MainActivity) Screens.start();
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertTrue(new File(GlobalApplication.mExport_ImportPath).isDirectory());
    }
}
