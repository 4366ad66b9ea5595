/*
 * Suspending function that returns the negation of its Boolean argument: true gives false.
 */
package unnamed

public class NegateBooleanLambda : suspend (Boolean) -> Boolean {
  public override suspend operator fun invoke(enabled: Boolean): Boolean = !enabled
}
