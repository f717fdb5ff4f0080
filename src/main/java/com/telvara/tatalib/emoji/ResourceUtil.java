/*
 * Provides a color lookup that works across API levels, a lookup of raw-resource ids by name, and
 * reading of a raw text resource into a string.
 */
package com.telvara.tatalib.emoji;

import android.annotation.TargetApi;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtil {
	 
	@TargetApi(23)
	public static int getColorCompat(Context context, int res) {
		return SdkUtil.sdkInt < 23 ? context.getResources().getColor(res) : context.getColor(res);
	}

	public static int getRawResourceId(Context context, String rawResourceName) {
		// Returns 0 when the app's package has no raw resource with that name.
		return context.getResources().getIdentifier(rawResourceName, "raw", context.getPackageName());
	}
	
	/**
	 * Joins the lines with their line breaks dropped, so "a\nb" reads as "ab". On any failure,
	 * including an unknown name, it prints an error and returns the text read so far, which may be
	 * empty.
	 */
	public static String readRawText(Context context, String rawResourceName){
		InputStreamReader inputReader = null;
    	BufferedReader bufReader = null;
    	StringBuffer result = new StringBuffer("");
		try{
			int rawResId = getRawResourceId(context, rawResourceName);
			InputStream inputStream = context.getResources().openRawResource(rawResId);
			inputReader = new InputStreamReader( inputStream, "UTF-8");
			bufReader = new BufferedReader(inputReader);
            String line = "";
            while ( (line = bufReader.readLine()) != null )
            	result.append( line );
		}catch ( Exception e ){
			System.out.println("读取文件内容操作出错");
			e.printStackTrace();
		}finally{
			if(bufReader != null){
				try {
					bufReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(inputReader != null){
				try {
					inputReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result.toString();
	}

}
