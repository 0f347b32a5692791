/*
 * Reads the home tip response, a JSON object with ReceiveOrderTeacher and JoinMe counts, and
 * updates two MainActivity views: the caption after the number and the teacher count. When the
 * activity's needsRefresh flag is set, the count is animated once through animateScroll and the
 * flag is cleared. Otherwise the number is written directly.
 */
package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schome.R;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class HomeTipListener implements Response.Listener
{
    final MainActivity activity;

    HomeTipListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        handleHomeTip((String) response);
    }

    public void handleHomeTip(String response)
    {
        LogUtils.log("getHomeTip" + response);
        ResponseEntity<JsonObject> entity = new Gson().fromJson(response, new HomeTipTypeToken(this).getType());
        
        if(entity != null && entity.isStatusSuccess())
        {
	        	JsonObject tip = entity.getDataInfo().getSingleData();
	
	        if(tip != null)
	        {
	            int receiveCount = tip.get("ReceiveOrderTeacher").getAsInt();
	            int joinCount = tip.get("JoinMe").getAsInt();
	            if(receiveCount == 0)
	                activity.acceptEndText.setText(activity.getString(R.string.wait_accept_task));
	            else
	                activity.acceptEndText.setText(activity.getString(R.string.accept_task_msg_end));
	            // The shown count is ReceiveOrderTeacher when it is non-zero, else JoinMe.
	            // Example: counts 0 and 7 show 7 with the waiting caption, while 3 and 7 show 3.
	            int techCount;
	            if(receiveCount != 0)
	                techCount = receiveCount;
	            else
	                techCount = joinCount;
	            // Because the flag is cleared before animating, later responses set the text
	            // without animation until needsRefresh is set again.
	            if(activity.needsRefresh)
	            {
	                activity.needsRefresh = false;
	                activity.animateScroll(techCount);
	            } else
	            {
	                activity.techNumText.setText(String.valueOf(techCount));
	            }
	        }
        }
    }
}
