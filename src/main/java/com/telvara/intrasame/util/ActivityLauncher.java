/*
 * Builds explicit intents for the app's screens and starts them, putting each screen's arguments
 * into extras under fixed string keys that the target activities read back. Organization protos
 * travel as nano-protobuf byte arrays, so the receiving screens must parse them back. Several
 * methods treat a request code of -1 as "no result wanted" and call startActivity instead of
 * startActivityForResult. Chat opening is handed to ChatLauncher by conversation type. The search
 * screen gets a compressed screenshot through a static setter on SearchActivity rather than
 * through its intent.
 */
package com.telvara.intrasame.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.google.protobuf.nano.MessageNano;
import com.telvara.protocol.api.ApiModels.Organization;
import com.telvara.intrasame.activity.AddEditOrgActivity;
import com.telvara.intrasame.activity.CallOldMateActivity;
import com.telvara.intrasame.activity.ChooseCircleActivity;
import com.telvara.intrasame.activity.FillOutAddCircleActivity;
import com.telvara.intrasame.activity.ImagePagerActivity;
import com.telvara.intrasame.activity.JoinOrgSucActivity;
import com.telvara.intrasame.activity.ProfileActivity;
import com.telvara.intrasame.activity.SearchActivity;
import com.telvara.tatalib.emoji.BitmapUtils;
import com.telvara.tatalib.emoji.ScreenshotUtils;

public class ActivityLauncher {
    public static void startFillOutAddCircleActivity(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, FillOutAddCircleActivity.class);
        intent.putExtra("type",
                type);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startChooseCircleActivity(Activity activity, int cityId, int type, int requestCode) {
        Intent intent = new Intent(activity, ChooseCircleActivity.class);
        intent.putExtra("city", cityId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The intent is built from the activity but launched through the fragment, so any result goes
     * to the fragment's onActivityResult. A request code of -1 launches without asking for a
     * result.
     */
    public static void startAddEditOrgActivity(Activity activity, Fragment fragment, Organization org, int requestCode) {
        Intent intent = new Intent(activity, AddEditOrgActivity.class);
        intent.putExtra("tata_mkey_organization", MessageNano.toByteArray(org));
        if (requestCode == -1) {
            fragment.startActivity(intent);
        } else
            fragment.startActivityForResult(intent, requestCode);
    }

    public static void startCallOldMateActivity(Activity activity, Organization org) {
        // Passes -1, which the next method turns into a plain startActivity.
        startCallOldMateActivityForResult(activity, org, -1);
    }

    public static void startCallOldMateActivityForResult(Activity activity, Organization org, int requestCode) {
        Intent intent = new Intent(activity, CallOldMateActivity.class);
        intent.putExtra("organization", MessageNano.toByteArray(org));
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else
            activity.startActivityForResult(intent, requestCode);
    }

    public static void startProfileActivity(Context context, int userId) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("target_id", userId);
        context.startActivity(intent);
    }

    /**
     * Only "single" and "group" are acted on, and any other type does nothing. A null type throws
     * NullPointerException from equals. The group path takes no target avatar, so targetAvatar is
     * dropped there.
     */
    public static void openChatByType(final Context context, String type, String targetId,
                                      String targetName, String targetAvatar, String selfAvatar) {
        if (type.equals("single")) {
            ChatLauncher.openSingleConversation(context, targetId, targetName, targetAvatar, selfAvatar);
        } else if (type.equals("group")) {
            ChatLauncher.startGroupChatAsync(context, targetId, targetName, selfAvatar);
        }
    }

    public static void startImagePagerActivity(Context context, String[] imageUrls, int position) {
        final Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("com.telvara.IMAGES", imageUrls);
        intent.putExtra("com.telvara.IMAGE_POSITION", position);
        context.startActivity(intent);
    }

    public static void startSearchActivity(Fragment fragment, Activity activity) {
        // The screenshot is compressed at quality 90 and stored statically on SearchActivity
        // before the launch, so it has to be set before the activity starts. The bitmap is
        // recycled right after compression and must not be used after that.
        Bitmap bgBMP = ScreenshotUtils.takeScreenshot(activity);
        SearchActivity.setBackgroundBytes(BitmapUtils.compressToBytes(bgBMP, 90));
        bgBMP.recycle();
        Intent intent = new Intent(activity, SearchActivity.class);
        fragment.startActivity(intent);
    }

    public static void startJoinOrgSucActivity(Activity activity, Organization org, int requestCode) {
        Intent intent = new Intent(activity, JoinOrgSucActivity.class);
        intent.putExtra("tata_mkey_organization",
                MessageNano.toByteArray(org));
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
