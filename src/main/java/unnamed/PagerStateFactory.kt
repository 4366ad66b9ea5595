/*
 * Each call returns a new PagerState starting at initialPage.
 */
package unnamed

import com.google.accompanist.pager.PagerState

class PagerStateFactory(
	val initialPage: Int,
) : Function0<Any?> {

	override fun invoke(): Any? {
		return PagerState(initialPage)
	}
}
