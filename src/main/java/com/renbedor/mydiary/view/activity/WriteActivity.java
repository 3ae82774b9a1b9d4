/*
 * Provides the screen for writing a new diary entry or editing an existing one, chosen by
 * GlobalApplication.from_which_activity (0 new, 1 edit). initdata fills the form either from the
 * current date and time or from a Diary passed as a serializable extra, and for a new entry with a
 * location provider enabled starts a location search: Place Picker when Google Play services is
 * available, otherwise LocationManager listeners plus a delayed handler message that DiaryHandler
 * turns into an address or a fallback text. Events posted through EventBus from the bottom panel
 * fragments change text size, colour, expressions and background, and the chosen positions and
 * colour are kept in fields so that saving can write them into the Diary. Saving writes the editor
 * content to a file, stores the Diary through DbUtils, posts a refresh event and closes the page.
 * onStop cancels a pending location search and onRestart starts it again.
 */
package com.renbedor.mydiary.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.tornera.base.eventbus.EventBus;
import com.tornera.base.events.ShowFullEvent;
import com.tornera.base.tools.FileUtils;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.application.GlobalApplication;
import com.renbedor.mydiary.greendao.Diary;
import com.renbedor.mydiary.model.constant.PublicConstant;
import com.renbedor.mydiary.model.datamodel.PictureAndTextEditorView;
import com.renbedor.mydiary.model.diary_drawmodel.item.DiaryTextTag;
import com.renbedor.mydiary.presenter.adapter.SpinnerAdapter;
import com.renbedor.mydiary.presenter.events.RefreshDiaryAfterWriteEvent;
import com.renbedor.mydiary.presenter.events.SetThemeEvent;
import com.renbedor.mydiary.presenter.events.SetWritBackGroundEvent;
import com.renbedor.mydiary.presenter.events.SetWriteExpressionEvent;
import com.renbedor.mydiary.presenter.events.SetWriteTextColorEvent;
import com.renbedor.mydiary.presenter.events.SetWriteTextSizeEvent;
import com.renbedor.mydiary.presenter.utils.DbUtils;
import com.renbedor.mydiary.presenter.utils.FragmentUtils;
import com.renbedor.mydiary.presenter.utils.MyFileUtils;
import com.renbedor.mydiary.presenter.utils.SetBackgroundUtils;
import com.renbedor.mydiary.view.fragment.TextSizeAndColorFragment;
import com.renbedor.mydiary.view.fragment.WriteExpressionFragment;
import com.renbedor.mydiary.view.fragment.WriteSkinFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 写日记
 */
public class WriteActivity extends AppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, Observer {
    /**
     * Delay in milliseconds, 20000 being 20 seconds, before handler message 0 is handled as a
     * timeout when no fix has arrived.
     */
    private static final int GPS_TIMEOUT = 20000; //GPS获取超时
    /**
     * Copy of the latest fix, set by locationListener and read then reset to null by
     * DiaryHandler.getLocationName; a null value when the message is handled is what marks the
     * timeout case.
     */
    private Location diaryLocations = null;//定位地点
    private DiaryHandler diaryHandler;
    private LocationManager locationManager;
    /**
     * Fallback text put in the location field whenever no address string could be built.
     */
    private String noLocation;
    /**
     * Only assigned in edit mode (from_which_activity == 1); the edit-only branches of initdata
     * read it, while in new-entry mode it stays null.
     */
    private Diary mdiary;

