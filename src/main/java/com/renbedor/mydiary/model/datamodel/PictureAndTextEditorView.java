/*
 * An EditText that keeps pictures inline. Each picture is written into the text as its path
 * wrapped in the marker and covered with an ImageSpan, so getText() still holds the path where the
 * picture shows. getmContentList splits the text on the marker into pieces, and setmContentList
 * feeds pieces back through insertData, which appends text and turns marked pieces into pictures.
 * Paths, screen width and density come from GlobalApplication's static fields, so the
 * application's onCreate must have run first.
 */
package com.renbedor.mydiary.model.datamodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renbedor.mydiary.application.GlobalApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PictureAndTextEditorView extends EditText {

	private final String TAG = "PATEditorView";
	private Context mContext;
	private String mNewLineTag = "\n";
	/**
	 * mBitmapTag brackets each picture's path in the text. String.split treats it literally
	 * because it is no regex metacharacter.
	 */
	public static final String mExpressionTag = "۞", mBitmapTag = "☆";
	/**
	 * load_from_operate surrounds an inserted image with newlines. load_from_localdata inserts it
	 * bare.
	 */
	public static final int load_from_localdata = 11, load_from_operate = 10;
	/**
	 * Reused cache: getmContentList clears and refills this same list and returns it, so a list
	 * obtained earlier changes on the next call.
	 */
	private List<String> mContentList;

	/**
	 * Instantiates a new PictureAndText editor view.
	 * 
	 * @param context
	 *            the context
	 */
	public PictureAndTextEditorView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Instantiates a new PictureAndText editor view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public PictureAndTextEditorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Instantiates a new PictureAndText editor view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public PictureAndTextEditorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Initializes the view.
	 * 
	 * @param context
	 *            the context
	 */
	private void init(Context context) {
		this.mContext = context;
		mContentList = getmContentList();
		insertData();
	}

	/**
	 * Entries without the marker are appended as plain text. An entry holding the marker has every
	 * marker removed. The rest is shown as a picture only if it starts with the camera folder, the
	 * import/export folder or the expression asset prefix; otherwise it is dropped.
	 */
	private void insertData() {
		if (mContentList.size() > 0) {
			for (String mcontent : mContentList) {
				if (mcontent.contains(mBitmapTag)) {
					String path = mcontent.replace(mBitmapTag, "");
					if (path.startsWith(GlobalApplication.mCameraPath)
							|| path.startsWith(GlobalApplication.mExport_ImportPath)) {
						Bitmap bitmap = getSmallBitmap(path);
						insertBitmap(path, bitmap, load_from_localdata);
					} else if (path.startsWith("assets://expressions/")) {
						insertExpression(path);
					}

				} else {
					SpannableString ss = new SpannableString(mcontent);
					append(ss);
				}
			}
		}
	}

	private void insertExpression(String path) {
		Editable edit_text = getEditableText();
		// getSelectionStart is -1 when there is no cursor. The check below sends that case to
		// append, as it does a cursor at the very end.
		int index = getSelectionStart();
		String npath = mBitmapTag + path + mBitmapTag;
		SpannableString spannableString = new SpannableString(npath);

		// The bitmap is loaded synchronously so it is there for the check below. If it is null, for
		// example after a failed load, nothing is inserted.
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(path);

		if (bitmap != null) {
			ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
			spannableString.setSpan(imageSpan, 0, npath.length(),
					android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			if (index < 0 || index >= edit_text.length()) {
				edit_text.append(spannableString);
			} else {
				edit_text.insert(index, spannableString);
			}
		}
	}

	private SpannableString insertBitmap(String path, Bitmap bitmap,
			int from_where) {
		Editable edit_text = getEditableText();
		int index = getSelectionStart();
		SpannableString newLine = new SpannableString(mNewLineTag);
		// The first newline goes in at index. The picture inserted at the same index pushes that
		// newline after it, and the second newline then lands before the picture. With text ab and
		// index 1: a\nb, then a☆p☆\nb, then a\n☆p☆\nb.
		if (from_where == load_from_operate) {
			edit_text.insert(index, newLine);
		}

		String s = mBitmapTag + path + mBitmapTag;
		SpannableString spannableString = new SpannableString(s);

		ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
		spannableString
				.setSpan(imageSpan, 0, s.length(),
						android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (index < 0 || index >= edit_text.length()) {
			edit_text.append(spannableString);
		} else {
			edit_text.insert(index, spannableString);
		}
		if (from_where == load_from_operate) {
			edit_text.insert(index, newLine);
		}
		return spannableString;
	}

	public void insertBitmap(String path) {
		Bitmap bitmap = getSmallBitmap(path);
		insertBitmap(path, bitmap, load_from_operate);
	}

	public void insertMyExpression(String path) {
		insertExpression(path);
	}

	public void insertDrawable(String path) {
		Drawable mdrawable = getSmallDrawable(path);
		insertDrawable(path, mdrawable, load_from_operate);
	}

	private SpannableString insertDrawable(String path, Drawable drawable,
			int from_where) {
		Editable edit_text = getEditableText();
		int index = getSelectionStart();
		SpannableString newLine = new SpannableString(mNewLineTag);
		// Unlike insertBitmap, the leading newline is skipped on empty text. The trailing one is
		// added at the end of the whole text rather than at index.
		if (from_where == load_from_operate && edit_text.length() > 0) {
			edit_text.insert(index, newLine);
		}
		String s = mBitmapTag + path + mBitmapTag;
		SpannableString spannableString = new SpannableString(s);

		ImageSpan imageSpan = new ImageSpan(drawable);
		spannableString
				.setSpan(imageSpan, 0, s.length(),
						android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (index < 0 || index >= edit_text.length()) {
			edit_text.append(spannableString);
		} else {
			edit_text.insert(index, spannableString);
		}
		if (from_where == load_from_operate) {
			edit_text.insert(edit_text.length(), newLine);
		}
		return spannableString;
	}

	public List<String> getmContentList() {
		if (mContentList == null) {
			mContentList = new ArrayList<String>();
		}
		String content = getText().toString();
		// Example: hi☆/p.jpg☆bye splits into hi, /p.jpg and bye, and the empty strings a leading
		// marker produces are skipped. Text without a marker, even empty text, becomes a single
		// entry.
		if (content.length() > 0 && content.contains(mBitmapTag)) {
			String[] split = content.split(mBitmapTag);
			mContentList.clear();
			for (String string : split) {
				if (!string.equals(""))
					mContentList.add(string);
			}
		} else {
			mContentList.clear();
			mContentList.add(content);
		}

		return mContentList;
	}

	/**
	 * Entries are copied into the internal list, then insertData adds them to the view without
	 * clearing its current text.
	 */
	public void setmContentList(List<String> mContentList) {
		if (this.mContentList == null) {
			this.mContentList = new ArrayList<String>();
		}
		this.mContentList.clear();
		this.mContentList.addAll(mContentList);
		insertData();
	}

	// 自己定义滑动判断，当用户滑动屏幕时，焦点清零，再调用父类onTouchEvent
	float oldY = 0.0F;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_DOWN records Y and takes focus, and a move of more than 20 pixels from that Y
		// clears focus. Every action still reaches super.onTouchEvent.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			oldY = event.getY();
			requestFocus();
			break;
		case MotionEvent.ACTION_MOVE:
			float newY = event.getY();
			if (Math.abs(oldY - newY) > 20) {
				clearFocus();
				// 此时不break,让父类来判断是滑动还是长按
			} else {
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 按要求的宽高解码图片，并缩放到屏幕宽度
	 * 
	 * @param filePath
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// 第二次解析将inJustDecodeBounds设置为false，按缩放值加载图片
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		// A missing or undecodable file gives null, which the image span shows as empty.
		if (bitmap == null) {
			return null;
		}

		// 获取屏幕的宽
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// The result is always the screen width, whatever reqWidth was. A 540×720 decode on a
		// 1080-pixel screen becomes 1080×1440, keeping the aspect ratio through integer division.
		int w_width = dm.widthPixels, b_width = bitmap
				.getWidth(), b_height = bitmap.getHeight(), w_height = w_width
				* b_height / b_width;
		// 把图片加载到适合大小的位置
		return Bitmap.createScaledBitmap(bitmap, w_width, w_height, false);
	}

	public Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Target width is the screen width less 36 dp: 1080 pixels at density 3 gives 1080 - 108 =
		// 972.
		int screen_width = GlobalApplication.mWidth - GlobalApplication.dp(36);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		if (bitmap == null) {
			return null;
		}

		int b_width = bitmap.getWidth(), b_height = bitmap.getHeight();
		// 开始压缩
		if (b_width < screen_width) {
			bitmap = Bitmap.createScaledBitmap(bitmap, b_width, b_height, false);
		} else {
			bitmap = Bitmap.createScaledBitmap(bitmap, screen_width,
					screen_width * b_height / b_width, false);
		}
		return bitmap;
	}

	/**
	 * 计算缩放值 如果宽高就按比例缩放
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 原始图片的高、宽
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// 判断是否超过限定的宽、高
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽、高和目标宽、高的比率
			final int heightRatio = Math.round((float) height
					/ reqHeight);
			final int widthRatio = Math.round((float) width / reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public Drawable getSmallDrawable(String path) {
		// Screen width in dp, for example 1080 / 3 = 360. Pictures wider than 360 - 36 = 324 are
		// fitted to 324.
		int width_dp = (int) (GlobalApplication.mWidth / GlobalApplication.density);

		Drawable d = new BitmapDrawable(getResources(), path);

		int x = d.getIntrinsicWidth();
		int y = d.getIntrinsicHeight();
		double ratio = (double) y / x;

		// Intrinsic sizes are treated as dp and converted back to pixels with dp(). A 648×486
		// drawable at density 3 gets ratio 0.75, final size 324×243 and bounds 972×729.
		if (x < width_dp - 36) {
			d.setBounds(0, 0, GlobalApplication.dp(x),
					GlobalApplication.dp(y));
		} else {
			int final_width = width_dp - 36;
			int final_height = (int) (final_width * ratio);

			d.setBounds(0, 0, GlobalApplication.dp(final_width),
					GlobalApplication.dp(final_height));
		}

		return d;
	}
}
