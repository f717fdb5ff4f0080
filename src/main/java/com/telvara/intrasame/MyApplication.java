package com.telvara.intrasame;

import android.app.Application;
import android.content.Context;

import com.avos.avoscloud.AVOSCloud;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.telvara.intrasame.imageloader.ImageLoaderHelper;
import com.telvara.intrasame.util.DataInitializer;
import com.telvara.tatalib.emoji.ResourcesInitializer;

/**
 * Sets the static application context first, because ImageConfig and the string helpers read it
 * from static initializers, then starts the services the screens expect to find ready.
 */
public class MyApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else reads it; the class comment gives the reason.
        appContext = getApplicationContext();
        ResourcesInitializer.initResources(appContext);
        DataInitializer.init(appContext);
        ImageLoaderHelper.getInstance(appContext);
        // DataInitializer.init must already have run, because it supplies appKey.
        AVOSCloud.initialize(this, getPackageName(), DataInitializer.appKey);
        // Runs after AVOSCloud.initialize, so chat setup finds the SDK ready.
        ChatManager.getInstance().init(appContext);
    }
}
