/*
 * Function reference object for Player.clearVideoSurfaceView, usable wherever a (Player,
 * SurfaceView?) -> Unit is expected. The shared INSTANCE carries the owner class, name and JVM
 * signature that reflection on the reference reports.
 */
package unnamed

import android.view.SurfaceView
import androidx.media3.common.Player
import kotlin.jvm.internal.FunctionReferenceImpl

public class PlayerClearSurfaceFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Player, SurfaceView?, Unit> {
    public override fun invoke(p1: Player, p2: SurfaceView?): Unit = p1.clearVideoSurfaceView(p2)

    public companion object {
        @JvmField
        public val INSTANCE: PlayerClearSurfaceFunction = PlayerClearSurfaceFunction(2, Player::class.java, "clearVideoSurfaceView",
            "clearVideoSurfaceView(Landroid/view/SurfaceView;)V", 0)
    }
}
