package unnamed

// Function reference to Iterable.iterator().
object IterableIteratorReference : Function1<Iterable<*>, Iterator<*>> {
    /**
     * Each call asks the iterable for its own iterator and keeps no state.
     */
    override fun invoke(p1: Iterable<*>): Iterator<*> = p1.iterator()
}
