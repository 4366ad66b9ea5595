/*
 * Wraps ListItemWorkoutDetailWithEndIconBinding.inflate as a three-argument function object. Code
 * that takes a (LayoutInflater, ViewGroup?, Boolean) factory can be given the shared INSTANCE and
 * gets the inflated binding back.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenveria.seven.databinding.ListItemWorkoutDetailWithEndIconBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to ListItemWorkoutDetailWithEndIconBinding.inflate.
@Suppress("unused")
class ListItemBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, ListItemWorkoutDetailWithEndIconBinding> {

    /**
     * Forwards all three arguments unchanged; p2 is the attach-to-parent flag of the binding's
     * inflate.
     */
    override fun invoke(mobj: LayoutInflater, p1: ViewGroup?, p2: Boolean): ListItemWorkoutDetailWithEndIconBinding {
        return ListItemWorkoutDetailWithEndIconBinding.inflate(mobj, p1, p2)
    }

    companion object {
        /**
         * The arity, owner class, name and JVM signature describe the referenced inflate method;
         * flags is 0.
         */
        @JvmField
        val INSTANCE = ListItemBindingInflater(
            3,
            ListItemWorkoutDetailWithEndIconBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zenveria/seven/databinding/ListItemWorkoutDetailWithEndIconBinding;",
            0,
        )
    }
}
