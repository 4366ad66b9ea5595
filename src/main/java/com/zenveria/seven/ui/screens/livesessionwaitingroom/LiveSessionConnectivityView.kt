/*
 * Shows a connection status banner whose content follows a nullable ConnectivityState. Each
 * assignment to connectivityState sets the visibility of the text, error icon and retry button,
 * and null hides the whole banner. A tap on the retry button is passed to onTryAgainClickListener,
 * so the owner must assign that listener to react to retries.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewLiveSessionConnectivityBinding

@StabilityInferred(parameters = 0)
class LiveSessionConnectivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onTryAgainClickListener: OnTryAgainClickListener? = null

    /**
     * The layout is inflated and attached during construction. The click lambda reads the listener
     * property when tapped, so a listener assigned later is still called without rewiring.
     */
    private val binding =
        ViewLiveSessionConnectivityBinding.inflate(LayoutInflater.from(context), this, true).apply {
            tryAgainButton.setOnClickListener { onTryAgainButtonClicked(it) }
        }

    var connectivityState: ConnectivityState? = null
        set(value) {
            field = value
            when (value) {
                // Only the root is hidden here. The children keep their last text and visibility,
                // so every non-null branch resets all three to keep a redisplay consistent.
                null -> {
                    binding.root.visibility = GONE
                }

                ConnectivityState.CONNECTING -> {
                    binding.root.visibility = VISIBLE
                    binding.connectivityText.visibility = VISIBLE
                    binding.connectivityText.text = resources.getString(R.string.connecting)
                    binding.errorIcon.visibility = GONE
                    binding.tryAgainButton.visibility = GONE
                }

                ConnectivityState.RECONNECTING -> {
                    binding.root.visibility = VISIBLE
                    binding.connectivityText.visibility = VISIBLE
                    binding.connectivityText.text =
                        resources.getString(R.string.live_session_offline_reconnecting)
                    binding.errorIcon.visibility = GONE
                    binding.tryAgainButton.visibility = GONE
                }

                // This is the only state that shows the error icon and the retry button.
                ConnectivityState.TRY_AGAIN -> {
                    binding.root.visibility = VISIBLE
                    binding.connectivityText.visibility = VISIBLE
                    binding.connectivityText.text =
                        resources.getString(R.string.could_not_connect)
                    binding.errorIcon.visibility = VISIBLE
                    binding.tryAgainButton.visibility = VISIBLE
                }
            }
        }

    fun interface OnTryAgainClickListener {
        fun onTryAgainClick()
    }

    enum class ConnectivityState {
        CONNECTING,
        RECONNECTING,
        TRY_AGAIN
    }

    /**
     * Does nothing when no listener has been assigned.
     */
    private fun onTryAgainButtonClicked(view: View) {
        onTryAgainClickListener?.onTryAgainClick()
    }
}
