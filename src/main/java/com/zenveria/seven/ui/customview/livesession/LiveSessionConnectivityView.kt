/*
 * Connectivity banner for a live session, whose content is driven entirely by the
 * connectivityState setter. A null state hides the whole view, CONNECTING and RECONNECTING show
 * only a status text, and TRY_AGAIN adds an error icon and a retry button. Taps on that button are
 * forwarded to onTryAgainClickListener, and the view itself takes no retry action.
 */
package com.zenveria.seven.ui.customview.livesession

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewLiveSessionConnectivityBinding

class LiveSessionConnectivityView @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewLiveSessionConnectivityBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Optional, so a retry tap with no listener set does nothing.
     */
    var onTryAgainClickListener: OnTryAgainClickListener? = null
    interface OnTryAgainClickListener {
        fun onTryAgainClick()
    }

    enum class ConnectivityState { CONNECTING, RECONNECTING, TRY_AGAIN }

    /**
     * The setter reapplies visibility on every assignment, including a repeated value. The initial
     * null is a field default that never runs the setter, so the first look comes from the layout
     * until a state is assigned.
     */
    var connectivityState: ConnectivityState? = null
        set(state) {
            field = state
            when (state) {
                null -> {
                    binding.root.visibility = View.GONE
                }
                ConnectivityState.CONNECTING -> {
                    binding.root.visibility = View.VISIBLE
                    binding.connectivityText.visibility = View.VISIBLE
                    binding.connectivityText.text = resources.getString(R.string.connecting)
                    binding.errorIcon.visibility = View.GONE
                    binding.tryAgainButton.visibility = View.GONE
                }
                ConnectivityState.RECONNECTING -> {
                    binding.root.visibility = View.VISIBLE
                    binding.connectivityText.visibility = View.VISIBLE
                    binding.connectivityText.text = resources.getString(R.string.live_session_offline_reconnecting)
                    binding.errorIcon.visibility = View.GONE
                    binding.tryAgainButton.visibility = View.GONE
                }
                // This is the only state that shows the error icon and the retry button; the other
                // states hide both, so the button cannot be tapped while connecting.
                ConnectivityState.TRY_AGAIN -> {
                    binding.root.visibility = View.VISIBLE
                    binding.connectivityText.visibility = View.VISIBLE
                    binding.connectivityText.text = resources.getString(R.string.could_not_connect)
                    binding.errorIcon.visibility = View.VISIBLE
                    binding.tryAgainButton.visibility = View.VISIBLE
                }
            }
        }

    init {
        binding.tryAgainButton.setOnClickListener {
            handleTryAgainClick(it)
        }
    }

    private fun handleTryAgainClick(view: View?) {
        onTryAgainClickListener?.onTryAgainClick()
    }

}
