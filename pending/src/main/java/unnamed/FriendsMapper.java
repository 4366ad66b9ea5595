/*
 * Applies the captured name and ROConnectionStatus to each input item through a static helper on
 * FriendsBaseRecyclerFragment, so the change can be passed wherever a Function is expected.
 */
package unnamed;

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendation;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;

import java.util.function.Function;

public final class FriendsMapper implements Function {
    public final byte tag;
    public final String name;
    public final ROConnectionStatus status;

    public FriendsMapper(String name, ROConnectionStatus status, byte tag) {
        this.tag = tag;
        this.name = name;
        this.status = status;
    }

    public final Object apply(Object obj) {
        byte tag = this.tag;
        String name = this.name;
        ROConnectionStatus status = this.status;
        // Tag 0 treats the input as an ROContactRecommendation and any other tag as an ROProfile.
        // An input that does not match the tag fails the cast with ClassCastException.
        switch (tag) {
            case 0:
                return FriendsBaseRecyclerFragment.changeConnectionTypeForRecommendation(name, status, (ROContactRecommendation) obj);
            default:
                return FriendsBaseRecyclerFragment.changeConnectionTypeForProfile(name, status, (ROProfile) obj);
        }
    }
}
