/*
 * Puts text on the system clipboard as plain text, copying null as an empty string, then shows a
 * short toast confirming the copy. Nothing happens when the clipboard service is unavailable.
 */
package com.telvara.tatalib.emoji;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.telvara.tatalib.widget.ToastUtil;


public class ClipboardUtil {
	public static void copyToClipboard(Context context,CharSequence text) {
		ClipboardManager cm = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			
			ClipData myClip = ClipData.newPlainText("simple text", text == null ? "" : text);
				if (myClip != null) {
					cm.setPrimaryClip(myClip);
					 ToastUtil.show(context, "已复制到剪贴板", Toast.LENGTH_SHORT);
				}

		}

	}

}
