/*
 * Selects the instructor model and maps it among the constant, the server string, a stored integer
 * of 0 or 1, and the animation AssetType to load. Every lookup falls back to Male: an integer such
 * as 2, null, or an unrecognised string all give Male, so callers never receive null.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.service.download.AssetType;

public enum ROInstructorModel {
	Male("Male"),
	Female("Female");

	private String value;

	ROInstructorModel(String value) {
		this.value = value;
	}

	@NonNull
	public static ROInstructorModel getForNativeValue(int i){
	    switch (i){
            case 0 :
                return Male;
            case 1 :
                return Female;
            default:
                return Male;
        }
    }

	public static ROInstructorModel getForRemoteValue(@Nullable String remote){
		if(remote == null) return Male;
		for(ROInstructorModel a : values()){
			if(remote.equals(a.getValue())){
				return a;
			}
		}

		return Male;
	}

    @NonNull
    public AssetType getAssetType(){
        switch (this){
            case Male : return AssetType.ANIMATION_MALE;
            case Female : return AssetType.ANIMATION_FEMALE;
        }

        return AssetType.ANIMATION_MALE;
    }

	/**
	 * Numbering starts at 0 and matches getForNativeValue, so Female gives 1 and 1 gives Female
	 * back.
	 */
	public int getNativeValue(){
		switch (this){
			case Male:
				return 0;
			case Female:
				return 1;
		}

		return 0;
	}



	public String getValue() {
		return value;
	}
}
