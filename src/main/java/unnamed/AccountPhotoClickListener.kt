package unnamed

import android.view.View

import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.customview.account.AccountPhotoView

/**
 * Click listener of AccountPhotoView: `$kind` 0 is the photo, 1 the edit icon. Both play the tap
 * sound and open the edit-photo dialog.
 */
public class AccountPhotoClickListener(
    public val view: AccountPhotoView,
    public val `$kind`: Byte
) : View.OnClickListener {
    public override fun onClick(v: View?) {
        SoundManager.getInstance().playTapSound()
        view.showEditPhotoDialog()
    }
}
