package com.renbedor.mydiary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the app's screens as Android does: the launcher intent first, then each intent a screen
 * starts.
 */
public class Screens {

    /**
     * Clears what the app keeps in statics between tests (run in @After): the event bus with its
     * subscribers, the image loader bound to the last test's application, the write screen's mode.
     */
    public static void reset() throws Exception {
        Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ImageLoader.getInstance().destroy();
        GlobalApplication.from_which_activity = 0;
    }

    /** Saves a diary as the write screen does: its content file under the data path, then its row. */
    public static Diary saveDiary(String title, String time, String location, int weather, int mood, String... content) {
        Diary diary = new Diary(null, time, title, location, mood, weather, 2, 0, null,
                GlobalApplication.mDataPath + time.replace("/", "-"));
        MyFileUtils.saveStorageSDCard(RuntimeEnvironment.getApplication(), Arrays.asList(content),
                GlobalApplication.mDataPath, time.replace("/", "-"));
        DbUtils.SaveDiary(RuntimeEnvironment.getApplication(), diary);
        return diary;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Starts the launcher activity and returns the screen shown after the splash. */
    public static Activity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash);
    }

    /** Opens Settings from the list, taps the given row and returns the screen it opens. */
    public static Activity settingsRow(Activity main, int row) {
        click(main, R.id.img_setting);
        Activity settings = next(main);
        ((ListView) settings.findViewById(R.id.listview_setting)).performItemClick(null, row, row);
        return next(settings);
    }

    /** Opens the activity that the given screen started last. */
    public static Activity next(Activity from) {
        Intent intent = nextIntent(from);
        if (intent == null) {
            throw new AssertionError("no activity started from " + from);
        }
        return open(intent);
    }

    /** The next intent started, past the permission requests. */
    public static Intent nextIntent(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts and hints of the visible text views, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text.getHint() != null) {
                texts.add(text.getHint().toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
