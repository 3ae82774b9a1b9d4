/*
 * Drives the diary write screen under Robolectric, reached from the list's add button or from
 * Preview's edit button. It checks what the widgets show and what a save through img_setting
 * stores with DbUtils. Saving finishes the screen, and save then returns the first diary from
 * GetAllDiaries; that is the one just written, because each test starts with an empty store or a
 * single diary. Camera and gallery images pass through the nested Media provider, which records
 * and answers media calls. Location comes either from the LyonGeocoder shadow or from a faked Play
 * Services package, and Screens.reset clears statics after each test.
 */
package com.renbedor.mydiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.FragmentUtils;
import com.renbedor.mydiary.view.activity.PreviewActivity;
import com.renbedor.mydiary.view.activity.WriteActivity;
import com.renbedor.mydiary.view.fragment.WriteSkinFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The write screen, opened from the list's add button and from Preview's edit button.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteTest {

    @After
    public void tearDown() throws Exception {
        Screens.reset();
    }

    /**
     * Kept so tests can inspect the list screen after the write screen has finished; set by
     * openWrite and by the edit test.
     */
    private Activity main;

    private Activity openWrite() {
        main = Screens.start();
        Screens.click(main, R.id.img_add);
        // Screens.next opens the intent the list screen started last, skipping permission
        // requests.
        Activity write = Screens.next(main);
        assertEquals(WriteActivity.class, write.getClass());
        return write;
    }

    private static EditText editor(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every inserted image (expression, camera or gallery) is one ImageSpan, so counting spans
     * over the whole text counts images.
     */
    private static int imageSpans(EditText editor) {
        return editor.getText().getSpans(0, editor.length(), ImageSpan.class).length;
    }

    private Diary save(Activity write) {
        Screens.click(write, R.id.img_setting);
        // A successful save finishes the write screen; the failure test checks the opposite.
        assertTrue(write.isFinishing());
        List<Diary> diaries = DbUtils.GetAllDiaries(write);
        return diaries.get(0);
    }

    private static String today() {
        Calendar now = Calendar.getInstance();
        // No zero padding, matching the labels, e.g. 9 May 2026 at 08:05 gives "9/5/2026-8:5".
        return now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR)
                + "-" + now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE);
    }

    @Test
    public void newDiaryGetsTodayAndSaveAddsItToTheList() {
        // Sampled both before and after opening, so a minute boundary crossed while the screen
        // starts still passes.
        String before = today();
        Activity write = openWrite();
        String shown = text(write, R.id.txt_write_date) + "-" + text(write, R.id.txt_write_time);
        assertTrue(shown, shown.equals(before) || shown.equals(today()));
        editor(write, R.id.txt_title).setText("Picnic");
        editor(write, R.id.editor_write_content).setText("Sunny day");
        assertEquals("2037", text(write, R.id.txt_numbers));

        Diary saved = save(write);
        assertEquals("Picnic", saved.getTitle());
        assertEquals(shown, saved.getTime());
        EditText content = editor(write, R.id.editor_write_content);
        // Text size in pixels is the sp value at the saved index of text_sizes times
        // scaledDensity, so this ties the saved index to the applied size.
        assertEquals(PublicConstant.text_sizes[saved.getTextSizePosition()] * write.getResources().getDisplayMetrics().scaledDensity,
                content.getTextSize(), 0.01f);
        assertEquals(Color.parseColor(PublicConstant.text_colors[saved.getTextColorPosition()]), content.getCurrentTextColor());
        assertTrue(new File(saved.getContentFileUrl()).getPath().startsWith(GlobalApplication.mDataPath));
        ListView list = main.findViewById(R.id.listview_main);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1", text(main, R.id.txt_diary_numbers));
    }

    @Test
    public void aContentFileThatCannotBeWrittenSavesNoDiaryAndTheTextStays() throws Exception {
        Activity write = openWrite();
        editor(write, R.id.editor_write_content).setText("Sunny day");
        // A plain file now sits at the data path, so the content file cannot be written under it.
        // createNewFile returning true also proves nothing was there before.
        assertTrue(new File(GlobalApplication.mDataPath).createNewFile());
        Screens.click(write, R.id.img_setting);
        // On failure the screen stays open, no row is stored and the app shows the "Failed" toast.
        assertFalse(write.isFinishing());
        assertTrue(DbUtils.GetAllDiaries(write).isEmpty());
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickersChangeTheDateAndTimeLabels() {
        Activity write = openWrite();
        Screens.click(write, R.id.rlvlayout_date);
        DatePickerDialog date = (DatePickerDialog) write.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The month argument is zero-based, so month 0 is January and the label reads "9/1/2025".
        date.onDayOfMonthSelected(2025, 0, 9);
        date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        assertEquals("9/1/2025", text(write, R.id.txt_write_date));

        Screens.click(write, R.id.rlvlayout_time);
        TimePickerDialog time = (TimePickerDialog) write.getFragmentManager().findFragmentByTag("Timepickerdialog");
        ((RadialPickerLayout) time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(8, 5));
        time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        assertEquals("8:5", text(write, R.id.txt_write_time));
    }

    @Test
    public void spinnersShowWeatherAndMoodIconsAndTheChoiceIsSaved() {
        Activity write = openWrite();
        Spinner weather = write.findViewById(R.id.spinner_weather);
        Spinner mood = write.findViewById(R.id.spinner_mood);
        View snowy = weather.getAdapter().getView(4, null, weather);
        // getCreatedFromResId shows which drawable the row was built from: weather row 4 is snowy
        // and mood row 1 is angry.
        assertEquals(R.drawable.snowy, shadowOf(((ImageView) snowy.findViewById(R.id.img_item_spinner)).getDrawable()).getCreatedFromResId());
        View angry = mood.getAdapter().getView(1, null, mood);
        assertEquals(R.drawable.angry, shadowOf(((ImageView) angry.findViewById(R.id.img_item_spinner)).getDrawable()).getCreatedFromResId());
        weather.setSelection(4);
        mood.setSelection(1);
        Diary saved = save(write);
        assertEquals(Integer.valueOf(4), saved.getWeatherPosition());
        assertEquals(Integer.valueOf(1), saved.getMoodPosition());
    }

    @Test
    public void fontPanelSizeAndColourChangeTheText() {
        Activity write = openWrite();
        Screens.click(write, R.id.img_font);
        assertEquals(View.VISIBLE, write.findViewById(R.id.fmlayout_write_fragment).getVisibility());
        RecyclerView sizes = write.findViewById(R.id.ryview_write_txtsize);
        RecyclerView colours = write.findViewById(R.id.ryview_write_txtcolor);
        // Size row 5 is expected to give 20 sp and colour row 1 "#f44336"; the saved diary keeps
        // both indexes.
        clickRow(sizes, 5);
        clickRow(colours, 1);
        EditText content = editor(write, R.id.editor_write_content);
        assertEquals(20 * write.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01);
        assertEquals(Color.parseColor("#f44336"), content.getCurrentTextColor());
        Diary saved = save(write);
        assertEquals(Integer.valueOf(5), saved.getTextSizePosition());
        assertEquals(Integer.valueOf(1), saved.getTextColorPosition());
    }

    @Test
    public void aPanelSwitchedIntoAnEmptyContainerIsAdded() {
        // A bare FragmentActivity whose only view is a container with the write panel id isolates
        // switchFragment from the write screen.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fmlayout_write_fragment);
        activity.setContentView(container);
        WriteSkinFragment skin = new WriteSkinFragment();
        FragmentUtils.switchFragment(activity.getSupportFragmentManager(), R.id.fmlayout_write_fragment, skin);
        // Commits run later, so pending transactions are forced before checking that the fragment
        // was added.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(skin.isAdded());
    }

    private static void clickRow(RecyclerView list, int position) {
        // RecyclerView creates no view holders until measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null; 2000x200 pixels leaves room for the rows
        // clicked here.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.fmlayout_item_write_txt_size_color).performClick();
        // Runs work the click posted to the main looper before the caller asserts.
        Screens.idle();
    }

    @Test
    public void skinPanelChangesTheBackgroundAndTheSavedDiaryKeepsIt() {
        Activity write = openWrite();
        Screens.click(write, R.id.img_skin);
        GridView skins = grid(write);
        // 28 skins are offered; row 3 is expected to set the background to "#4CAF50" and be saved
        // as that string.
        assertEquals(28, skins.getAdapter().getCount());
        skins.getAdapter().getView(3, null, skins).findViewById(R.id.fmlayout_item_write_skin).performClick();
        int green = Color.parseColor("#4CAF50");
        assertEquals(green, ((ColorDrawable) write.findViewById(R.id.rlvlayout_write_all).getBackground()).getColor());
        assertEquals("#4CAF50", save(write).getBackGroundColor());
    }

    private static GridView grid(Activity write) {
        // Idling first lets the panel fragment attach its views. The search then runs from the
        // last child back and returns the visible GridView, skipping hidden panels.
        Screens.idle();
        android.view.ViewGroup panel = write.findViewById(R.id.fmlayout_write_fragment);
        for (int i = panel.getChildCount() - 1; i >= 0; i--) {
            if (panel.getChildAt(i) instanceof GridView && panel.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (GridView) panel.getChildAt(i);
            }
        }
        throw new AssertionError("no panel shown");
    }

    /**
     * The device's media provider: it scans the camera's file (the framework turns the camera's
     * file address into a media one) and answers the picked image's file path.
     */
    public static class Media extends ContentProvider {
        /**
         * File path that query answers for any picked image; set by the test before it picks.
         */
        static String path;
        /**
         * Last argument given to call, i.e. the camera file the app asked to have scanned.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            // Answers every call with the media content URI for id 1.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores the URI and selection: any query gets one row whose DATA column holds path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    @Test
    public void expressionCameraAndGalleryImagesAppearInTheTextAndComeBackInPreview() throws Exception {
        // Registering under MediaStore.AUTHORITY routes the app's media provider calls to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Activity write = openWrite();
        EditText content = editor(write, R.id.editor_write_content);
        Screens.click(write, R.id.img_expression);
        GridView expressions = grid(write);
        expressions.performItemClick(null, 0, 0);
        assertEquals(1, imageSpans(content));
        assertTrue(content.getText().toString().contains("☆assets://expressions/happy.png☆"));

        Screens.click(write, R.id.img_photo);
        Screens.click(write, R.id.img_add_photo);
        Intent camera = Screens.nextIntent(write);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent is started after the app names its file, which lies under the camera
        // path.
        assertTrue(Media.scanned.startsWith(GlobalApplication.mCameraPath));
        // Nothing captures a picture here, so a real 40x30 PNG is written where the app expects
        // one. The result then carries no data and the app uses its own path.
        writeImage(new File(Media.scanned));
        shadowOf(write).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, imageSpans(content));
        assertTrue(content.getText().toString().contains(Media.scanned));

        Media.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png").getPath();
        writeImage(new File(Media.path));
        Screens.click(write, R.id.img_photo);
        Screens.click(write, R.id.img_photo_library);
        Intent pick = Screens.nextIntent(write);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The URI id 7 does not matter: Media.query answers with the picked file's path.
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        assertEquals(3, imageSpans(content));

        save(write);
        ((ListView) main.findViewById(R.id.listview_main)).performItemClick(null, 0, 0);
        Activity preview = Screens.next(main);
        assertEquals(3, imageSpans(editor(preview, R.id.editor_preview_content)));
    }

    /** Geocodes every fix to one place. */
    @Implements(Geocoder.class)
    public static class LyonGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.FRANCE);
            address.setCountryName("France");
            address.setAdminArea("Rhone");
            address.setLocality("Lyon");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = LyonGeocoder.class)
    public void locationShowsTheGeocodedPlaceOfAFixOrNoLocationOnTimeout() {
        Activity write = openWrite();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.76);
        fix.setLongitude(4.83);
        shadowOf((LocationManager) write.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Screens.idle();
        // The label joins country, admin area and locality with spaces.
        assertEquals("France Rhone Lyon", text(write, R.id.txt_location));

        Activity second = openWrite();
        // This second screen gets no fix; after 20 s of looper time its label falls back to "No
        // location".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("No location", text(second, R.id.txt_location));
    }

    @Test
    public void wherePlayServicesArePresentThePlacePickerNamesTheLocation() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Installing a package with this name makes the write screen start the place picker, which
        // is the first intent it starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        Activity write = openWrite();
        Intent picker = Screens.nextIntent(write);
        assertEquals("com.google.android.gms", picker.getPackage());
        // The place name extra in the picker result replaces the location label.
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PlacePicker.EXTRA_PLACE_NAME, "Parc de la Tete d'Or"));
        assertEquals("Parc de la Tete d'Or", text(write, R.id.txt_location));
    }

    @Test
    public void backAsksAndYesClosesWithoutSaving() {
        Activity write = openWrite();
        editor(write, R.id.txt_title).setText("Draft");
        write.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming the dialog closes the screen, and the store stays empty, so nothing was
        // saved.
        ask.findViewById(R.id.txty_dialogback).performClick();
        assertTrue(write.isFinishing());
        assertTrue(DbUtils.GetAllDiaries(write).isEmpty());
    }

    @Test
    public void editFromPreviewOpensTheDiaryFilledInAndSavingUpdatesIt() {
        Screens.saveDiary("Trip", "1/5/2026-9:30", "Lyon", 1, 2, "hello");
        main = Screens.start();
        ((ListView) main.findViewById(R.id.listview_main)).performItemClick(null, 0, 0);
        Activity preview = Screens.next(main);
        Screens.click(preview, R.id.img_preview_edit);
        Activity write = Screens.next(preview);
        assertEquals(WriteActivity.class, write.getClass());
        assertEquals("Trip", editor(write, R.id.txt_title).getText().toString());
        assertEquals("1/5/2026", text(write, R.id.txt_write_date));
        assertEquals("Lyon", text(write, R.id.txt_location));
        assertEquals("hello", editor(write, R.id.editor_write_content).getText().toString());
        // The counter shows a different value than the empty screen's, because the content is now
        // "hello".
        assertEquals("2041", text(write, R.id.txt_numbers));
        assertEquals(1, ((Spinner) write.findViewById(R.id.spinner_weather)).getSelectedItemPosition());

        editor(write, R.id.txt_title).setText("Trip to Lyon");
        Diary saved = save(write);
        // The time "1/5/2026-9:30" is unchanged, so the save updates the existing row instead of
        // adding one.
        assertEquals(1, DbUtils.GetAllDiaries(write).size());
        assertEquals("Trip to Lyon", saved.getTitle());
        assertEquals("1/5/2026-9:30", saved.getTime());
    }
}
