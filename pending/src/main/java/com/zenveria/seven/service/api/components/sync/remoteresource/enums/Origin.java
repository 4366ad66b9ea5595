/*
 * Names the remote origin of a workout session and maps local WorkoutSessionExternal source ids
 * onto it. Health's code is "AppleHealth", while the other codes match their names.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.enums;

import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;

public enum  Origin {
    Health("AppleHealth"),
    GoogleFit("GoogleFit"),
    Seven("Seven");

    private String code;

    Origin(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * FIT maps to GoogleFit and HEALTH maps to Health. EXTERNAL, LEGACY_EXTERNAL and any unknown
     * id all map to Seven.
     */
    public static Origin getOriginForLocalSource(int sourceId){
        // Seven is also the fallback, so an unknown id gives the same result as EXTERNAL or
        // LEGACY_EXTERNAL.
        return sourceId == WorkoutSessionExternal.SourceId.SOURCE_ID_FIT.getId()
                ? GoogleFit
                : (sourceId == WorkoutSessionExternal.SourceId.SOURCE_ID_EXTERNAL.getId()
                ? Seven
                : (sourceId == WorkoutSessionExternal.SourceId.SOURCE_ID_LEGACY_EXTERNAL.getId()
                ? Seven
                : (sourceId == WorkoutSessionExternal.SourceId.SOURCE_ID_HEALTH.getId()
                ? Health
                : Seven)));
    }
}
