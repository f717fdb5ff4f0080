/*
 * Background thread that saves the bitmap at index as a JPEG at quality 85 under a xiangjiao
 * folder on external storage, named by a millisecond timestamp. Every path ends by sending one
 * message to the UI handler with arg1 set to the index. what is 840000 after a successful write
 * and 840001 for any failure, an out-of-range index, an unselected entry or a missing bitmap. On
 * success the matching savedFlags entry is set to true from this thread.
 */
package com.telvara.intrasame.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.telvara.tatalib.widget.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class SaveBitmapThread extends Thread {
	final  SaveButtonController owner;
	final int index;
	final ArrayList selected;
	final ArrayList bitmaps;
	final Handler handler;
	final ArrayList savedFlags;

	SaveBitmapThread(SaveButtonController owner,  int index,
			ArrayList selectStates, ArrayList bitmaps, Handler uiHandler,
			ArrayList saveStates) {
		this.owner = owner;
		this.index =  index;
		this.selected = selectStates;
		this.bitmaps = bitmaps;
		this.handler = uiHandler;
		this.savedFlags = saveStates;
	}

	/**
	 * Saving proceeds only when index lies within the selection list and that entry is true.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public void run() {
		// 保存

		if (index >= 0 && index <= selected.size() - 1
				&& (Boolean) selected.get(index)) {
			if (bitmaps.get(index) != null) {
				// Any visible toast is cancelled before the write starts.
				ToastUtil.cancelToast();

				String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS")
						.format(new Date(System.currentTimeMillis()));
				String imageFileName = timestamp + ".jpg";

				String imageUrl = Environment.getExternalStorageDirectory()
						+ File.separator + "xiangjiao" + File.separator;

				File ph = new File(imageUrl);
				if (!ph.exists()) {
					// The mkdirs result is not checked; if the folder is still missing,
					// createNewFile throws and the failure message is sent.
					ph.mkdirs();
				}
				File file = new File(imageUrl + imageFileName);
				// An existing file with the same timestamp name is replaced.
				if (file.exists()) {
					file.delete();
				}
				try {
					file.createNewFile();
				} catch (Exception e1) {
					Message m = Message.obtain();
					m.what = 840001;
					m.arg1 = index;
					handler.sendMessage(m);
					e1.printStackTrace();
					return;
				}
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(file);
				} catch (Exception e) {
					Message m = Message.obtain();
					m.what = 840001;
					m.arg1 = index;
					handler.sendMessage(m);
					e.printStackTrace();
					return;
				}
				// 百分数取决于图片质量和文件大小
				boolean written = ((Bitmap) bitmaps.get(index)).compress(
						Bitmap.CompressFormat.JPEG, 85, out);
				try {
					// Flushed before the compress result is checked, so the stream is written out
					// on either outcome.
					out.flush();
					// A bitmap that could not be written takes the failure branch below.
					if (!written) throw new IOException("compress failed");

					// If savedFlags is shorter than index + 1, this throws and is reported through
					// the failure message below.
					savedFlags.set(index, true);

					Message m = Message.obtain();
					m.what = 840000;
					m.arg1 = index;
					handler.sendMessage(m);
				} catch (Exception ex) {
					Message m = Message.obtain();
					m.what = 840001;
					m.arg1 = index;
					handler.sendMessage(m);
					ex.printStackTrace();

				} finally {
					// The stream is closed on success and failure alike once it has been opened.
					if (out != null) {
						try {
							out.close();
						} catch (Exception exe) {
							exe.printStackTrace();
						}

					}
				}

			} else {
				// No bitmap to write: reported as a failure so the button leaves its saving state.
				Message m = Message.obtain();
				m.what = 840001;
				m.arg1 = index;
				handler.sendMessage(m);
			}

		} else {
			// Not a page that can be saved: reported as a failure too.
			Message m = Message.obtain();
			m.what = 840001;
			m.arg1 = index;
			handler.sendMessage(m);
		}

	}
}
