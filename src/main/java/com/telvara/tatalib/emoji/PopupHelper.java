/*
 * Builds full-screen popup dialogs and menus. Each show method inflates a layout, fills in text,
 * colours and bold, and starts two animations. It then reuses the given PopupWindow or creates a
 * new one, and shows it centred over parent. If the Activity is finishing, nothing is shown and
 * null is returned; otherwise the window is returned, so callers can pass it back in or dismiss
 * it. The default button and background-tap handlers close the window through dismissDelayed,
 * which posts a DismissRunnable on the shared handler 200 ms later. The shorter overloads only
 * supply defaults and delegate.
 */
package com.telvara.tatalib.emoji;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.telvara.tatalib.AppResourceIds;
import com.telvara.tatalib.AppResourceIds.ViewIds;
import com.telvara.tatalib.anim.DismissListener;

public class PopupHelper {
    /**
     * Layout resource ids resolved once at class load; popupLayoutId, blinkPopupLayoutId,
     * popupMenuLayoutId and popupMenuThreeLayoutId back the four builders below.
     */
    private static final int popupLayoutId = AppResourceIds.LayoutIds.popup_window;
    private static final int blinkPopupLayoutId = AppResourceIds.LayoutIds.popup_window_blink;
    private static final int verTwoPopupLayoutId = AppResourceIds.LayoutIds.popup_window_ver_two;
    private static final int verThreePopupLayoutId = AppResourceIds.LayoutIds.popup_window_ver_three;
    private static final int popupMenuLayoutId = AppResourceIds.LayoutIds.popup_menu;
    private static final int popupMenuThreeLayoutId = AppResourceIds.LayoutIds.popup_menu_three;
    private static final int shareDefaultLayoutId = AppResourceIds.LayoutIds.popup_share_default;

    /**
     * Colour resource ids that the menu builders pass to getColor, chosen by each builder's color
     * argument.
     */
    private static final int highlightColorId = AppResourceIds.ColorIds.popup_window_highlight_color;
    private static final int normalColorId = AppResourceIds.ColorIds.popup_window_normal_color;
    private static final int darkBlueColorId = AppResourceIds.ColorIds.telvara_dark_blue;
    private static final int pinkColorId = AppResourceIds.ColorIds.telvara_pink;

    /**
     * Shared by dismissDelayed, dismissDelayedWithCallback and the text blink in
     * showTitledThreeTextPopup. The no-argument Handler constructor binds to the Looper of the
     * thread that first loads this class, so that thread must have one, normally the main thread.
     */
    static Handler handler = new Handler();


    /**
     * Untitled dialog with default button texts, default cancel behaviour and no dismiss listener;
     * pos picks the bold button (1 cancel, 2 confirm).
     */
    public static PopupWindow showPopup(Context context, PopupWindow popupWindow, CharSequence info, View parent, boolean dismissOnTap, View.OnClickListener confirmListener, int pos){
        return showTitledPopup(context, popupWindow, null, info, parent, dismissOnTap, null, null, null, null, confirmListener, pos);
    }

    /**
     * Untitled three-part text dialog with the same defaults as showPopup; its middle part blinks
     * once after the dialog is shown.
     */
    public static PopupWindow showThreeTextPopup(Context context, PopupWindow popupWindow, CharSequence prefix,
                                                 CharSequence content, CharSequence suffix, View parent, boolean dismissOnTap, View.OnClickListener confirmListener, int pos){
        return showTitledThreeTextPopup(context, popupWindow, null, prefix, content, suffix,
                parent, dismissOnTap, null, null, null, null, confirmListener, pos);
    }

    /**
     * Shows a dialog with an optional title, body text and cancel/confirm buttons. context must be
     * an Activity, because it is cast for the finishing check and for hiding the keyboard. An
     * existing popupWindow is reused with a new content view; null creates a new one. Returns null
     * when the Activity is finishing, otherwise the shown window.
     */
    public static PopupWindow showTitledPopup(
            Context context,
            PopupWindow popupWindow,
            String title,
            CharSequence info,
            View parent,
            boolean dismissOnTap,
            PopupWindow.OnDismissListener dismissListener,
            String cancelButtonText,
            View.OnClickListener cancelButtonListener,
            String confirmButtonText,
            View.OnClickListener confirmButtonListener, int pos) {
        View view = LayoutInflater.from(context).inflate(popupLayoutId, null);
        LinearLayout panel = (LinearLayout)view.findViewById(ViewIds.candy_panel);
        LinearLayout contentPanel = (LinearLayout)view.findViewById(ViewIds.candy_info_view_content_panel);
        TextView titleView = (TextView)view.findViewById(ViewIds.candy_info_view_title);
        TextView infoView = (TextView)view.findViewById(ViewIds.candy_info_view_content);
        TextView confirmButton = (TextView)view.findViewById(ViewIds.confirm_button);
        TextView cancelButton = (TextView)view.findViewById(ViewIds.cancle_button);

        // pos 1 bolds the cancel button and 2 the confirm button; any other value bolds neither.
        switch (pos){
            case 1:
                TextHelper.makeBold(cancelButton);
                break;
            case 2:
                TextHelper.makeBold(confirmButton);
                break;
        }

        // An empty title, as judged by StringUtils.isEmpty, hides the title view; otherwise the
        // title is shown in bold.
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            TextHelper.makeBold(titleView);
            titleView.setText(title);
        }

