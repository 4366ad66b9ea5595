/*
 * Converts content access tiers between the enum constant, the server string (identical to the
 * constant name) and a stored integer from 0 to 5. getForNativeValue and getNativeValue invert
 * each other: 3 gives Paid and Paid gives 3. Unknown integers, unknown strings and nulls give
 * null.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum ROAccessType {
	Paid("Paid"),
	Rewarded("Rewarded"),
	Locked("Locked"),
	Free("Free"),
    UnlockedByAdmin("UnlockedByAdmin"),
    @Deprecated
    Custom("Custom");

	private String value;

	ROAccessType(String value) {
		this.value = value;
	}

	/**
	 * The integers do not follow declaration order (Free is 0 and Custom 1), so ordinal() cannot
	 * stand in for them.
	 */
	@Nullable
	public static ROAccessType getForNativeValue(@Nullable Integer nativeValue){
		if(nativeValue == null) return null;
		switch (nativeValue){
			case 0 :
				return Free;
			case 1 :
				return Custom;
			case 2 :
				return Rewarded;
			case 3 :
				return Paid;
			case 4 :
				return Locked;
            case 5:
                return UnlockedByAdmin;
			default:
				return null;
		}
	}

	@Nullable
	public static ROAccessType getForRemoteValue(@Nullable String remote){
		if(remote == null) return null;
		for(ROAccessType a : values()){
			if(remote.equals(a.getValue())){
				return a;
			}
		}

		return null;
	}

	@NonNull
	public Integer getNativeValue(){
		switch (this){
			case Free:
				return 0;
            case Custom:
                return 1;
			case Rewarded:
				return 2;
			case Paid:
				return 3;
			case Locked:
				return 4;
			case UnlockedByAdmin:
				return 5;
		}

		return null;
	}



	public String getValue() {
		return value;
	}
}
