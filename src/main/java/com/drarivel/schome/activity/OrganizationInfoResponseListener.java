package com.drarivel.schome.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TrainSchoolInfoEntity;
import com.drarivel.schome.utils.LogUtils;

/**
 * Fills the organization header from the info response: images, favourite state and texts.
 */
class OrganizationInfoResponseListener
        implements Response.Listener<String> {

    final OrganizationActivity outer;

    OrganizationInfoResponseListener(OrganizationActivity organizationactivity) {
        outer = organizationactivity;
    }

    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {
        LogUtils.log((new StringBuilder()).append("info")
                .append(s).toString());
        // On a null or failed response, the loading indicator stays and the action buttons stay
        // hidden.
        Object responseentity = (ResponseEntity) (new Gson())
                .fromJson(s, (new OrganizationInfoResponseType(this)).getType());
        if (responseentity != null && ((ResponseEntity) (responseentity)).isStatusSuccess()) {
            // 4 is View.INVISIBLE and 0 is View.VISIBLE.
            outer.loadingProgress.setVisibility(4);
            outer.collectButton.setVisibility(0);
            outer.collectView.setVisibility(0);
            outer.shareButton.setVisibility(0);
            outer.trainSchoolInfo = (TrainSchoolInfoEntity) (
                    (ResponseEntity) (responseentity)).getDataInfo().getSingleData();
            if (outer.trainSchoolInfo != null) {
                // Relative paths, and a missing one, get the image host prefix.
                if (outer.trainSchoolInfo.HeadUrl != null && outer.trainSchoolInfo.HeadUrl.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(outer.trainSchoolInfo.HeadUrl, outer.headImage);
                } else {
                    ImageLoader.getInstance().displayImage((new StringBuilder()).append(com.drarivel.schome.api.SchomeApi.BASE_URL)
                            .append(outer.trainSchoolInfo.HeadUrl).toString(), outer.headImage);
                }
                if (outer.trainSchoolInfo.BackGroundUrl != null && outer.trainSchoolInfo.BackGroundUrl.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(outer.trainSchoolInfo.BackGroundUrl, outer.backgroundImage);
                } else {
                    ImageLoader.getInstance().displayImage((new StringBuilder()).append(com.drarivel.schome.api.SchomeApi.BASE_URL)
                            .append(outer.trainSchoolInfo.BackGroundUrl).toString(), outer.backgroundImage);
                }
                // The collect button's selected state mirrors the server's favourite flag.
                outer.collected = outer.trainSchoolInfo.IsMyCollect;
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
