/*
 * Fills the profile screen's summary from a parent-info reply. Training count, total spent and
 * points go into three text views, and a non-empty head URL is saved on the current user before
 * the head image is reloaded. A null parse result, a failed status or missing data leaves the
 * screen unchanged.
 */
package com.drarivel.schome.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.R;
import com.drarivel.schome.base.App;
import com.drarivel.schome.entity.ParentInfoEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class ProfileInfoListener implements Response.Listener<String> {
	final MyProfileActivity activity;
	ProfileInfoListener(MyProfileActivity activity) {
		this.activity = activity;
	}
    @Override  
    public void onResponse(String response) {
        handleResponse(response);  
    }  
  
    public void handleResponse(String response){
    	LogUtils.log(response);
    	Gson gson = new Gson();
    	ResponseEntity<ParentInfoEntity> entity = gson.fromJson(response,new ProfileInfoTypeToken(this).getType());
		if(entity!= null){
			if(entity.isStatusSuccess()){
				ParentInfoEntity info = entity.getDataInfo().getSingleData();
				if(info!=null){
					int trainCount = info.getTrainCount();
					float amount = info.getTrainPaySum();
					String url = info.getHeadUrl();
					activity.trainTimesText.setText("培训:"+String.valueOf(trainCount)+activity.getString(R.string.train_times));
					activity.walletText.setText("消费:"+String.valueOf(amount)+"元");
					activity.integralText.setText("积分:"+info.getIntegralNum());
					// An empty or null URL leaves the stored head image as it was.
					if(!TextUtils.isEmpty(url)){
						App.getCurrentUser().setHeadImgurl(url);
						App.saveCurrentUser();
						activity.loadHeadImage();
					}
				}
			}
		}
    }
}
