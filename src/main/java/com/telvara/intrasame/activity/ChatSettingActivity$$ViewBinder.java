/*
 * Binds ChatSettingActivity's switch, progress bar and three layouts to its fields, and wires five
 * clicks. The silence switch, clear-history row, exit-group row, back button and shield button
 * each call the activity method of the matching name. The back and shield views are looked up only
 * to attach listeners and are kept in no field. unbind nulls the five fields and leaves the
 * listeners on the views. Each description string names the field or method in the error raised
 * when a required view is missing.
 */
package com.telvara.intrasame.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.telvara.intrasame.R;

public class ChatSettingActivity$$ViewBinder<T extends com.telvara.intrasame.activity.ChatSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The switch is both stored and clickable, so the activity can set its checked state after
    // handling the click.
    view = finder.findRequiredView(source, R.id.chat_setting_silence_msg_switch, "field 'silentSwitch' and method 'setChatSettingSilenceMsgSwitch'");
    target.silentSwitch = finder.castView(view, R.id.chat_setting_silence_msg_switch, "field 'silentSwitch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setChatSettingSilenceMsgSwitch();
        }
      });
    view = finder.findRequiredView(source, R.id.chat_setting_silence_msg_switch_pb, "field 'silentSwitchPb'");
    target.silentSwitchPb = finder.castView(view, R.id.chat_setting_silence_msg_switch_pb, "field 'silentSwitchPb'");
    view = finder.findRequiredView(source, R.id.chat_setting_clear_history, "field 'clearHistory' and method 'setChatSettingClearHistory'");
    target.clearHistory = finder.castView(view, R.id.chat_setting_clear_history, "field 'clearHistory'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setChatSettingClearHistory();
        }
      });
    // shieldLayout only holds the row for showing or hiding it; the click goes to the separate
    // chat_setting_shield view bound below.
    view = finder.findRequiredView(source, R.id.chat_setting_shield_layout, "field 'shieldLayout'");
    target.shieldLayout = finder.castView(view, R.id.chat_setting_shield_layout, "field 'shieldLayout'");
    view = finder.findRequiredView(source, R.id.chat_setting_exit_group_layout, "field 'exitLayout' and method 'setChatSettingExitGroup'");
    target.exitLayout = finder.castView(view, R.id.chat_setting_exit_group_layout, "field 'exitLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setChatSettingExitGroup();
        }
      });
    // Debouncing listeners drop a click that arrives too soon after another, so a quick double tap
    // on back or shield runs the method once.
    view = finder.findRequiredView(source, R.id.chat_setting_back, "method 'setChatSettingBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setChatSettingBack();
        }
      });
    view = finder.findRequiredView(source, R.id.chat_setting_shield, "method 'setChatSettingShield'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setChatSettingShield();
        }
      });
  }

  @Override public void unbind(T target) {
    target.silentSwitch = null;
    target.silentSwitchPb = null;
    target.clearHistory = null;
    target.shieldLayout = null;
    target.exitLayout = null;
  }
}
