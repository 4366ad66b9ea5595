/*
 * Converts device operating system between the constant, the server string (identical to the name)
 * and a stored integer from 1 to 4. iOS becomes 2, and 2 gives iOS back. Out-of-range integers,
 * null, and unknown strings give null.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum RODeviceOs {
	Android("Android"),
	iOS("iOS"),
	watchOS("watchOS"),
	tvOS("tvOS");

	private String value;

	RODeviceOs(String value) {
		this.value = value;
	}

	@Nullable
	public static RODeviceOs getForNativeValue(@Nullable Integer nativeValue){
		if(nativeValue == null) return null;
		switch (nativeValue){
			case 1 :
				return Android;
			case 2 :
				return iOS;
			case 3 :
				return watchOS;
			case 4 :
				return tvOS;
			default:
				return null;
		}
	}

	@Nullable
	public static RODeviceOs getForRemoteValue(@Nullable String remote){
		if(remote == null) return null;
		for(RODeviceOs a : values()){
			if(remote.equals(a.getValue())){
				return a;
			}
		}

		return null;
	}

	@NonNull
	public Integer getNativeValue(){
		switch (this){
			case Android:
				return 1;
			case iOS:
				return 2;
			case watchOS:
				return 3;
			case tvOS:
				return 4;
		}

		return null;
	}



	public String getValue() {
		return value;
	}
}
