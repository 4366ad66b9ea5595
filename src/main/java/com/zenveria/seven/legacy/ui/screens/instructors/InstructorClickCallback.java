/*
 * Binds an instructor to a one-argument callback as a no-argument action, so a tap can fire the
 * callback for that instructor.
 */
package com.zenveria.seven.legacy.ui.screens.instructors;

import com.zenveria.seven.legacy.model.instructor.Instructor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InstructorClickCallback implements Function0 {
    public final Function1 $onInstructorAction;
    public final Instructor $instructor;

    public InstructorClickCallback(Function1 function1, Instructor instructor) {
        this.$onInstructorAction = function1;
        this.$instructor = instructor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callback's own result is discarded, and Unit is always returned.
        this.$onInstructorAction.invoke(this.$instructor);
        return Unit.INSTANCE;
    }
}
