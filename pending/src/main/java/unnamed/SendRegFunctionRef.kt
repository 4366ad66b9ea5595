/*
 * Function object that forwards a select clause's send registration to the channel's
 * onSendRegFunction.
 */
package unnamed

import kotlinx.coroutines.selects.SelectInstance

object SendRegFunctionRef : (SendChannelImpl, SelectInstance<*>, Any?) -> Unit {
    override fun invoke(
        channel: SendChannelImpl,
        select: SelectInstance<*>,
        element: Any?
    ) {
        channel.onSendRegFunction(select, element)
    }
}