    @BindView(R.id.spinner_weather)
    Spinner spinnerWeather;
    @BindView(R.id.spinner_mood)
    Spinner spinnerMood;
    @BindView(R.id.img_exit)
    ImageView imgExit;
    @BindView(R.id.rlvlayout_write_all)
    RelativeLayout rlvlayout_all;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.txt_title)
    EditText txtTitle;
    @BindView(R.id.txt_write_date)
    TextView txtWriteDate;
    @BindView(R.id.txt_write_time)
    TextView txtWriteTime;
    @BindView(R.id.img_font)
    ImageView imgFont;
    @BindView(R.id.img_expression)
    ImageView imgExpression;
    @BindView(R.id.img_skin)
    ImageView imgSkin;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.txt_numbers)
    TextView txtNumbers;
    @BindView(R.id.img_photo_library)
    ImageView imgPhotoLibrary;
    @BindView(R.id.img_add_photo)
    ImageView imgAddPhoto;
    @BindView(R.id.rlvlayout_date)
    RelativeLayout rlvlayoutDate;
    @BindView(R.id.rlvlayout_time)
    RelativeLayout rlvlayoutTime;

    private PictureAndTextEditorView myeditor;
    private RelativeLayout rlvlayoutCameraHideShow;
    private LinearLayout lirlayoutWriteBottom;
    private SpinnerAdapter adp_weather, adp_mood;
    private FrameLayout fmlayout_fragment;
    private TextSizeAndColorFragment fragment_tsc;
    private WriteExpressionFragment fragment_expression;
    private WriteSkinFragment fragment_skin;
    private Fragment currentFragment;

    @BindView(R.id.txt_location)
    TextView txtLocation;

    @BindView(R.id.fmlayout_write_all)
    FrameLayout fmlayoutWriteAll;
    @BindView(R.id.rlvlayout_titlebar)
    RelativeLayout rlvlayoutTitlebar;

    /**
     * Placeholder values, replaced in initdata by the current date and time; month is zero-based
     * like Calendar.MONTH. onDateSet and onTimeSet change only the text fields, so the pickers
     * open at these values each time.
     */
    private int year = 2017;
    private int month = 5;
    private int day = 4;
    private int hour = 13;
    private int minute = 17;
    /**
     * Request codes that onActivityResult uses to tell the place picker, camera and gallery
     * results apart.
     */
    private int PLACE_PICKER_REQUEST = 173;
    private int REQUEST_CODE_CAMERA = 174;
    private int REQUEST_CODE_IMAGE = 175;
    /**
     * Path of the image file for the latest camera shot or gallery copy; the camera result inserts
     * whatever path is stored here, so it is set before the camera is launched.
     */
    private String currentPath;
    private String currentFileName;
    private List<String> pathList = new ArrayList<>();
    /**
     * Each flag is 1 while its panel is shown; opening any panel sets the other two to 0, so at
     * most one is 1 at a time.
     */
    private int flag_font = 0;
    private int flag_expression = 0;
    /**
     * Set in onStop when a location message was still queued, and read in onRestart to start the
     * search again.
     */
    private boolean locationPending = false;
    private int flag_skin = 0;
    /**
     * Index into PublicConstant.text_sizes, default 2; currentColorPosition below is an index into
     * PublicConstant.text_colors. Both are saved with the diary.
     */
    private int currentSizePosition = 2;
    private int currentColorPosition = 0;
    /**
     * Colour string given to Color.parseColor; stays null unless a background event arrives or the
     * loaded diary has one, and is saved as is.
     */
    private String backgroundcolor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
        ButterKnife.bind(this);
        // Registered before initdata so events from the panel fragments reach the
        // onEventMainThread handlers; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initdata();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Wires the views and fills the form for either mode, then sets listeners, the default panel
     * fragment, the location handler and, for a new entry, the location search; the handler must
     * exist before startGetLocation because openGPSListener posts to it.
     */
    private void initdata() {
        rlvlayoutCameraHideShow = (RelativeLayout) findViewById(R.id.rlvlayout_camera_hide_show);
        lirlayoutWriteBottom = (LinearLayout) findViewById(R.id.lirlayout_write_bottom);
        fmlayout_fragment = (FrameLayout) findViewById(R.id.fmlayout_write_fragment);
        myeditor = (PictureAndTextEditorView) findViewById(R.id.editor_write_content);
        noLocation = getString(R.string.diary_no_location);
        imgSetting.setImageResource(R.drawable.save);
        SharedPreferences msp = this.getSharedPreferences(PublicConstant.SP_Name_Theme, MODE_PRIVATE);
        // Title bar colour chosen in the theme settings; when none is stored the layout's own
        // colour stays.
        String bcolor = msp.getString(PublicConstant.titlebar_color, null);
        if (bcolor != null) {
            rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(bcolor));
        }
        SetBackgroundUtils.setLayoutBackgroundByResId(this, rlvlayout_all, R.drawable.white_spots);
        //从不同页面启动：0 新写日记，1 编辑已有日记
        if (GlobalApplication.from_which_activity == 1) {
            // In edit mode the starting intent must carry extras holding the Diary under
            // PublicConstant.obj_diary.
            mdiary = (Diary) getIntent().getExtras().getSerializable(PublicConstant.obj_diary);
        }
        adp_weather = new SpinnerAdapter(this, PublicConstant.weather_strings);
        spinnerWeather.setAdapter(adp_weather);
        adp_mood = new SpinnerAdapter(this, PublicConstant.mood_strings);
        spinnerMood.setAdapter(adp_mood);
        // Selections are restored only after the adapters are attached, so the positions refer to
        // the weather and mood lists.
        if (GlobalApplication.from_which_activity == 1) {
            spinnerWeather.setSelection(mdiary.getWeatherPosition());
            spinnerMood.setSelection(mdiary.getMoodPosition());
        }
        //选择日期时间
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        //文本字段
        if (GlobalApplication.from_which_activity == 0) {
            // For 4 May 2017 at 14:07 this shows "4/5/2017" and "14:7"; neither value is
            // zero-padded.
            txtWriteDate.setText(day + "/" + (month + 1) + "/" + year);//此处加1，月份是从0开始的
            txtWriteTime.setText(hour + ":" + minute);
            txtTitle.setHint(R.string.add_title);//设置hint “添加标题”
        } else if (GlobalApplication.from_which_activity == 1) {
            // The saved time is built on save as date + "-" + time, and the date uses "/", so
            // splitting "4/5/2017-14:7" on "-" gives "4/5/2017" and "14:7".
            String[] data = mdiary.getTime().split("-");
            txtWriteDate.setText(data[0]);
            txtWriteTime.setText(data[1]);
            if ((mdiary.getTitle() != null) && (mdiary.getTitle().length() != 0)) {
                txtTitle.setText(mdiary.getTitle());
            } else {
                txtTitle.setHint(R.string.add_title);
            }
            // The body is read back from the file whose path was stored when the diary was saved.
            myeditor.setmContentList(MyFileUtils.GetContentByPathUrl(mdiary.getContentFileUrl(), true));
            currentSizePosition = mdiary.getTextSizePosition();
            myeditor.setTextSize(PublicConstant.text_sizes[currentSizePosition]);
            currentColorPosition = mdiary.getTextColorPosition();
            myeditor.setTextColor(Color.parseColor(PublicConstant.text_colors[currentColorPosition]));
            if (mdiary.getBackGroundColor() != null) {
                backgroundcolor = mdiary.getBackGroundColor();
                rlvlayout_all.setBackgroundColor(Color.parseColor(backgroundcolor));
            }

            // Remaining-character counter: 2046 minus the current length, so a body of 46
            // characters shows 2000; the watcher below keeps it current while typing.
            int number = 2046 - myeditor.getText().length();
            txtNumbers.setText(number + "");
        }
        imgExit.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        rlvlayoutDate.setOnClickListener(this);
        rlvlayoutTime.setOnClickListener(this);
        imgFont.setOnClickListener(this);
        imgExpression.setOnClickListener(this);
        imgSkin.setOnClickListener(this);
        imgPhoto.setOnClickListener(this);
        imgAddPhoto.setOnClickListener(this);
        imgPhotoLibrary.setOnClickListener(this);
        myeditor.setOnClickListener(this);
        myeditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the same 2046-based counter after every edit, in both modes.
            @Override
            public void afterTextChanged(Editable s) {
                int numbers = 2046 - s.length();
                txtNumbers.setText(numbers + "");

            }
        });

        setDefaultFragment();
        diaryHandler = new DiaryHandler(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //位置地址获取
        if (GlobalApplication.from_which_activity == 0) {
            // The search starts only when the GPS or network provider is enabled; otherwise a
            // toast is shown and the location field keeps its layout text.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                    !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Toast.makeText(this, getString(R.string.toast_location_not_open), Toast.LENGTH_LONG).show();
            } else {
                startGetLocation();
            }
        } else if (GlobalApplication.from_which_activity == 1) {
            // In edit mode the stored location is shown and no search is started.
            txtLocation.setText(mdiary.getLocation());
        }
    }

    /**
     * Puts the text size and colour fragment in the panel container and records it as
     * currentFragment, so later switchFragment calls start from it; flag_font stays 0, so the
     * first tap on the font button shows the panel.
     */
    private void setDefaultFragment() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        fragment_tsc = new TextSizeAndColorFragment();
        transaction.replace(R.id.fmlayout_write_fragment, fragment_tsc);
        transaction.commit();
        currentFragment = fragment_tsc;
    }

    /**
     * Applies a title bar colour chosen elsewhere while this page is open.
     */
    public void onEventMainThread(SetThemeEvent event) {
        rlvlayoutTitlebar.setBackgroundColor(Color.parseColor(event.mcolor));
    }

    public void onEventMainThread(SetWriteTextSizeEvent event) {
        // The position is stored as well as applied, so a later save records the chosen size.
        currentSizePosition = event.sizePosition;
        myeditor.setTextSize(PublicConstant.text_sizes[currentSizePosition]);
    }

    public void onEventMainThread(SetWriteTextColorEvent event) {
        currentColorPosition = event.currentColorPosition;
        myeditor.setTextColor(Color.parseColor(PublicConstant.text_colors[currentColorPosition]));

    }

    /**
     * Inserts the chosen expression image into the editor content.
     */
    public void onEventMainThread(SetWriteExpressionEvent event) {
        myeditor.insertMyExpression(event.imgurl);
    }

    public void onEventMainThread(SetWritBackGroundEvent event) {
        // The colour string is kept for saving as well as applied to the page background.
        backgroundcolor = event.mcolor;
        rlvlayout_all.setBackgroundColor(Color.parseColor(event.mcolor));
    }

    /**
     * 首选 Google API 将其作为写日记的默认位置源，如果 Google API 不可用，则采用Location Manager
     * 如果两个位置方法都返回 null，或者无法返回位置提供器，则将位置显示为缺省值：未能获取位置。
     */
    private void startGetLocation() {

        // Play services must report SUCCESS for the place picker; any other status uses the
        // LocationManager path.
        if ((GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) ==
                ConnectionResult.SUCCESS)) {
            openGooglePlacePicker();
        } else {
            openGPSListener();//打开位置提供器
        }
    }

    //该方法使用 Google Place Picker API，异步处理，结果在onActivityResult调用
    private void openGooglePlacePicker() {
        // The picker runs as a separate activity; its result comes back in onActivityResult under
        // PLACE_PICKER_REQUEST. When building it throws, only a toast is shown and the location
        // field keeps its current text.
        try {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.toast_google_service_not_work),
                    Toast.LENGTH_LONG).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.toast_google_service_not_work),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 使用LocationManager监听网络和GPS位置提供器。
     * onLocationChanged()方法返回一个位置后，发送 Handler 消息解析位置并更新 UI。
     * <p/>
     * 如果超时仍没有结果，Handler 的超时消息会删除监听器并重置显示信息。
     */
    private void openGPSListener() {
        try {
            // Each provider the device has is registered with the same listener, with minimum time
            // and distance 0 so the first update is delivered as soon as it exists; whichever
            // provider answers first wins.
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                        locationListener);
            }
            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                        locationListener);
            }
            // Message 0 serves both outcomes: DiaryHandler treats it as a timeout when
            // diaryLocations is still null and as a result when a fix was stored.
            diaryHandler.sendEmptyMessageDelayed(0, GPS_TIMEOUT);//超时未接收到位置则直接删除 Listener
        } catch (SecurityException e) {
            // Without the permission the timeout path runs at once: its toast and "no location".
            diaryHandler.sendEmptyMessage(0);
        }
    }


    //更新位置
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            // The fix is copied before the queued timeout is removed and an immediate message 0 is
            // sent, so the handler runs once for this fix rather than waiting out the timeout.
            diaryLocations = new Location(location);
            diaryHandler.removeCallbacksAndMessages(null);//获取位置后，移除超时消息
            diaryHandler.sendEmptyMessage(0);

            try {
                // Removing this listener unregisters it from both providers, so later fixes from
                // the slower provider are not delivered.
                locationManager.removeUpdates(this);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };


    //自动记录位置的 Handler
    private static class DiaryHandler extends Handler {

        private WeakReference<WriteActivity> mActivity;

        DiaryHandler(WriteActivity activity) {
            mActivity = new WeakReference<WriteActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WriteActivity activity = mActivity.get();
            if (activity != null) {
                // Writes the address or fallback string built below into the location field on the
                // main thread.
                activity.txtLocation.setText(getLocationName(activity));
            }
        }

        //返回当前地址
        private String getLocationName(WriteActivity activity) {
            // Builds "country admin-area locality" from the first geocoder result, skipping null
            // parts; for country "China", admin area "Guangdong" and locality "Shenzhen" the text
            // is "China Guangdong Shenzhen".
            StringBuilder returnLocation = new StringBuilder();

            try {
                List<Address> listAddresses = null;

                try {
                    // A null fix here means the message came from the timeout in openGPSListener,
                    // not from locationListener.
                    if (activity.diaryLocations == null) {
                        Toast.makeText(activity, activity.getString(R.string.toast_location_timeout), Toast.LENGTH_LONG).show();
                        // 可能因为 GPS 超时
                    } else {
                        List<String> providerList = activity.locationManager.getAllProviders();
                        if (activity.diaryLocations != null && providerList != null && providerList.size() > 0) {
                            double longitude = activity.diaryLocations.getLongitude();
                            double latitude = activity.diaryLocations.getLatitude();
                            Geocoder gcd = new Geocoder(activity.getApplicationContext(), Locale.getDefault());
                            // Reverse geocoding asks for at most one address; an exception it
                            // throws is caught by the outer catch, which shows the geocoder
                            // failure toast.
                            listAddresses = gcd.getFromLocation(latitude, longitude, 1);
                            if (listAddresses != null && listAddresses.size() > 0) {
                                try {
                                    // 有效位置，读取国家、省、市
                                    String adminArea = listAddresses.get(0).getAdminArea();
                                    String locality = listAddresses.get(0).getLocality();
                                    returnLocation.append(listAddresses.get(0).getCountryName());
                                    if (adminArea != null) {
                                        returnLocation.append(" ");
                                        returnLocation.append(adminArea);
                                    }
                                    if (locality != null) {
                                        returnLocation.append(" ");
                                        returnLocation.append(locality);
                                    }
                                } catch (Exception e) {
                                    // no location available
                                }
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.toast_geocoder_fail), Toast.LENGTH_LONG).show();
                                // 结果为空
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, activity.getString(R.string.toast_geocoder_fail), Toast.LENGTH_LONG).show();
                    // geocoder 失败
                }
            } finally {
                // Runs on every path: clearing the fix makes the next message count as a timeout,
                // the listener is removed again in case the timeout fired first, and an empty
                // result falls back to noLocation.
                activity.diaryLocations = null;
                try {
                    activity.locationManager.removeUpdates(activity.locationListener);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                if (returnLocation.length() == 0) {
                    returnLocation.append(activity.noLocation);
                }
            }
            return returnLocation.toString();
        }

    }

    //Observer，空实现，不执行任何操作
    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(locationListener);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // Cancel a pending timeout so it cannot run against a stopped page. Location updates are
        // removed just above; a search still waiting for its fix starts again in onRestart.
        locationPending = diaryHandler.hasMessages(0);
        diaryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        // Reopening the listeners also queues a fresh 20-second timeout; the place picker path
        // posts no message, so it is never restarted here.
        super.onRestart();
        if (locationPending) {
            openGPSListener();
        }
    }

    //处理 Google Place Picker、相机及图库的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //获取位置
        if (requestCode == PLACE_PICKER_REQUEST
                && resultCode == Activity.RESULT_OK) {

            final Place place = PlacePicker.getPlace(this, data);
            // Only a non-empty place name replaces the location text; otherwise the field keeps
            // its current value.
            if (place.getName() != null && !place.getName().equals("")) {
                txtLocation.setText(place.getName());
            }
        }
        //拍摄照片
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {

            // The camera wrote its image to the file given as EXTRA_OUTPUT, which is the path
            // stored in currentPath before launch.
            myeditor.insertBitmap(currentPath);

        }
        //图库相片
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {

            // The gallery returns a content URI; its DATA column gives the file path, which is
            // copied into the app's camera folder so the editor refers to a file the app owns.
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String mpath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                //复制到自己的应用目录
                currentFileName = System.currentTimeMillis() + ".png";
                currentPath = GlobalApplication.mCameraPath + currentFileName;
                boolean success = FileUtils.copyFile(mpath, currentPath);
                if (success) {
                    myeditor.insertBitmap(currentPath);
                } else {
                    Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                }
            }
            // The cursor is closed whether or not a row was read.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Splits the focused text field at the cursor: the text after the cursor is removed from the
     * field and stored in the field's DiaryTextTag, which is returned. With "abcdef" and the
     * cursor at 2 the field keeps "ab" and the tag gets "cdef". Returns null when the focus is not
     * an EditText tagged with a DiaryTextTag.
     */
    private DiaryTextTag checkoutOldDiaryContent() {
        // 保存光标所在 EditText 的 TAG 信息，并截取光标之后的文字
        DiaryTextTag diaryTag = null;
        View focusView = getCurrentFocus();
        if (focusView instanceof EditText) {
            if (focusView.getTag() != null && (focusView.getTag() instanceof DiaryTextTag)) {
                EditText currentEditText = (EditText) focusView;
                diaryTag = (DiaryTextTag) focusView.getTag();
                // An empty field leaves the tag unchanged but it is still returned.
                if (currentEditText.getText().toString().length() > 0) {
                    int index = currentEditText.getSelectionStart();
                    String nextEditTextStr = currentEditText.getText().toString()
                            .substring(index, currentEditText.getText().toString().length());
                    currentEditText.getText().delete(index, currentEditText.getText().toString().length());
                    diaryTag.setNextEditTextStr(nextEditTextStr);
                }
            }
        }
        return diaryTag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_font: {
                // The first tap shows the panel container and switches it to this fragment; a
                // second tap while it is shown hides the container. Tapping another panel's button
                // while one is open switches the fragment in place.
                if (flag_font == 0) {
                    fmlayout_fragment.setVisibility(View.VISIBLE);
                    FragmentManager fma = getSupportFragmentManager();
                    if (fragment_tsc == null) {
                        fragment_tsc = new TextSizeAndColorFragment();
                    }
                    // Switches from whatever fragment is current to this one; the fragment is
                    // created once and reused on later taps.
                    FragmentUtils.switchFragment(fma, R.id.fmlayout_write_fragment, currentFragment, fragment_tsc);
                    currentFragment = fragment_tsc;
                    flag_font = 1;
                    flag_skin = 0;
                    flag_expression = 0;
                } else if (flag_font == 1) {
                    fmlayout_fragment.setVisibility(View.GONE);
                    flag_font = 0;
                }
            }
            break;
            case R.id.img_expression: {
                if (flag_expression == 0) {
                    fmlayout_fragment.setVisibility(View.VISIBLE);
                    FragmentManager fma = getSupportFragmentManager();
                    if (fragment_expression == null) {
                        fragment_expression = new WriteExpressionFragment();
                    }
                    FragmentUtils.switchFragment(fma, R.id.fmlayout_write_fragment, currentFragment, fragment_expression);
                    currentFragment = fragment_expression;
                    flag_font = 0;
                    flag_skin = 0;
                    flag_expression = 1;
                } else if (flag_expression == 1) {
                    fmlayout_fragment.setVisibility(View.GONE);
                    flag_expression = 0;
                }
            }
            break;
            case R.id.img_skin: {
                if (flag_skin == 0) {
                    fmlayout_fragment.setVisibility(View.VISIBLE);
                    FragmentManager fma = getSupportFragmentManager();
                    if (fragment_skin == null) {
                        fragment_skin = new WriteSkinFragment();
                    }
                    FragmentUtils.switchFragment(fma, R.id.fmlayout_write_fragment, currentFragment, fragment_skin);
                    currentFragment = fragment_skin;
                    flag_skin = 1;
                    flag_font = 0;
                    flag_expression = 0;
                } else if (flag_skin == 1) {
                    fmlayout_fragment.setVisibility(View.GONE);
                    flag_skin = 0;
                }
            }
            break;
            case R.id.img_photo: {
                // Swaps the bottom toolbar for the camera/gallery chooser; both choices below swap
                // it back.
                rlvlayoutCameraHideShow.setVisibility(View.VISIBLE);
                lirlayoutWriteBottom.setVisibility(View.GONE);
            }
            break;
            case R.id.img_add_photo: {
                rlvlayoutCameraHideShow.setVisibility(View.GONE);
                lirlayoutWriteBottom.setVisibility(View.VISIBLE);
                //打开相机
                Intent ic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                String fpath = GlobalApplication.mCameraPath;
                File fx = new File(fpath);

                // The target folder is created if missing before the camera is given a file inside
                // it.
                if (!fx.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    fx.mkdirs();
                }
                // The path is kept in currentPath because onActivityResult reads the image from
                // this file, not from the returned intent.
                currentFileName = System.currentTimeMillis() + ".png";
                String picPath = fpath + currentFileName;
                currentPath = picPath;
                File file = new File(picPath);
                Uri imageUri = Uri.fromFile(file);
                ic.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(ic, REQUEST_CODE_CAMERA);
            }
            break;
            case R.id.img_photo_library: {
                rlvlayoutCameraHideShow.setVisibility(View.GONE);
                lirlayoutWriteBottom.setVisibility(View.VISIBLE);
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
            }
            break;
            case R.id.rlvlayout_date: {
                // The picker opens at the year, month and day fields; month is zero-based.
                DatePickerDialog dpd = DatePickerDialog.newInstance(this, year, month, day);
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
            break;
            case R.id.rlvlayout_time: {
                // The final true asks for 24-hour mode, matching the hour values shown by
                // onTimeSet.
                TimePickerDialog dpt = TimePickerDialog.newInstance(this, hour, minute, true);
                dpt.show(getFragmentManager(), "Timepickerdialog");
            }
            break;
            case R.id.editor_write_content: {
                // Tapping the editor closes any panel and resets all three flags, so the next tap
                // on any panel button opens its panel.
                fmlayout_fragment.setVisibility(View.GONE);
                flag_expression = 0;
                flag_font = 0;
                flag_skin = 0;
            }
            break;
            case R.id.img_exit: {
                DoFinish();

            }
            break;
            case R.id.img_setting: {
                // Save builds a new Diary from the form; the time is stored as date + "-" + time,
                // the format split again when the diary is opened for editing.
                Diary md = new Diary();
                md.setTitle(txtTitle.getText().toString());
                md.setWeatherPosition(spinnerWeather.getSelectedItemPosition());
                md.setMoodPosition(spinnerMood.getSelectedItemPosition());
                String date = txtWriteDate.getText().toString();
                String time = txtWriteTime.getText().toString();
                String final_time = date + "-" + time;
                md.setTime(final_time);
                md.setTextSizePosition(currentSizePosition);
                md.setTextColorPosition(currentColorPosition);
                md.setLocation(txtLocation.getText().toString());
                md.setBackGroundColor(backgroundcolor);
                //设置日记内容
                String fileName = final_time.replace("/", "-");//把字符串中所有的 “/” 替换为 “-”
                // Without its content file no diary is stored, and the page stays open.
                if (!MyFileUtils.saveStorageSDCard(this, myeditor.getmContentList(), GlobalApplication.mDataPath, fileName)) {
                    Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The stored path is built from the same folder and name that were just written.
                md.setContentFileUrl(GlobalApplication.mDataPath + fileName);
                //存储到数据库
                DbUtils.SaveDiary(this, md);
                //发送事件重新加载数据库，刷新日记列表
                EventBus.getDefault().post(new RefreshDiaryAfterWriteEvent());
                //关闭页面
                DoFinish();

            }
            break;
            default:
                break;
        }

    }

    /**
     * The back key opens the exit confirmation instead of closing the page; super is not called
     * and false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }

    /**
     * Confirmation dialog on back: "yes" closes the page through DoFinish without saving, "no"
     * only dismisses the dialog.
     */
    private void showExitDialog(){
        final Dialog dialog = new Dialog(this,R.style.Dialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_write_backpressed);
        TextView yes = (TextView) window.findViewById(R.id.txty_dialogback);
        TextView no = (TextView) window.findViewById(R.id.txtn_dialogback);
        dialog.show();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                DoFinish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.cancel();
            }
        });
    }

    /**
     * The exit button, a successful save and the dialog's "yes" all close the page here, so
     * ShowFullEvent(0) is posted before every such finish.
     */
    private void DoFinish() {
        EventBus.getDefault().post(new ShowFullEvent(0));
        finish();
    }

    /**
     * 设置时间及监听
     * DatePickerDialog 以及 TimePickerDialog
     */

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based, so 25 December 2017 arrives as 11 and is shown as
        // "25/12/2017".
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        txtWriteDate.setText(date);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

        // Not zero-padded: 9:05 is shown as "9:5".
        String time = hourOfDay + ":" + minute;
        txtWriteTime.setText(time);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the mode so the next opening defaults to a new entry unless the caller sets 1
        // again.
        GlobalApplication.from_which_activity = 0;
        ButterKnife.bind(this).unbind();
        // Matches the registration in onCreate, so events are no longer delivered to this finished
        // page.
        EventBus.getDefault().unregister(this);
    }
}
