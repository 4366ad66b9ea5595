/*
 * Converts the instructor model between an integer setting and a remote code: 0 gives Female and
 * any other integer gives Male. In reverse, only exactly "Male" gives 1, other strings give 0, and
 * null throws NullPointerException.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.enums;

public enum InstructorModel {
    Male("Male"),
    Female("Female");

    private String code;

    InstructorModel(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static InstructorModel getInstructionModelForSetting(int instructionModel){
        switch (instructionModel){
            case 0:
                return Female;
            case 1:
                return Male;
        }
        return Male;
    }

    public static int getInstructorModelIdForModelCode(String modelCode){
        return modelCode.equals(Male.getCode()) ? 1 : 0;
    }
}
