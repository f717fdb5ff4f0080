package com.telvara.intrasame.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telvara.intrasame.util.ImageUtils;
import com.telvara.tatalib.PhotoResourceIds;

/**
 * Initialises the shared image loader on first use and shows avatars by their image key. The
 * image URLs are built only when an avatar is shown, so the CDN setting is read then.
 */
public class ImageLoaderHelper {
    private static ImageLoaderHelper instance;
    private DisplayImageOptions options;

    private ImageLoaderHelper(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is process-wide; it is initialised only if nobody has done so yet.
        if (!imageLoader.isInited()) {
            // The application context means the process-wide loader holds no activity.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        // Loading, failure and an empty key all show the same small placeholder.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(PhotoResourceIds.smallPhotoResId)
                .showImageOnFail(PhotoResourceIds.smallPhotoResId)
                .showImageForEmptyUri(PhotoResourceIds.smallPhotoResId)
                .build();
    }

    /**
     * synchronized so two threads cannot each build an instance. Only the first caller's context
     * is used.
     */
    public static synchronized ImageLoaderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderHelper(context);
        }
        return instance;
    }

    public void display(String avatarKey, ImageView imageView) {
        ImageLoader.getInstance().displayImage(ImageUtils.buildSmallUrlWithSuffix(avatarKey), imageView, options);
    }
}
