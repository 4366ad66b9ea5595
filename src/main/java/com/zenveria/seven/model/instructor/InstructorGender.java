/*
 * Gender of an instructor; Instructor picks its challenge text by it.
 */
package com.zenveria.seven.model.instructor;

public enum InstructorGender {
    MALE,
    FEMALE;
}
