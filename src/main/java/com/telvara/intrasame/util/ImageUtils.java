/*
 * Builds image URLs by joining the configured base address, an image key and a processing query
 * suffix. It also supplies image loader display options, a lazily made upload manager, and local
 * helpers that name, decode and shrink bitmaps. The URL builders nest: buildBaseUrl prefixes the
 * base address to the output of buildOriginalSuffixUrl, buildThumbnailUrl or buildThumbSuffixUrl,
 * and each of those appends a suffix from buildImageSuffix to a key that may be null. Bitmap
 * decoding takes two steps, a coarse sample while reading the file and then an exact scale.
 */
package com.telvara.intrasame.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.telvara.intrasame.request.ImageConfig;
import com.telvara.tatalib.PhotoResourceIds;
import com.telvara.tatalib.emoji.Md5Util;
import com.telvara.tatalib.emoji.StorageUtil;
import com.telvara.tatalib.widget.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class ImageUtils {
	/**
	 * The query string is assembled once when the class loads, so later changes to the watermark
	 * address from ImageConfig are not seen here.
	 */
	public final static String watermarkSuffix =  "?watermark/3/image/"+ImageConfig.getWatermarkUrl()+"/dissolve/70/gravity/SouthEast/dx/15/dy/" +
			"15/ws/0.25";
	/**
	 * The same placeholder serves for loading, failure and an empty address; RGB_565 stores two
	 * bytes per pixel and has no alpha.
	 */
	public static DisplayImageOptions buildDisplayOptions () {
		return new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.showImageOnLoading(PhotoResourceIds.bigPhotoResId)
		.showImageOnFail(PhotoResourceIds.bigPhotoResId)
		.showImageForEmptyUri(PhotoResourceIds.bigPhotoResId)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	public static String defaultImageSuffix () {
		return buildImageSuffix(1, (byte) 1);
	}
	
	/**
	 * For example, key "a.jpg" gives imageBaseUrl + "a.jpg?imageView2/2/format/jpg", and a null
	 * key gives the base address followed by the suffix alone.
	 */
	public static String buildUploadUrl (String avos_image_url) {
		return buildBaseUrl(buildOriginalSuffixUrl(avos_image_url));
	}
	
	public static String buildOriginalSuffixUrl (String avos_image_url) {
		return nonNullPrefix(avos_image_url) + defaultImageSuffix();
	}
	
	public static String buildSmallUrl (String avos_image_url) {
		return buildBaseUrl(buildThumbnailUrl(avos_image_url));
	}	
	
	public static String buildSmallUrlWithSuffix (String avos_image_url) {
		return buildBaseUrl(buildThumbSuffixUrl(avos_image_url));
	}

	/**
	 * This uses type 2, which is a 300-wide crop, while smallImageSuffix uses
	 * type 3, which is 160.
	 */
	public static String buildThumbnailUrl (String avos_image_url) {
		return nonNullPrefix(avos_image_url) + thumbnailImageSuffix();
	}

	public static String buildThumbSuffixUrl (String avos_image_url) {
		return nonNullPrefix(avos_image_url) + smallImageSuffix();
	}

	public static String buildBaseUrl (String avos_image_url) {
		return ImageConfig.imageBaseUrl + nonNullString(avos_image_url);
	}

	/**
	 * Only base 1 yields a suffix; any other base gives the empty string. Within base 1, type 1 is
	 * the full-size suffix, 2 is width 300, 4 is width 80, and every other type, such as 3, is
	 * width 160. All of them end in "/format/jpg" because true is passed.
	 */
	public static String buildImageSuffix (int base, byte type) {
		String url = "";
		switch (base) {
		case 1:
			switch (type) {
			case 1:
				url = asIs(fullSizeSuffix(true));
				break;
			case 2:
				url = imageView2Suffix(300, true);
				break;
			case 4:
				url = imageView2Suffix(80, true);
				break;
			default:
				url = imageView2Suffix(160, true);
				break;
			}
			break;
		default:
			break;
		}
		return url;
	}

	public static String smallImageSuffix () {
		return buildImageSuffix(1, (byte) 3);
	}

	public static String thumbnailImageSuffix () {
		return buildImageSuffix(1, (byte) 2);
	}
	
	
	/**
	 * -1 is the value sizedImageSuffix reads as no width limit.
	 */
	public static String fullSizeSuffix (boolean autoOrient) {
		return sizedImageSuffix(-1, autoOrient);
	}
		
	public static String asIs (String imageReturn) {
		return imageReturn;
	}

	/**
	 * For example, size -1 with true gives "?imageView2/2/format/jpg", and size 200 with false
	 * gives "?imageView2/2/w/200".
	 */
	public static String sizedImageSuffix (int size, boolean autoOrient) {
		String url;
		if (size == -1) {
			url =  "?imageView2/2";
		} else {
			url = "?imageView2/2/w/" + size;
		}
		return appendJpgFormat(url, autoOrient);
	}
	
	public static String imageView2Suffix (int size, boolean autoOrient) {
		String url = "?imageView2/1/w/" + size;
		return appendJpgFormat(url, autoOrient);
	}

	/**
	 * The flag only controls whether the jpg format segment is appended.
	 */
	public static String appendJpgFormat (String s, boolean jpgAutoOrient) {
		return jpgAutoOrient ? (s + "/format/jpg") : s;
	}

	public static String nonNullPrefix (String s) {
		return s == null ? "" : s;
	}
	
	public static String nonNullString (String s) {
		return s == null ? "" : s;
	}

	/**
	 * Created on the first getUploadManager call and then shared by every later caller in the
	 * process.
	 */
	private static UploadManager uploadManager;
	public interface MessageCallback{
		void onSuccess(Message msg);

		void onFailure(Message msg);
	}

	/**
	 * The upload host is read only on the first call. With a host set, both addresses of the zone
	 * are that host; otherwise the library's default configuration is used.
	 */
	public static UploadManager getUploadManager(){
		if (uploadManager == null){
			String uploadHost = ImageConfig.getUploadHost();
			if (uploadHost == null) {
				uploadManager = new UploadManager();
			} else {
				ServiceAddress address = new ServiceAddress(uploadHost);
				uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(address, address)).build());
			}
		}
		return uploadManager;
	}

	/**
	 * Reads the file-path column of the first row for the content URI. managedQuery ties the
	 * cursor's lifetime to the Activity, and no close call is made here.
	 */
	public static String getPathFromUri(Activity mContext, Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = mContext.managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Returns a path named from the current time to the second with the ".jpg" extension, or null
	 * after a toast when the external directory cannot be ensured.
	 */
	public static String createImageFilePath(Context mContext) {
		String cameraPath;
		if (StorageUtil.ensureExternalDir(File.separator + "xiangjiao")) {
            // The timestamp has one-second resolution, so two calls within the same second return
            // the same path.
            cameraPath = Environment.getExternalStorageDirectory() +
                    File.separator + "xiangjiao" + File.separator +
                    new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
		} else {
			ToastUtil.show(mContext, "找不到SD卡", Toast.LENGTH_SHORT);
			cameraPath = null;
		}
		return cameraPath;
	}


	/**
	 * Hands the images to the request layer on a background thread.
	 * @param message callback for the result
	 * @param imagePaths local image paths
	 */
	public static void requestUploadTokens(final Context mContext, final String[] imagePaths, final MessageCallback message,final Handler mUi){
		// Returns at once; on the executor, UploadTokenTask passes the paths, callback and handler
		// to RequestSender.uploadFiles.
		BackgroundExecutor.getInstance().execute(new UploadTokenTask(mContext, imagePaths, message, mUi));
	}	
	
	/**
	 * Every startIndex reaches the single default branch. Each name is the Md5Util hash of uid and
	 * the current millisecond, with the index added when there is more than one image. For uid 7
	 * at 1000 ms, count 2 hashes "7_1000_0" and "7_1000_1", count 1 hashes "7_1000", and count 0
	 * gives an empty array.
	 */
	public static String[] generateFileNames(int uid, int startIndex, int imageCount) {
		String[] paths = new String[imageCount];
		switch (startIndex) {
		default:
			long nowTs = System.currentTimeMillis();
			if (imageCount == 1) {
				paths[0] = Md5Util.md5((uid + "_" + nowTs)) + ".jpg";
			} else {
				for (int i = 0; i < imageCount; i++) {
					paths[i] = Md5Util.md5((uid + "_" + nowTs + "_" + i)) + ".jpg";
				}
			}
			break;
		}
		return paths;
	}

	
	
	/**
	 * Sampling only shrinks by whole factors that the decoder rounds down to a power of two, so
	 * scaleBitmap finishes the job. For example, a 3000x2000 file with maxSide 1000 has factor 3,
	 * decodes at 1500x1000, and is then scaled to 1000x667.
	 */
	public static Bitmap decodeScaledBitmap(String bmpPath, int maxSide) {
		Bitmap bmp = null;
		bmp = decodeSampledBitmap(bmpPath, maxSide);
		bmp = scaleBitmap(bmp, maxSide);
		return bmp;
	}

	public static Bitmap decodeSampledBitmap(String bmpPath, int maxSide) {
		Bitmap bmp = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, without allocating pixels.
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(bmpPath, options);
			int ori_width = options.outWidth;
			int ori_height = options.outHeight;

			Log.d("imgtrace", "sampleRead ori size: " + ori_width + " * "	+ ori_height);
			// The factor is the longer side divided by maxSide, truncated. Values under 1 become
			// 1, including the result from the -1 sizes of an unreadable file. For example,
			// 4000x3000 with maxSide 1000 gives 4.
			int be = (int) (((float) Math.max(ori_width, ori_height)) / maxSide);
			if (be <= 0) {
				be = 1;
			}
			options.inSampleSize = be;
			Log.d("imgtrace", "sampleRead be: " + be);
			options.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeFile(bmpPath, options);
			if (bmp != null) {
				Log.d("imgtrace", "sampleRead result size: " + bmp.getWidth() + " * " + bmp.getHeight());
			}
		} catch (Exception e) {
			bmp = null;
		}
		return bmp;
	}

	/**
	 * OPTIONS_RECYCLE_INPUT recycles originBmp, so callers must use only the returned bitmap,
	 * which is center-cropped to exactly w by h.
	 */
	public static Bitmap extractThumbnail(Bitmap originBmp, int w, int h) {
		return ThumbnailUtils.extractThumbnail(originBmp, w, h,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * Shrinks the bitmap so its longer side equals maxSide and never enlarges it; a null bitmap or
	 * a maxSide of 0 or less gives null. For example, 1500x1000 at 1000 scales by 0.667 to
	 * 1000x667, while 800x600 at 1000 is returned unchanged.
	 */
	public static Bitmap scaleBitmap(Bitmap originBmp, int maxSide) {
		float Max = maxSide;
		if (originBmp == null || Max <= 0) {
			return null;
		}
		Bitmap newBmp = null;
		try {
			int ori_height = originBmp.getHeight();
			int ori_width = originBmp.getWidth();

			float sx = (float) (Max) / Math.max(ori_width, ori_height);
			float sy = sx;
			if (sx > 1) {
				sx = 1;
			}
			if (sx != 1) {
				// 压缩
				Matrix matrix = new Matrix();
				matrix.postScale(sx, sy);
				newBmp = Bitmap.createBitmap(originBmp, 0, 0, ori_width, ori_height, matrix, true);
				// The source is recycled only when createBitmap made a new object, since
				// createBitmap can hand back the same bitmap.
				if (newBmp != originBmp) {
					originBmp.recycle();
					Log.d("imgtrace", "bmp is recycled");
				}
			} else {
				newBmp = originBmp;
			}
		} catch (Exception e) {
			newBmp = null;
		}
		return newBmp;
	}
}
