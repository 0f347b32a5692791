/*
 * Gives Gson the generic type ResponseEntity<TrainSchoolSubjectEntity> through a TypeToken
 * subclass. It keeps the OrganizationSubjectPageListener that creates it for each reply.
 */
package com.drarivel.schome.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schome.entity.ResponseEntity;
import com.drarivel.schome.entity.TrainSchoolSubjectEntity;

class OrganizationSubjectResponseType extends TypeToken<ResponseEntity<TrainSchoolSubjectEntity>> {

    final OrganizationSubjectPageListener outer;

    OrganizationSubjectResponseType(OrganizationSubjectPageListener listener) {
        outer = listener;
    }
}
