/*
 * Resolves a TypefaceRequest in one of two ways, picked by action. Code 0 copies the request and
 * passes it, with a TypefaceResolveLambda, to runCached, then returns the value of what comes
 * back. Any other code tries two resolve calls in turn and returns the first result that is not
 * null. When both are null, "Could not load font" goes to throwIllegalState.
 */
package unnamed

import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest

class FontFamilyResolverFunction(
    val resolverImpl: FontFamilyResolverImpl,
    val action: Byte,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return with(resolverImpl) {
            when (action) {
                0.toByte() -> {
                    // The request is copied with null as its first argument, and that copy, not
                    // the input itself, is what gets cached and resolved.
                    val request = (input as TypefaceRequest).copy(null)
                    resolverImpl.c.runCached(request, TypefaceResolveLambda(resolverImpl, request, 13)).value
                }

                else -> {
                    val request = input as TypefaceRequest

                    // Font list adapter first, then the platform adapter as fallback
                    resolverImpl.d.resolve(
                        request,
                        resolverImpl.a,
                        TypefaceCompletionLambda(12),
                        resolverImpl.f
                    )
                        ?: resolverImpl.e.resolve(request,
                            resolverImpl.a,
                            TypefaceCompletionLambda(13),
                            resolverImpl.f)
                        ?: run {
                            // Reached only when both resolve calls return null; the null that
                            // follows just gives the block a value.
                            MultiCallbackAdapter.throwIllegalState("Could not load font")
                            null
                        }
                }
            }
        }
    }
}
