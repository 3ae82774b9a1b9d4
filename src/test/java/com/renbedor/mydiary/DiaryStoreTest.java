/*
 * Tests diary storage under Robolectric. Screens.saveDiary writes each diary's content file and
 * row, and DbUtils reads them back newest first. A second save with an existing time string
 * updates that row in place rather than adding one. The export and import test reaches
 * ImportAndExportActivity through Settings row 3 and exports every diary. It then deletes all rows
 * and imports them back, checking fields, content and the photo copy that now sit in the export
 * folder.
 */
package com.renbedor.mydiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;
import com.renbedor.mydiary.view.activity.ImportAndExportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Diaries kept in the "MyDiary-db" database through greenDAO: save, list, delete, export and
 * import.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryStoreTest {

    @After
    public void tearDown() throws Exception {
        // The event bus, image loader and write-screen mode live in statics, so they are cleared
        // here before the next test builds a fresh application.
        Screens.reset();
    }

    @Test
    public void savedDiariesComeBackNewestFirstSameTimeUpdatesAndDeleteRemoves() {
        Context context = RuntimeEnvironment.getApplication();
        // The two times differ only by day, so "Second" (2/5) is the newer one and must come first
        // in GetAllDiaries.
        Screens.saveDiary("First", "1/5/2026-9:30", "Lyon", 0, 1, "a");
        Screens.saveDiary("Second", "2/5/2026-9:30", "Paris", 2, 3, "b");
        List<Diary> diaries = DbUtils.GetAllDiaries(context);
        assertEquals("Second", diaries.get(0).getTitle());
        assertEquals("First", diaries.get(1).getTitle());
        // Moods are stored as Integer, so the expected value is boxed; Second was saved with mood
        // 3.
        assertEquals(Integer.valueOf(3), diaries.get(0).getMoodPosition());

        Long firstId = diaries.get(1).getId();
        // Same time string "1/5/2026-9:30" as First, so the next assertions expect the same id, a
        // count still of 2 and the new title and location.
        Screens.saveDiary("First, again", "1/5/2026-9:30", "Nice", 0, 1, "c");
        diaries = DbUtils.GetAllDiaries(context);
        assertEquals(2, diaries.size());
        assertEquals(firstId, diaries.get(1).getId());
        assertEquals("First, again", diaries.get(1).getTitle());
        assertEquals("Nice", diaries.get(1).getLocation());

        // Index 0 is Second, the newest, so only First's row should remain.
        DbUtils.DeleteOneDiary(context, diaries.get(0));
        diaries = DbUtils.GetAllDiaries(context);
        assertEquals(1, diaries.size());
        assertEquals(firstId, diaries.get(0).getId());
    }

    @Test
    public void exportedDiariesComeBackByImportWithTheirContentAndPhoto() throws Exception {
        File photo = new File(GlobalApplication.mCameraPath + "1.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Three arbitrary bytes are enough: export only needs a real file to copy.
            out.write(new byte[]{1, 2, 3});
        }
        // The photo path becomes the second line of the content file, after "look".
        Screens.saveDiary("With photo", "1/5/2026-9:30", "Lyon", 1, 2, "look", photo.getPath());
        Screens.saveDiary("Plain", "2/5/2026-10:00", "Paris", 3, 4, "text only");

        Activity main = Screens.start();
        Activity port = Screens.settingsRow(main, 3);
        assertEquals(ImportAndExportActivity.class, port.getClass());
        Screens.click(port, R.id.button_export);

        // Export names each folder after the diary time with "/" turned into "-", e.g.
        // "1/5/2026-9:30" gives "1-5-2026-9:30".
        String folder = GlobalApplication.mExport_ImportPath + "/1-5-2026-9:30";
        assertTrue(new File(folder, "diary-1-5-2026-9:30").isFile());
        assertTrue(new File(folder, "1.png").isFile());
        // The store is emptied so import has to recreate both rows from the exported folders.
        for (Diary diary : DbUtils.GetAllDiaries(port)) {
            DbUtils.DeleteOneDiary(port, diary);
        }

        Screens.click(port, R.id.button_import);
        assertTrue(port.isFinishing());
        List<Diary> diaries = DbUtils.GetAllDiaries(port);
        assertEquals(2, diaries.size());
        // Import order isn't asserted, so the photo diary is picked out by title.
        Diary withPhoto = "With photo".equals(diaries.get(0).getTitle()) ? diaries.get(0) : diaries.get(1);
        assertEquals("1/5/2026-9:30", withPhoto.getTime());
        assertEquals("Lyon", withPhoto.getLocation());
        assertEquals(Integer.valueOf(1), withPhoto.getWeatherPosition());
        assertEquals(Integer.valueOf(2), withPhoto.getMoodPosition());
        // After import the content file URL points into the export folder, not the data path it
        // was saved under.
        assertEquals(folder + "/1-5-2026-9:30", withPhoto.getContentFileUrl());
        List<String> content = MyFileUtils.GetContentByPathUrl(withPhoto.getContentFileUrl(), false);
        assertEquals("look", content.get(0));
        assertEquals(folder + "/1.png", content.get(1));
        // The main screen started earlier still shows the list, and it now holds the two imported
        // diaries.
        assertEquals(2, ((ListView) main.findViewById(R.id.listview_main)).getAdapter().getCount());
    }
}
