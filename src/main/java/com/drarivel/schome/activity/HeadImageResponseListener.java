/*
 * Handles the reply to a head-image request. On success it stores the returned relative path on
 * the current user, saves the user, shows the image from BASE_URL plus that path and refreshes the
 * cached head image. On failure it only shows the server message.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.drarivel.schome.api.SchomeApi;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.DialogUtils;
import com.drarivel.schome.utils.ImageCacheHelper;

class HeadImageResponseListener implements Response.Listener<String> {
	final MyProfileActivity activity;
	HeadImageResponseListener(MyProfileActivity activity) {
		this.activity = activity;
	}
    @Override  
    public void onResponse(String response) {
        handleResponse(response);  
    }  
  
    public void handleResponse(String response){
    	System.out.println(response);
    	Gson gson = new Gson();
    	ResponseEntity<String> entity = gson.fromJson(response,new HeadImageTypeToken(this).getType());
    	if(entity!=null){
    		if(entity.isStatusSuccess()){
    			// The stored value is the path as returned; the full URL is built only for display
    			// and caching.
    			App.getCurrentUser().setHeadImgurl(entity.getDataInfo().getSingleData());
    			App.saveCurrentUser();
    			String url = SchomeApi.BASE_URL+entity.getDataInfo().getSingleData();
    			ImageLoader.getInstance().displayImage(url, activity.techHeadImage);
    			activity.showMessage(entity.getMessage());
    			ImageCacheHelper.getInstance().updateHeadImage(url);
    		}else{
    			activity.showMessage(entity.getMessage());
    		}
    	}
    	// Reached whether or not parsing yields an entity, so the progress dialog closes on a null
    	// result too.
    	DialogUtils.dismissProgress();
    }
}
