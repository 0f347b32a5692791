/*
 * Handles one page of nearby teachers. The refresh flag is fixed when the listener is created, so
 * each reply is handled either as a reload or as a next page. The total page count from a
 * non-empty reply is stored in pageLimit.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TeacherEntity;
import com.drarivel.schome.utils.LogUtils;

import java.util.List;

class TeacherListResponseListener implements Response.Listener<String> {
	private final boolean refresh;
	final NearbyUseTeacherActivity activity;
	TeacherListResponseListener(NearbyUseTeacherActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}
    @Override  
    public void onResponse(String response) {
        handleResponse(response);  
    }  
  
    /**
     * An empty page clears the adapter only on refresh and leaves pageIndex. Otherwise refresh
     * replaces the data and load-more appends it, and pageIndex advances.
     */
    public void handleResponse(String response){
    	LogUtils.log(response);
    	Gson gson = new Gson();
    	ResponseEntity<TeacherEntity> entity = gson.fromJson(response,new TeacherResponseType(this).getType());
    	// Called right after parsing and before any check, so the refresh indicator stops even for
    	// a null result, a failed status or an empty page.
    	activity.stopRefresh();
    	if(entity!= null){
    		if(entity.isStatusSuccess()){
    			List<TeacherEntity> data = entity.getDataInfo().getListData();
    			if(data.size() == 0){
    				if(refresh) activity.teacherAdapter.clear();
    				return;
    			}
				activity.pageLimit = entity.getDataInfo().getPageInfo().getTotalPage();
    			activity.pageIndex++;
    			if(refresh){
    				activity.teacherAdapter.setData(data);
    			}else{
    				activity.teacherAdapter.addData(data);
    			}
    		}
    	}
    	LogUtils.log(response);
    }
}
