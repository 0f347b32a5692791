/*
 * Static paths and a shared Volley error listener, computed once when the class loads. Voice and
 * cache sit under AssetUtil's root path, while pictures sit under UserUtils' base path.
 */
package com.drarivel.schome.support;

import com.android.volley.Response;
import com.drarivel.schome.utils.AssetUtil;
import com.drarivel.schome.utils.UserUtils;

public class ApiConfig {

	public final static String rootDir = AssetUtil.getRootPath();
	
	public final static String voiceDir = rootDir + "/voice";
	
	public final static String pictureDir = UserUtils.getBasePath() + "/picture";
	
	public final static Response.ErrorListener errorListener = new VolleyErrorListener();

	public final static String cacheDir = rootDir + "/cache";
}
