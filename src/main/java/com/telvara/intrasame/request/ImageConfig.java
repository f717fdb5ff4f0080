/*
 * Reads server endpoints from Umeng online config parameters and falls back to built-in defaults
 * when a parameter is empty. apiBase and imageBaseUrl are fixed when the class first loads, so
 * later config changes never reach them. The other getters read fresh values on each call.
 */
package com.telvara.intrasame.request;

import android.util.Base64;

import com.telvara.intrasame.MyApplication;
import com.telvara.tatalib.emoji.StringUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;

public class ImageConfig {
    public static final String apiBase = getApiBase();
    /**
     * Not final; it holds the CDN host with a trailing slash appended.
     */
    public static String imageBaseUrl = getImageCdnHost()+"/";
    
    public static String getImageCdnHost() {
    	String imageCdnHost = OnlineConfigAgent.getInstance().getConfigParams(MyApplication.appContext, "tata_user_img_cdn_host");
    	if (!StringUtils.isNotEmpty(imageCdnHost))
    		imageCdnHost = "http://cdn.example";
    	return imageCdnHost;
    }
    public static String getWatermarkUrl() {
    	String imageWatermarkUrl = OnlineConfigAgent.getInstance().getConfigParams(MyApplication.appContext, "tata_water_img_url");
    	if (StringUtils.isEmpty(imageWatermarkUrl))
    		imageWatermarkUrl = "http://images.example/logo_watermark.jpg";
    	// Returned Base64-encoded on a single line, since NO_WRAP leaves out line breaks; getBytes
    	// uses the platform default charset.
    	return Base64.encodeToString(imageWatermarkUrl.getBytes(), Base64.NO_WRAP);
    }
    private static String getApiBase() {
        String apiBase = OnlineConfigAgent.getInstance().getConfigParams(MyApplication.appContext, "tata_api_base");
        if (!StringUtils.isNotEmpty(apiBase))
            apiBase = "http://api.example:80/v1/";
        return apiBase;
    }
    public static String getUploadHost() {
        String uploadHost = OnlineConfigAgent.getInstance().getConfigParams(MyApplication.appContext, "tata_upload_host");
        // Unlike the other getters this has no default: an empty parameter yields null, which
        // callers must handle.
        return StringUtils.isNotEmpty(uploadHost) ? uploadHost : null;
    }
}
