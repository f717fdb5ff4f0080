package com.telvara.intrasame.util;

public class UploadConstants {
	/**
	 * Limits for the image picker and upload flow. The fields are static and not final, so other
	 * code could change them.
	 */
	public static int maxImageCount = 9; // 最多上传图片数目
	public static int columnCount = 3;  // 默认grid的列数
	public static int thumbnailSize = 140; // 缩略图大小 : max of length
	public static int maxImageSize = 140; //原图: max of length
	public static int thumbnailQuality = 10;// SMALL质量
	public static int maxTextLength = 50; // 最多输入字符数目
	public static int maxRetryCount = 5;

	public static enum UploadStep {TOKEN,UPLOAD, SAVE}

	public static final int[] stepIndexes = {0,1,2,3,4,5};
}
