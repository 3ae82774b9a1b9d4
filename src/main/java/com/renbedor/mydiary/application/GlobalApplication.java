/*
 * Sets up process-wide state when the app starts. It names the SDK app folder, derives the camera,
 * data and import/export folder paths, records screen metrics, opens the diary database and starts
 * the image loader. Most results go into public static fields that other classes read directly.
 * Until onCreate has run, those fields keep their defaults: density 1.0, sizes 0 and null paths.
 * The database and its DAO session belong to the instance and are reached through getDaoSession
 * and GetDb.
 */
package com.renbedor.mydiary.application;

import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;

import com.tornera.ads.TorneraAdsApplication;
import com.tornera.base.TorneraSdk;
import com.renbedor.mydiary.R;
import com.renbedor.mydiary.greendao.DaoMaster;
import com.renbedor.mydiary.greendao.DaoSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GlobalApplication extends TorneraAdsApplication {
	public static int from_which_activity = 0;
	/**
	 * Grid column counts. InitScreen raises them to 6, 8 and 8 on extra-large screens; otherwise
	 * these defaults stay.
	 */
	public static int columns_theme = 3, columns_skin = 6,
			columns_expression = 6;
	private DaoSession daoSession;
	private SQLiteDatabase mDb;

	public static String mCameraPath;
	public static float density = 1.0F;
	public static int mWidth = 0;
	public static int mHeight = 0;
	public static String mDataPath;
	public static String mExport_ImportPath;
	public static float Proportion_h_w = 1.0F;

	@Override
	public void onCreate() {
		super.onCreate();

		TorneraSdk.SetAppFolder(getResources().getString(
				R.string.app_name));
		mCameraPath = getExternalFilesDir(null) + "/camera/";
		mDataPath = getExternalFilesDir(null) + "/datas/";
		mExport_ImportPath = TorneraSdk.GetAppFolderPath() + "/Port";
		
		// Runs before anything that reads screen size, such as dp(), because until then density is
		// 1.0 and mWidth is 0.
		InitScreen();

		InitDbs(this);

		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(this);
		// The loader's singleton must be initialized before any loadImageSync call, such as the
		// one the editor view makes for expressions.
		ImageLoader.getInstance().init(config);
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	public SQLiteDatabase GetDb() {
		return mDb;
	}

	public void InitDbs(Context context) {
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
				"MyDiary-db", null);
		mDb = helper.getWritableDatabase();
		// The session wraps the same writable database that GetDb returns, so both views share one
		// connection.
		daoSession = new DaoMaster(mDb).newSession();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	private void InitScreen() {
		// The masked size bits are compared as numbers, so only the extra-large bucket qualifies;
		// a large screen keeps the defaults.
		if (GetScreenSize() >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			columns_skin = 8;
			columns_expression = 8;
			columns_theme = 6;
		}

		DisplayMetrics dms = getResources().getDisplayMetrics();
		density = dms.density;
		mWidth = dms.widthPixels;
		mHeight = dms.heightPixels;
		// A float quotient: 1920 / 1080 gives about 1.78F.
		Proportion_h_w = (float) mHeight / mWidth;
	}

	/**
	 * Rounds up: density 2.75 and value 10 give 27.5, which is returned as 28.
	 */
	public static int dp(float value) {
		return (int) Math.ceil(density * value);
	}

	private int GetScreenSize() {
		return getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
	}

}
