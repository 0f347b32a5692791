/*
 * Gives Gson the generic type ResponseEntity<TrainSchoolInfoEntity> through a TypeToken subclass.
 * OrganizationInfoResponseListener builds one for each reply and passes itself in.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TrainSchoolInfoEntity;

class OrganizationInfoResponseType extends TypeToken<ResponseEntity<TrainSchoolInfoEntity>> {

    final OrganizationInfoResponseListener outer;

    OrganizationInfoResponseType(OrganizationInfoResponseListener listener) {
        outer = listener;
    }
}
