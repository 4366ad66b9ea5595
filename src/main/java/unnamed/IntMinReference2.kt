/*
 * Returns the smaller of two ints; for example, (3, -2) gives -2.
 */
package unnamed

object IntMinReference2 : (Int, Int) -> Int {
    override fun invoke(p1: Int, p2: Int): Int = Math.min(p1, p2)
}
