/*
 * Fills OrganizationActivity's header when the school info request succeeds. It hides the loading
 * progress, shows the collect, collect-view and share controls, and stores the parsed
 * TrainSchoolInfoEntity. It then loads the head and background images, sets the collect state, and
 * writes the slogan and school name. A null parse or failure status leaves the screen unchanged,
 * and a null payload still shows the controls but fills nothing else.
 */
package com.drarivel.schome.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TrainSchoolInfoEntity;
import com.drarivel.schome.utils.LogUtils;

class OrganizationInfoResponseListener
        implements Response.Listener<String> {

    final OrganizationActivity outer;

    OrganizationInfoResponseListener(OrganizationActivity activity) {
        outer = activity;
    }

    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log("info" + response);
        ResponseEntity<TrainSchoolInfoEntity> entity = new Gson()
                .fromJson(response, (new OrganizationInfoResponseType(this)).getType());
        if (entity != null && entity.isStatusSuccess()) {
            outer.loadingProgress.setVisibility(View.INVISIBLE);
            outer.collectButton.setVisibility(View.VISIBLE);
            outer.collectView.setVisibility(View.VISIBLE);
            outer.shareButton.setVisibility(View.VISIBLE);
            // The add-favorite listener later writes CollectId into this object, so this reply has
            // to arrive before a collect reply does.
            outer.trainSchoolInfo = entity.getDataInfo().getSingleData();
            if (outer.trainSchoolInfo != null) {
                // Relative paths, and a missing one, get the image host prefix.
                if (outer.trainSchoolInfo.HeadUrl != null && outer.trainSchoolInfo.HeadUrl.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(outer.trainSchoolInfo.HeadUrl, outer.headImage);
                } else {
                    ImageLoader.getInstance().displayImage(com.drarivel.schome.api.SchomeApi.BASE_URL
                            + outer.trainSchoolInfo.HeadUrl, outer.headImage);
                }
                // The background image follows the same rule as the head image: a value starting
                // with http is used as is. Anything else, null included, is appended to BASE_URL,
                // so "bg/1.png" loads from BASE_URL + "bg/1.png".
                if (outer.trainSchoolInfo.BackGroundUrl != null && outer.trainSchoolInfo.BackGroundUrl.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(outer.trainSchoolInfo.BackGroundUrl, outer.backgroundImage);
                } else {
                    ImageLoader.getInstance().displayImage(com.drarivel.schome.api.SchomeApi.BASE_URL
                            + outer.trainSchoolInfo.BackGroundUrl, outer.backgroundImage);
                }
                outer.collected = outer.trainSchoolInfo.IsMyCollect;
                // The button state mirrors IsMyCollect, the same collected flag that the add and
                // remove favorite listeners later set to true and false.
                if (outer.collected) {
                    outer.collectButton.setSelected(true);
                } else {
                    outer.collectButton.setSelected(false);
                }
                outer.descText.setText(outer.formatString(outer.trainSchoolInfo.Slogan));
                outer.titleText.setText(outer.formatString(outer.trainSchoolInfo.TrainSchoolName));
                return;
            }
        }
    }
}
