/*
 * Stores and reads the time up to which a conversation's history was cleared. Mate conversations,
 * and ids accepted by PhotoResourceIds.isSpecialCode, keep it in UserPrefs under "clear_time_"
 * plus the id. Other conversations keep it in the "clearInfo" attribute, a map from user id string
 * to clear time, so each member has an own entry. shouldUseDBForClearTime picks the store, and
 * getClearTime and setClearInfo rely on it to agree.
 */
package com.telvara.intrasame.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.event.ClearHistorySucEvent;
import com.avoscloud.leanchatlib.model.ConversationAttributes;
import com.telvara.intrasame.MyApplication;
import com.telvara.tatalib.PhotoResourceIds;
import com.telvara.tatalib.anim.ChatInputListener;
import com.telvara.tatalib.emoji.UserPrefs;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class LCChatUtil {
  public static boolean setClearInfoInDB(String convId, long time) {
    UserPrefs.putStringPref(MyApplication.appContext, "clear_time_" + convId, String.valueOf(time));
    return true;
  }

  public static long getClearTimeFromDB(String convId) {
    // The default "0" stands for never cleared. A stored value that is not a number throws
    // NumberFormatException.
    return Long.parseLong(UserPrefs.getStringPref(MyApplication.appContext, "clear_time_" + convId, "0"));
  }

  private static HashMap<String, String> getClearTimeAttr(
          AVIMConversation conversation, Context context) {
    HashMap<String, String> rst = null;
    // The attribute is accepted either as a fastjson JSONObject or as a HashMap, and both become a
    // HashMap. Anything else, including a missing attribute, gives null.
    Object objTime = conversation.getAttribute("clearInfo");
    if (objTime instanceof JSONObject) {
      JSONObject jobj = (JSONObject) objTime;
      rst = jobj.parseObject(jobj.toJSONString(), HashMap.class);
    } else if (objTime instanceof HashMap) {
      rst = (HashMap<String, String>) objTime;
    }
    return rst;
  }

  public static long getClearTime(Context context, boolean isMate, String convId,
                                  AVIMConversation conversation) {
    long clearTime = 0;
    if (shouldUseDBForClearTime(isMate, convId)) {
      clearTime = getClearTimeFromDB(convId);
    } else {
      HashMap<String, String> attrMap = getClearTimeAttr(conversation, context);
      // Example: clearInfo {"12": "1500"} with a current user id of "12" yields 1500. With no
      // entry for this user, the result stays 0.
      String mine = attrMap == null ? null : attrMap.get(UserPrefs.getUserIdString(context));
      if (mine != null)
        clearTime = Long.parseLong(mine);
    }
    return clearTime;
  }

  public static long getMyAddTimeOfAssoc(Context context, String convId) {
    return 0;
  }

  static void sendClearHistorySucEvent(final String convId,
                                       final long clearTime, byte addition) {
    ClearHistorySucEvent clearHsEvent = new ClearHistorySucEvent(convId,
            clearTime, addition);
    EventBus.getDefault().post(clearHsEvent);
  }

  public static void setClearInfo(Context context, boolean isMate, String conversationId,
                                  final AVIMConversation conv, final long clearTime,
                                  final ChatInputListener feedback) {
    if (shouldUseDBForClearTime(isMate, conversationId)) {
      boolean isSuccess = setClearInfoInDB(conversationId, clearTime);
      if (isSuccess) {
        feedback.onClear(); // 清空聊天记录成功
        sendClearHistorySucEvent(conversationId, clearTime, (byte) 1);
      } else {
        feedback.onInsert("数据操作出错");
      }
    } else {
      // The user's entry is merged into the existing map, so other members' times survive. The
      // whole attribute set is then copied, updated and saved in the background, and
      // ClearHistoryCallback reports the outcome.
      HashMap<String, String> attrMap = getClearTimeAttr(conv, context);
      if (attrMap == null)
        attrMap = new HashMap<String, String>();
      attrMap.put(UserPrefs.getUserIdString(context),
              String.valueOf(clearTime));
      HashMap<String, Object> attrsMap = ConversationAttributes.copyAttrs(conv);
      attrsMap.put("clearInfo", attrMap);
      conv.setAttributes(attrsMap);
      conv.updateInfoInBackground(new ClearHistoryCallback(conversationId, clearTime, feedback));
    }
  }

  public static boolean shouldUseDBForClearTime(boolean isMate, String conversationId) {
    return isMate || PhotoResourceIds.isSpecialCode(conversationId);
  }
}