        infoView.setText(info);

        view.startAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), AppResourceIds.AnimationIds.fade_in));
        panel.startAnimation(AnimationUtils.loadAnimation(context, AppResourceIds.AnimationIds.push_bottom_in));

        // A new window is sized MATCH_PARENT in both directions, with an empty background and with
        // focus and outside touch enabled; a reused window keeps whatever settings it already had.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        // The content view is replaced even when the window is then dropped because the Activity
        // is finishing.
        popupWindow.setContentView(view);
        // No window is shown for a finishing Activity; callers then receive null and must handle
        // it.
        if(((Activity)context).isFinishing()){
            popupWindow = null;
        }else{
            KeyboardUtil.hideKeyboard((Activity) context);
            // parent only supplies the window token; Gravity.CENTER with zero offsets centres the
            // full-screen window.
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            popupWindow.update();
            // A null dismissListener leaves in place any listener set during an earlier use of a
            // reused window.
            if(dismissListener != null){
                popupWindow.setOnDismissListener(dismissListener);
            }
            // An empty button text keeps the label from the layout.
            if (StringUtils.isNotEmpty(cancelButtonText)) {
                cancelButton.setText(cancelButtonText);
            }
            // With no cancel listener, the cancel button closes the window 200 ms after a tap. A
            // supplied listener replaces that behaviour, so it must dismiss the window itself if
            // needed.
            if (cancelButtonListener == null) {
                cancelButton.setOnClickListener(new DismissOnCancelButtonListener(popupWindow));
            } else {
                cancelButton.setOnClickListener(cancelButtonListener);
            }

            if (StringUtils.isNotEmpty(confirmButtonText)) {
                confirmButton.setText(confirmButtonText);
            }

            // A null confirm listener still leaves the button clickable, because
            // View.setOnClickListener makes the view clickable even for null; taps on it then do
            // nothing.
            confirmButton.setOnClickListener(confirmButtonListener);
            // Setting a null listener still marks the content panel clickable, so taps on it are
            // consumed there and never reach the root view's dismiss-on-tap handler below.
            contentPanel.setOnClickListener(null);

            // Background taps close the window only when dismissOnTap is set. If a cancel listener
            // was supplied, it is reused here, so a tap outside the panel acts like pressing
            // cancel.
            if (dismissOnTap) {
                if (cancelButtonListener == null) {
                    view.setOnClickListener(new DismissOnContentTapListener(popupWindow));
                } else {
                    view.setOnClickListener(cancelButtonListener);
                }
            }
        }
        return popupWindow;
    }

    /**
     * Same flow and rules as showTitledPopup, but the layout's body is three text views and a null
     * part is shown as empty text. Once the window is shown, the middle part blinks once.
     */
    public static PopupWindow showTitledThreeTextPopup(
            Context context,
            PopupWindow popupWindow,
            String title,
            CharSequence prefix,
            CharSequence content,
            CharSequence suffix,
            View parent,
            boolean dismissOnTap,
            PopupWindow.OnDismissListener dismissListener,
            String cancelButtonText,
            View.OnClickListener cancelButtonListener,
            String confirmButtonText,
            View.OnClickListener confirmButtonListener, int pos) {
        View view = LayoutInflater.from(context).inflate(blinkPopupLayoutId, null);
        LinearLayout panel = (LinearLayout)view.findViewById(ViewIds.candy_panel);
        LinearLayout contentPanel = (LinearLayout)view.findViewById(ViewIds.candy_info_view_content_panel);
        TextView titleView = (TextView)view.findViewById(ViewIds.candy_info_view_title);
        TextView prefixView = (TextView)view.findViewById(ViewIds.content_prefix);
        TextView contentView = (TextView)view.findViewById(ViewIds.content_content);
        TextView suffixView = (TextView)view.findViewById(ViewIds.content_suffix);
        TextView confirmButton = (TextView)view.findViewById(ViewIds.confirm_button);
        TextView cancelButton = (TextView)view.findViewById(ViewIds.cancle_button);

        switch (pos){
            case 1:
                TextHelper.makeBold(cancelButton);
                break;
            case 2:
                TextHelper.makeBold(confirmButton);
                break;
        }

        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            TextHelper.makeBold(titleView);
            titleView.setText(title);
        }

        prefixView.setText(prefix == null ? "" : prefix);
        contentView.setText(content == null ? "" : content);
        suffixView.setText(suffix == null ? "" : suffix);

        view.startAnimation(AnimationUtils.loadAnimation(context.getApplicationContext(), AppResourceIds.AnimationIds.fade_in));
        panel.startAnimation(AnimationUtils.loadAnimation(context, AppResourceIds.AnimationIds.push_bottom_in));

        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.setContentView(view);
        if(((Activity)context).isFinishing()){
            popupWindow = null;
        }else {
            KeyboardUtil.hideKeyboard((Activity) context);
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            popupWindow.update();
            if (dismissListener != null) {
                popupWindow.setOnDismissListener(dismissListener);
            }
            if (StringUtils.isNotEmpty(cancelButtonText)) {
                cancelButton.setText(cancelButtonText);
            }
            if (cancelButtonListener == null) {
                cancelButton.setOnClickListener(new DismissOnCancelClickListener(popupWindow));
            } else {
                cancelButton.setOnClickListener(cancelButtonListener);
            }

            if (StringUtils.isNotEmpty(confirmButtonText)) {
                confirmButton.setText(confirmButtonText);
            }

            confirmButton.setOnClickListener(confirmButtonListener);
            contentPanel.setOnClickListener(null);

            if (dismissOnTap) {
                if (cancelButtonListener == null) {
                    view.setOnClickListener(new DismissOnTwoButtonTapListener(popupWindow));
                } else {
                    view.setOnClickListener(cancelButtonListener);
                }
            }

            // 300 ms after the dialog is shown, the middle text fades out and back in with the
            // same text, 500 ms each way; this is scheduled only when the window is actually
            // shown.
            handler.postDelayed(new FadeTextRunnable(contentView), 300L);
        }
        return popupWindow;
    }

    /**
     * Two-item menu with no title that still accepts a dismiss listener.
     */
    public static PopupWindow showChoicePopup(
            Context context,
            PopupWindow popupWindow,
            String firstItem,
            String secondItem,
            int color,
            View parent,
            boolean dismissOnTap,
            PopupWindow.OnDismissListener dismissListener,
            View.OnClickListener firstItemClickListener,
            View.OnClickListener secondItemClickListener) {
        return showDismissibleMenuPopup(context, popupWindow, null, firstItem, secondItem, color,parent,
                dismissOnTap, dismissListener, firstItemClickListener, secondItemClickListener);
    }

    /**
     * Two-item menu with an optional title and no dismiss listener.
     */
    public static PopupWindow showMenuPopup(
            Context context,
            PopupWindow popupWindow,
            String title,
            String firstItem,
            String secondItem,
            int color,
            View parent,
            boolean dismissOnTap,
            View.OnClickListener firstItemClickListener,
            View.OnClickListener secondItemClickListener) {
        return showDismissibleMenuPopup(context, popupWindow, title, firstItem, secondItem, color,parent,
                dismissOnTap, null, firstItemClickListener, secondItemClickListener);
    }

    /**
     * Three-item menu with no title. Items are coloured by the color argument.
     */
    public static PopupWindow showThreeItemPopup(
            Context context,
            PopupWindow popupWindow,
            String firstItem,
            String secondItem,
            String thirdItem,
            int color,
            View parent,
            boolean dismissOnTap,
            View.OnClickListener firstItemClickListener,
            View.OnClickListener secondItemClickListener,
            View.OnClickListener thirdItemClickListener) {
        // No title and no dismiss listener; the menu's fourth view closes the window.
        return showColoredMenuPopup(context, popupWindow, null, firstItem, secondItem,
                thirdItem, color, parent, dismissOnTap, null,
                firstItemClickListener, secondItemClickListener, thirdItemClickListener);
    }

    /**
     * Shows a menu with an optional title and up to two item rows; the caller's listeners run on
     * item taps and must dismiss the window themselves. The reuse, Activity and null-return rules
     * match showTitledPopup, but the keyboard is not hidden.
     */
    public static PopupWindow showDismissibleMenuPopup(
            Context context,
            PopupWindow popupWindow,
            String title,
            String firstItem,
            String secondItem,
            int color,
            View parent,
            boolean dismissOnTap,
            PopupWindow.OnDismissListener dismissListener,
            View.OnClickListener firstItemClickListener,
            View.OnClickListener secondItemClickListener) {
        View view = View.inflate(context, popupMenuLayoutId, null);
        LinearLayout panel = (LinearLayout) view.findViewById(AppResourceIds.ViewIds.popup_menu_panel);
        TextView titleView = (TextView) view.findViewById(AppResourceIds.ViewIds.popup_menu_title);
        // A shown title gets a null click listener, which makes it clickable, so taps on it do not
        // fall through to the background dismiss handler.
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setOnClickListener(null);
        }
        TextView firstItemView = (TextView) view.findViewById(AppResourceIds.ViewIds.popup_menu_1);
        firstItemView.setText(firstItem);
        TextView secondItemView = (TextView) view.findViewById(AppResourceIds.ViewIds.popup_menu_2);
        secondItemView.setText(secondItem);
        View line = view.findViewById(AppResourceIds.ViewIds.popup_divider_2);
        TextView thirdItemView = (TextView) view.findViewById(AppResourceIds.ViewIds.popup_menu_3);
        // An empty second item removes both its row and the divider view, leaving a one-item menu.
        if (StringUtils.isEmpty(secondItem)) {
            secondItemView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            secondItemView.setVisibility(View.VISIBLE);
        }

        // color 0, 1 and 2 paint both items with the highlight colour; 1 also bolds the first item
        // and 2 the second. color 4 uses darkBlueColorId for the first item and pinkColorId for
        // the second. Any other value keeps the colours from the layout.
        switch (color) {
            case 0:
                firstItemView.setTextColor(context.getResources().getColor(highlightColorId));
                secondItemView.setTextColor(context.getResources().getColor(highlightColorId));
                break;
            case 1:
                firstItemView.setTextColor(context.getResources().getColor(highlightColorId));
                secondItemView.setTextColor(context.getResources().getColor(highlightColorId));
                TextHelper.makeBold(firstItemView);
                break;
            case 2:
                firstItemView.setTextColor(context.getResources().getColor(highlightColorId));
                secondItemView.setTextColor(context.getResources().getColor(highlightColorId));
                TextHelper.makeBold(secondItemView);
                break;
            case 4:
                firstItemView.setTextColor(context.getResources().getColor(darkBlueColorId));
                secondItemView.setTextColor(context.getResources().getColor(pinkColorId));
                break;
        }

        view.startAnimation(AnimationUtils.loadAnimation(context, AppResourceIds.AnimationIds.fade_in));
        panel.startAnimation(AnimationUtils.loadAnimation(context, AppResourceIds.AnimationIds.push_bottom_in));

        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.setContentView(view);
        if(((Activity)context).isFinishing()){
            popupWindow = null;
        }else{
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            popupWindow.update();
            if (dismissListener != null) {
                popupWindow.setOnDismissListener(dismissListener);
            }

            // The layout's third view always closes the window 200 ms after a tap, whatever item
            // listeners were passed.
            thirdItemView.setOnClickListener(new DismissOnMenuThreeListener(popupWindow));
            firstItemView.setOnClickListener(firstItemClickListener);
            secondItemView.setOnClickListener(secondItemClickListener);

            if (dismissOnTap) {
                view.setOnClickListener(new DismissOnTapListener(popupWindow));
            }
        }

        return popupWindow;
    }

    /**
     * Three-item version of showDismissibleMenuPopup; its layout has a fourth view that closes the
     * window, and a shown title is bold.
     */
    public static PopupWindow showColoredMenuPopup(
            Context context,
            PopupWindow popupWindow,
            String title,
            String firstItem,
            String secondItem,
            String thirdItem,
            int color,
            View parent,
            boolean dismissOnTap,
            PopupWindow.OnDismissListener dismissListener,
            View.OnClickListener firstItemClickListener,
            View.OnClickListener secondItemClickListener,
            View.OnClickListener thirdItemClickListener) {
        View view = View.inflate(context, popupMenuThreeLayoutId, null);
        LinearLayout panel = (LinearLayout)view.findViewById(AppResourceIds.ViewIds.popup_menu_panel);
        TextView titleView = (TextView)view.findViewById(AppResourceIds.ViewIds.popup_menu_title);
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            TextHelper.makeBold(titleView);
            titleView.setText(title);
            titleView.setOnClickListener(null);
        }
        TextView firstItemView = (TextView)view.findViewById(AppResourceIds.ViewIds.popup_menu_1);
        firstItemView.setText(firstItem);
        TextView secondItemView = (TextView)view.findViewById(AppResourceIds.ViewIds.popup_menu_2);
        secondItemView.setText(secondItem);
        TextView thirdItemView = (TextView)view.findViewById(AppResourceIds.ViewIds.popup_menu_3);
        thirdItemView.setText(thirdItem);
        TextView fourthItemView = (TextView) view.findViewById(ViewIds.popup_menu_4);


        // color 1, 2 or 3 highlights that one item and paints the others normal; for example, 2
        // gives normal, highlight, normal. color 5 highlights the second and third items, and any
        // other value, including 0 and 4, highlights all three.
        switch (color) {
            case 1:
                firstItemView.setTextColor(context.getResources().getColor(highlightColorId));
                secondItemView.setTextColor(context.getResources().getColor(normalColorId));
                thirdItemView.setTextColor(context.getResources().getColor(normalColorId));
                break;
            case 2:
                firstItemView.setTextColor(context.getResources().getColor(normalColorId));
                secondItemView.setTextColor(context.getResources().getColor(highlightColorId));
                thirdItemView.setTextColor(context.getResources().getColor(normalColorId));
                break;
            case 3:
                firstItemView.setTextColor(context.getResources().getColor(normalColorId));
                secondItemView.setTextColor(context.getResources().getColor(normalColorId));
                thirdItemView.setTextColor(context.getResources().getColor(highlightColorId));
                break;
            case 5:
                firstItemView.setTextColor(context.getResources().getColor(normalColorId));
                secondItemView.setTextColor(context.getResources().getColor(highlightColorId));
                thirdItemView.setTextColor(context.getResources().getColor(highlightColorId));
                break;
            default:
                firstItemView.setTextColor(context.getResources().getColor(highlightColorId));
                secondItemView.setTextColor(context.getResources().getColor(highlightColorId));
                thirdItemView.setTextColor(context.getResources().getColor(highlightColorId));
                break;
        }


        view.startAnimation(AnimationUtils.loadAnimation(context, AppResourceIds.AnimationIds.fade_in));
        panel.startAnimation(AnimationUtils.loadAnimation(context, AppResourceIds.AnimationIds.push_bottom_in));

        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        popupWindow.setContentView(view);
        if(((Activity)context).isFinishing()){
            popupWindow = null;
        }else{
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            popupWindow.update();
            if (dismissListener != null) {
                popupWindow.setOnDismissListener(dismissListener);
            }
            // The fourth view only dismisses the window; items 1 to 3 run the caller's listeners.
            fourthItemView.setOnClickListener(new DismissOnMenuFourListener(popupWindow));
            firstItemView.setOnClickListener(firstItemClickListener);
            secondItemView.setOnClickListener(secondItemClickListener);
            thirdItemView.setOnClickListener(thirdItemClickListener);
            if (dismissOnTap) {
                view.setOnClickListener(new DismissOnThreeItemTapListener(popupWindow));
            }
        }

        return popupWindow;
    }

    /**
     * items must hold at least two entries, because indices 0 and 1 are read and a shorter array
     * throws. The menu has no title, uses color 0 and closes on background tap.
     */
    public static PopupWindow showTwoItemPopup(
            Context context,
            PopupWindow popupWindow,
            String[] items,
            View parent,
            View.OnClickListener firstItemClickListener,
            View.OnClickListener secondItemClickListener) {
        return showDismissibleMenuPopup(context, popupWindow, null, items[0],
                items[1], 0, parent, true, null, firstItemClickListener,
                secondItemClickListener);
    }

    /**
     * The popup closes 200 ms after this call, not at once; the posted DismissRunnable skips a
     * null window.
     */
    public static void dismissDelayed(PopupWindow popupWindow) {
        handler.postDelayed(new DismissRunnable(popupWindow), 200L);
    }

    /**
     * Like dismissDelayed, but dismissListener.onDismiss runs after the close attempt, even if
     * dismiss threw.
     */
    public static void dismissDelayedWithCallback(PopupWindow popupWindow, DismissListener dismissListener) {
        handler.postDelayed(new DismissThenCallbackRunnable(popupWindow, dismissListener), 200L);
    }
}
