/*
 * Turns message text into emoji display for a TextView, through one lazily created shared
 * instance. Text that is a whole |name| token of 3 to 10 chars and is found in the anim cache is
 * shown as a 120dp square background image. In other text, each [name] token that maps to a
 * drawable is replaced by a scaled bitmap ImageSpan. Animated playback runs from loadAnimEmoji to
 * an AnimDecodeThread, then a Handler message, then handleGifDecoded or showPlayError;
 * recycleIfFull batches finished drawables for AnimRecycleThread. Pixel sizes are computed from dp
 * once and cached in static fields.
 */
package com.telvara.tatalib.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvara.tatalib.drawable.AnimEmojiDrawable;
import com.telvara.tatalib.drawable.AnimEmojiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {
    private static EmojiManager instance;
    // animEmoji size limit
    private static int minLength = 3;
    /**
     * Both bounds are inclusive in getAnimEmoji, so a length of 3 or 10 still passes.
     */
    private static int maxLength = 10;

    /**
     * -1 marks a size not yet computed; the first Context passed to getEmojiSize or
     * getAnimEmojiSize fixes the pixel value for the life of the process.
     */
    private static int emojiSize = -1;
    private static int animEmojiSize = -1;

    /**
     * These map a bracketed token such as "[smile]" to a drawable resource name; applyEmojiSpans
     * prefers the static name when both maps have one.
     */
    private HashMap<String, String> staticEmojiNames = new HashMap<String, String>();
    private HashMap<String, String> gifEmojiNames = new HashMap<String, String>();

    /**
     * Keyed by the full |name| token; getAnimEmoji looks a token up here only after the length and
     * bar checks pass.
     */
    private HashMap<String, AnimEmojiInfo> animEmojiCache = new HashMap<String, AnimEmojiInfo>();

    private List<AnimEmojiInfo> pendingAnimEmojis = new ArrayList<AnimEmojiInfo>();
    private List<AnimEmojiInfo> loadedAnimEmojis = new ArrayList<AnimEmojiInfo>();
    private List<AnimEmojiInfo> recycleQueue = new ArrayList<AnimEmojiInfo>();
    private List<AnimEmojiInfo> fullRecycleQueue = new ArrayList<AnimEmojiInfo>();

    public List<List<AnimEmojiInfo>> animEmojiGroups = new ArrayList<List<AnimEmojiInfo>>();
    public List<List<AnimEmojiInfo>> staticEmojiGroups = new ArrayList<List<AnimEmojiInfo>>();
    public List<List<AnimEmojiInfo>> emojiPages = new ArrayList<List<AnimEmojiInfo>>();

    public List<List<AnimEmojiInfo>> emojiPageGroups = new ArrayList<List<AnimEmojiInfo>>();

    private EmojiManager() {

    }

    public static int getEmojiSize(Context context) {
        if (emojiSize == -1) {
            emojiSize = DensityUtil.dipToPx(context, 20);
        }
        return emojiSize;
    }

    /**
     * Passes the 22dp anim size, so the text goes through parseTextAnimSize rather than parseText.
     */
    public static int setEmojiText(Context context, TextView textView, CharSequence content) {
        return setEmojiTextWithSize(context, textView, content, getAnimEmojiSize(context));
    }

    /**
     * Returns the matched anim emoji's size when its "_single" drawable exists, and 0 otherwise,
     * including for plain text and for a missing drawable. Only two render sizes exist: a size
     * equal to the 20dp static size uses parseText, and any other value renders at the 22dp anim
     * size.
     */
    public static int setEmojiTextWithSize(Context context, TextView textView, CharSequence content, int size) {
        if (content == null)
            content = "";
        AnimEmojiInfo animEmoji = getAnimEmoji(content.toString());
        int animSize;
        if (animEmoji != null) {
            DebugLog.d("emojidev", "parsing anim emoji text");
            // Clearing the text and setting a square 120dp layout leaves the background image as
            // the only content.
            textView.setText("");
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = DensityUtil.dipToPx(context, 120);
            layoutParams.height = layoutParams.width;
            textView.setLayoutParams(layoutParams);
            // The still image is looked up by name as the emoji's resource name plus "_single";
            // getIdentifier returns 0 when no such drawable exists.
            int resourceId = context.getResources().getIdentifier(animEmoji.getResourceName() + "_single", "drawable",
                    context.getPackageName());
            if (resourceId != 0) {
                textView.setBackgroundResource(resourceId);
                animSize = animEmoji.getSize();
            } else {
                Log.e("emojidev", "动态表情解析出错");
                textView.setText("(动态表情解析出错)");
                animSize = 0;
            }
        } else {
            // Undoes the background and square size that the anim branch sets, so a view that
            // showed an anim emoji before can show plain text again.
            textView.setBackgroundDrawable(null);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.FILL_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(layoutParams);
            if (size == getEmojiSize(context))
                textView.setText(getInstance().parseText(context, content.toString()), TextView.BufferType.SPANNABLE);
            else
                textView
                    .setText(getInstance().parseTextAnimSize(context, content.toString()), TextView.BufferType.SPANNABLE);
            animSize = 0;
        }
        return animSize;
    }

    public static AnimEmojiInfo getAnimEmoji(CharSequence content) {
        if (content == null)
            return null;
        String string = content.toString();
        // Example: "|smile|" has length 7 and is bar-delimited, so it goes to the cache; "|ab"
        // fails the endsWith check and returns null without a lookup.
        return string.length() > maxLength || string.length() < minLength || !string.startsWith("|")
            || !string.endsWith("|") ? null : getInstance().animEmojiCache.get(string);
    }

    /**
     * Returns null for an empty name; otherwise the whole name is covered by one image span scaled
     * to 25dp square, independent of getEmojiSize.
     */
    public SpannableString buildEmojiSpan(Context context, int resourceId, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        Bitmap bmpDraw = BitmapFactory.decodeResource(context.getResources(), resourceId);
        Bitmap bitmap = Bitmap.createScaledBitmap(bmpDraw, DensityUtil.dipToPx(context, 25), DensityUtil.dipToPx(context, 25), true);
        ImageSpan span = new ImageSpan(context, bitmap);
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(span, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static EmojiManager getInstance() {
        if (instance == null)
            instance = new EmojiManager();
        return instance;
    }

    public SpannableString parseText(Context context, String content) {
        return parseTextWithSize(context, content, getEmojiSize(context));
    }

    public SpannableString parseTextWithSize(Context context, String content, int size) {
        SpannableString str = null;
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }
        str = new SpannableString(content);
        // Matches a bracketed run with no inner ], such as "[smile]" in "hi[smile]".
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        // A decode failure or OutOfMemoryError stops span building but still returns the text with
        // whatever spans were set before it.
        try {
            applyEmojiSpans(context, str, pattern, 0, size);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return str;
    }

    public SpannableString parseTextAnimSize(Context context, String content) {
        return parseTextWithSize(context, content, getAnimEmojiSize(context));
    }

    /**
     * The view is sized to a 120dp square here, before decoding; the decoded drawable later
     * becomes its background through handleGifDecoded, or showPlayError replaces its text.
     */
    public static void loadAnimEmoji(Context context, Handler handler, TextView textView, int resId) {
        textView.setText("");
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = DensityUtil.dipToPx(context, 120);
        layoutParams.height = layoutParams.width;
        textView.setLayoutParams(layoutParams);
        (new AnimDecodeThread(context, resId, textView, handler)).start();
    }

    /**
     * Spans one mapped token per call: after setting a span it recurses from the token's end with
     * a fresh matcher and stops its own loop. For "a[x]b[y]" with both tokens mapped, the first
     * call spans [x] from 1 to 4. The recursive call with start 4 skips [x], which starts before
     * 4, and spans [y] from 5 to 8. Unmapped tokens and names with no drawable are skipped by
     * continue.
     */
    private void applyEmojiSpans(Context context, SpannableString contentSpannablestring, Pattern pattern, int start, int size) throws Exception {
        Matcher matcher = pattern.matcher(contentSpannablestring);
        while (matcher.find()) {
            String emoName = matcher.group();
            if (matcher.start() >= start) {
                String emoPath = this.staticEmojiNames.get(emoName);
                String gifFilePath = this.gifEmojiNames.get(emoName);
                if (TextUtils.isEmpty(emoPath) && TextUtils.isEmpty(gifFilePath)) {
                    continue;
                }
                int resourceId;
                if (!TextUtils.isEmpty(emoPath)) {
                    resourceId = context.getResources().getIdentifier(emoPath, "drawable", context.getPackageName());
                } else {
                    resourceId = context.getResources().getIdentifier(gifFilePath, "drawable", context.getPackageName());
                }
                if (resourceId == 0) {
                    continue;
                }
                Bitmap original = BitmapFactory.decodeResource(context.getResources(), resourceId);
                Bitmap bitmap = Bitmap.createScaledBitmap(original, size, size, true);
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                int end = matcher.start() + emoName.length();
                contentSpannablestring.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // There is no recursion when the token ends the string, since nothing is left to
                // match.
                if (end < contentSpannablestring.length()) {
                    applyEmojiSpans(context, contentSpannablestring, pattern, end, size);
                }
                break;
            }
        }
    }


    /**
     * Adds the view's background only if it is an AnimEmojiDrawable; once the list holds 4 or
     * more, the same list is handed to a new AnimRecycleThread, which empties it.
     */
    public static void recycleIfFull(TextView textView, ArrayList<AnimEmojiDrawable> recycleList) {
        Drawable drawable = textView.getBackground();
        if (drawable instanceof AnimEmojiDrawable) {
            recycleList.add((AnimEmojiDrawable) drawable);
        }
        if (recycleList.size() >= 4) {
            new AnimRecycleThread(recycleList).start();
        }
    }

    @SuppressWarnings({"unchecked"})
    public static void handleGifDecoded(Object object) {
        if (object instanceof HashMap) {
            try {
                Map<String, Object> map = (HashMap<String, Object>) object;
                TextView textView = (TextView) map.get("tata_mkey_textview");
                AnimEmojiDrawable drawable = (AnimEmojiDrawable) map.get("tata_mkey_gif");
                textView.setBackgroundDrawable(drawable);
                // Looping is turned on and visibility reset before start; start itself is called
                // only on Lollipop or later.
                drawable.setOneShot(false);
                drawable.setVisible(true, true);
                if (SdkUtil.isLollipopOrLater()) {
                    drawable.start();
                }
            } catch (Exception e) {
                DebugLog.logErrorAndStackTrace("emojidev", "handleGifDecodeSuc 时异常", e);
            }
        }
    }

    public static boolean isAnimEmojiView(TextView textView) {
        return textView.getBackground() instanceof AnimEmojiDrawable;
    }

    /**
     * Same lazy caching as getEmojiSize, at 22dp instead of 20dp.
     */
    public static int getAnimEmojiSize(Context context) {
        if (animEmojiSize == -1) {
            animEmojiSize = DensityUtil.dipToPx(context, 22);
        }
        return animEmojiSize;
    }

    /**
     * Takes the message obj posted with code 840031, which is the target TextView.
     */
    public static void showPlayError(Object object) {
        if (object instanceof TextView) {
            ((TextView) object).setText("(动态表情播放出错)");
        }
    }

    public static boolean isAnimEmoji(CharSequence content) {
        return getAnimEmoji(content) != null;
    }
}
