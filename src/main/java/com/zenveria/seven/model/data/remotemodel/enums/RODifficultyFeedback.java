/*
 * Converts a user's difficulty rating between the constant, a server string and a stored integer
 * from 1 to 3. The server strings "easy", "good" and "hard" differ from the constant names, so
 * name() cannot stand in for getValue(). Unknown or null inputs give null.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum RODifficultyFeedback {
	TOO_EASY("easy"),
	GOOD("good"),
	TOO_HARD("hard");

	private String value;

	RODifficultyFeedback(String value) {
		this.value = value;
	}

	@Nullable
	public static RODifficultyFeedback getForNativeValue(@Nullable Integer nativeValue){
		if(nativeValue == null) return null;
		switch (nativeValue){
			case 1 :
				return TOO_EASY;
			case 2 :
				return GOOD;
			case 3 :
				return TOO_HARD;
			default:
				return null;
		}
	}

	@Nullable
	public static RODifficultyFeedback getForRemoteValue(@Nullable String remote){
		if(remote == null) return null;
		for(RODifficultyFeedback a : values()){
			if(remote.equals(a.getValue())){
				return a;
			}
		}

		return null;
	}

	@NonNull
	public Integer getNativeValue(){
		switch (this){
			case TOO_EASY:
				return 1;
			case GOOD:
				return 2;
			case TOO_HARD:
				return 3;
		}

		return null;
	}



	public String getValue() {
		return value;
	}
}
