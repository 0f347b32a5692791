/*
 * Handles the reply to a name change. On success it copies the name from the edit box into the
 * cached user, saves that user and closes the screen. The server message is shown whenever the
 * reply parses.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ResponseEntity;

class NameUpdateListener implements Response.Listener<String> {
	final MyInfoActivity activity;
	NameUpdateListener(MyInfoActivity activity) {
		this.activity = activity;
	}
    @Override  
    public void onResponse(String response) {
        handleResponse(response);  
    }  
  
    public void handleResponse(String response){
    	Gson gson = new Gson();
    	ResponseEntity<String> entity = gson.fromJson(response,new NameUpdateTypeToken(this).getType());
		if(entity!=null){
			if(entity.isStatusSuccess()){
				activity.user.setName(activity.parentNameEdit.getText().toString());
				App.saveCurrentUser();
				activity.finish();
				
			}
			activity.showMessage(entity.getMessage());
		}
    }
}
