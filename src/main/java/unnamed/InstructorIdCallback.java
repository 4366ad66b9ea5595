/*
 * A zero-argument callback that passes the stored instructor's id to a Function1 and returns Unit.
 */
package unnamed;

import com.zenveria.seven.legacy.model.instructor.Instructor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InstructorIdCallback implements Function0 {
    public final byte classId;
    public final Function1 callback;

    public InstructorIdCallback(Function1 callback, Instructor instructor, byte classId) {
        this.classId = classId;
        this.callback = callback;
        this.instructor = instructor;
    }

    public final Instructor instructor;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both classId branches make the same call, so the value of classId does not change the
        // result.
        byte classId = this.classId;
        Function1 callback = this.callback;
        Instructor instructor = this.instructor;
        switch (classId) {
            case 0:
                // instructor must be non-null here, or reading its id throws.
                callback.invoke(instructor.id);
                return Unit.INSTANCE;
            default:
                callback.invoke(instructor.id);
                return Unit.INSTANCE;
        }
    }
}
