package unnamed

import kotlinx.datetime.internal.toKotlinCode

// Function reference to toKotlinCode.
object ToKotlinCodeReference {
	/**
	 * Held once in an object, so every use shares one function instance.
	 */
	val INSTANCE: (String) -> String = String::toKotlinCode
}
