/*
 * Adapts FriendsProfileHeaderBinding.inflate to a three-argument function, passing the inflater,
 * optional parent and attach flag through unchanged and returning the binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenveria.seven.databinding.FriendsProfileHeaderBinding

object FriendsProfileHeaderInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FriendsProfileHeaderBinding> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FriendsProfileHeaderBinding {
    return FriendsProfileHeaderBinding.inflate(inflater, parent, attachToParent)
  }
}
