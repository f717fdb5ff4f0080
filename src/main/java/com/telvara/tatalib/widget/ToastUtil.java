/*
 * Static helpers that keep one shared Toast and reuse it while calls pass the same Context object,
 * replacing it when the Context differs. show normalizes the duration, and showResText resolves a
 * string resource first. Every public method except makeToast catches exceptions and errors, so a
 * failed toast does not reach the caller.
 */
package com.telvara.tatalib.widget;

import android.content.Context;
import android.widget.Toast;

import com.telvara.tatalib.emoji.DebugLog;

import java.util.Timer;

/**
 * Toast的静态工具类
 */
public class ToastUtil {

	/**Toast 对象 **/
	private static Toast toast = null;
	
	/**倒计时定时器**/
	private static Timer timer = null;
	/**显示Toast的应用程序上下文**/
	private static Context appContext = null;
	/**上一次显示的文本内容**/
	private static String lastText = "";

	
	/**定时器的时长**/
	private static int toastDuration = 3;
	/**Timer 是否运行中 **/
	private static boolean timerActive = false;
	
	public static Toast makeToast(Context context, CharSequence texts, int duration) {
		// 记录新的字符串内容
		lastText = texts.toString();
		
		return Toast.makeText(context, texts, duration);
	}
	
	/**
	 * 安全地获取字符串资源，失败时返回null，不会抛出异常
	 * @param context
	 * @param stringId
	 * @return
	 */
	public static String getStringSafe(Context context, int stringId) {
		// Returns null on any Exception or Error; Errors are dropped without a log.
		try {
			return context.getResources().getString(stringId);
		}
		catch (Exception ex) {
			DebugLog.e("xiaoming", "创建Toast失败：找不到指定字符串资源");
			ex.printStackTrace();
		}
		catch (Error err) {
			
		}
		
		return null;
	}
	
	/**
	 * 取消当前的Toast，如果有的话
	 */
	
	public static void cancelToast() {
		
		try {
			// 关闭计时器
			if(timerActive) {
				if(timer != null) {timer.cancel();}
				timerActive = false;
				appContext = null;
			}
			
			// 关闭Toast
			if(toast != null) {
				toast.cancel();
			}
			
		}catch (Exception ex) {
			
		}catch (Error err) {
			
		}
	}
	
	public static void showResText(Context context, int stringId, int duration) {
		// A null context shows nothing.
		if(context != null) {
			
			try {
				// A null result means the lookup failed, and nothing is shown.
				String originStr = getStringSafe(context, stringId);
				
				// 注意：只要string资源真实存在，就不为null
				if(originStr != null) {
					
					ToastUtil.show(context, originStr, duration);
				}
			}
			catch (Exception ex) {
				//ignore it!!!
			}
			catch (Error err) {
				
			}
		}
	}
	
	public static void updateText(CharSequence texts) {
		try {
			// With no toast created yet, this throws, the exception is swallowed, and lastText
			// stays unchanged.
			toast.setText(texts);
			lastText = texts.toString();
		}
		catch(Exception ex) {
			
		} catch (Error err) {
			
		}
	}
	
	public static void show(Context ctx, CharSequence texts, int duration) {
		try {
			if(ctx != null && texts != null) {
				
				// Any value other than the two constants becomes LENGTH_SHORT; for example, 5000
				// is shown as short.
				if(duration != Toast.LENGTH_LONG && duration != Toast.LENGTH_SHORT) {
					duration = Toast.LENGTH_SHORT;
				}	

				// 上下文不同时才重建，否则更新文本后复用
				if(ctx != appContext) {
					appContext = ctx; // 记录上下文
					
					if(toast != null) {
						// 清理
						cancelToast();
					}
					
					// 实例化
					toast = makeToast(appContext, texts, duration);
					
				} else {
					// 更新文本内容
					updateText(texts);
					toast.setDuration(duration);
				}
				
				// Reached on both branches, so each call shows the toast whether it was new or
				// reused.
				toast.show();
			} else {
				DebugLog.e("xiaoming", "创建Toast失败");
				DebugLog.w("xiaoming", "context=null 或 text=null");
			}
		} catch(Exception ex) {
			// ignore
		} catch (Error err) {
			
		}
	}

	
}
