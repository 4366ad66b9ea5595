/*
 * Converts device family between the constant, the server string (identical to the name) and a
 * stored integer from 1 to 4. Tablet becomes 2, and 2 gives Tablet back. Integers such as 0 or 5,
 * null, and unknown strings give null.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum RODeviceFamily {
	Phone("Phone"),
	Tablet("Tablet"),
	Wearable("Wearable"),
	TV("TV");

	private String value;

	RODeviceFamily(String value) {
		this.value = value;
	}

	@Nullable
	public static RODeviceFamily getForNativeValue(@Nullable Integer nativeValue){
		if(nativeValue == null) return null;
		switch (nativeValue){
			case 1 :
				return Phone;
			case 2 :
				return Tablet;
			case 3 :
				return Wearable;
			case 4 :
				return TV;
			default:
				return null;
		}
	}

	@Nullable
	public static RODeviceFamily getForRemoteValue(@Nullable String remote){
		if(remote == null) return null;
		for(RODeviceFamily a : values()){
			if(remote.equals(a.getValue())){
				return a;
			}
		}

		return null;
	}

	/**
	 * Numbering starts at 1, not 0, so it differs from ordinal() by one.
	 */
	@NonNull
	public Integer getNativeValue(){
		switch (this){
			case Phone:
				return 1;
			case Tablet:
				return 2;
			case Wearable:
				return 3;
			case TV:
				return 4;
		}

		return null;
	}



	public String getValue() {
		return value;
	}
}
