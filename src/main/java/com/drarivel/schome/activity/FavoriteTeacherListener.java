/*
 * Handles the favorite-teacher list response: the raw body is cast to String, parsed with Gson
 * through FavoriteTeacherTypeToken, and the list is stored in the activity's teachers field. On
 * success it shows the list and delete views or the empty text, depending on whether the list has
 * entries, then feeds the adapter; on failure it shows the empty text.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schome.entity.FavTeacherEntity;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.utils.LogUtils;

class FavoriteTeacherListener implements Response.Listener {
    final FavoriteTeacherActivity activity;
    FavoriteTeacherListener(FavoriteTeacherActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        // The listener is declared with a raw type, so the cast relies on the request delivering
        // its body as a String.
        parseFavoriteResponse(((String)response));
    }
    public void parseFavoriteResponse(final String response) {
        LogUtils.log(response);
        ResponseEntity<FavTeacherEntity> responseEntity;
        responseEntity = new Gson().fromJson(response, new FavoriteTeacherTypeToken(this).getType());
        if(responseEntity.isStatusSuccess()) {
            activity.teachers = responseEntity.DataInfo.getListData();
            if(activity.teachers!=null && activity.teachers.size()!=0){
                activity.listView.setVisibility(View.VISIBLE);
                activity.noDataTv.setVisibility(View.GONE);
                activity.deleteTv.setVisibility(View.VISIBLE);
            }else{
                activity.noDataTv.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                activity.deleteTv.setVisibility(View.GONE);
            }
            activity.adapter.setData(activity.teachers);
            // Both branches end the pull-to-refresh, so its indicator stops whenever a response is
            // parsed.
            activity.listView.onRefreshComplete();
        }else {
            activity.noDataTv.setVisibility(View.VISIBLE);
            activity.listView.onRefreshComplete();
        }
    }

}
