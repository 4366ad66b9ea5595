/*
 * Banner for a live session's connection status. Setting connectivityState rewrites the banner's
 * look at once. The two connecting states show only a message, TRY_AGAIN adds an error icon and a
 * retry button, and null hides the whole banner. The retry button only forwards the click to
 * onTryAgainClickListener, so reconnecting and moving to another state happen outside this view.
 */
package com.zenveria.seven.legacy.ui.customview.livesession

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewLiveSessionConnectivityBinding

class LiveSessionConnectivityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ConnectivityState {
        CONNECTING,
        RECONNECTING,
        TRY_AGAIN
    }

    interface OnTryAgainClickListener {
        fun onTryAgainClick()
    }

    var onTryAgainClickListener: OnTryAgainClickListener? = null
    /**
     * The setter stores the value and then updates the views. Each non-null branch sets the
     * visibility of every child it uses, so the result doesn't depend on the previous state.
     */
    var connectivityState: ConnectivityState? = null
        set(value) {
            field = value
            when (value) {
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
                ConnectivityState.TRY_AGAIN -> {
                    binding.root.visibility = View.VISIBLE
                    binding.connectivityText.visibility = View.VISIBLE
                    binding.connectivityText.text = resources.getString(R.string.could_not_connect)
                    binding.errorIcon.visibility = View.VISIBLE
                    binding.tryAgainButton.visibility = View.VISIBLE
                }

                null -> {
                    // Only the root is hidden; child views keep their last settings until a
                    // non-null state is set again.
                    binding.root.visibility = View.GONE
                }
            }
        }

    /**
     * Inflated and attached during construction; the connectivityState setter reads these views.
     */
    private val binding: ViewLiveSessionConnectivityBinding =
        ViewLiveSessionConnectivityBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tryAgainButton.setOnClickListener {
            onTryAgainClickListener?.onTryAgainClick()
        }
    }
}
