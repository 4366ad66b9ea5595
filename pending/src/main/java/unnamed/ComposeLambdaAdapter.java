/*
 * Stores the arguments of one of three composable calls so the call can be replayed later as a
 * Function2 of (Composer, changed mask). The calls are a feed reaction row, a friends requests
 * screen, and an animated pane. Each constructor fixes kind and fills shared generic slots. invoke
 * casts those slots back to the types of that call and calls it again with the stored modifier and
 * flags. Each constructor maps slots to parameters in its own way, so the casts in invoke must
 * match the constructor that set kind.
 */
package unnamed;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.adaptive.layout.ExtendedPaneScaffoldPaneScope;
import androidx.compose.material3.adaptive.layout.PaneKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemKt;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData;
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType;
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaAdapter implements Function2 {
   /**
    * Set only by the constructors: 0 for the feed reaction, 1 for the requests screen and 2 for
    * the pane. invoke treats every value other than 0 and 1 as the pane.
    */
   public final byte kind;
   public final Object firstArg;
   public final Modifier modifier;
   public final Object secondArg;
   public final Object thirdArg;
   public final Object fourthArg;
   public final Function fifthArg;
   public final Function sixthArg;
   /**
    * Changed mask captured from the original call. On each replay invoke sets its lowest bit
    * before passing it through updateChangedFlags.
    */
   public final int changedFlags;
   /**
    * Default-argument mask, passed through unchanged on every replay.
    */
   public final int defaultFlags;

   /**
    * Kind 1 fills the slots out of parameter order: the Function0 goes to thirdArg and the
    * Function1 goes to fourthArg. Case 1 of invoke reads them back in that layout.
    */
   public ComposeLambdaAdapter(Modifier modifier, List firstArg, RequestsItemType secondArg, Function1 fourthArg, Function2 fifthArg, Function0 thirdArg, Function2 sixthArg, int changedFlags, int defaultFlags) {
      this.kind = 1;

      this.modifier = modifier;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.fourthArg = fourthArg;
      this.fifthArg = fifthArg;
      this.thirdArg = thirdArg;
      this.sixthArg = sixthArg;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Kind 0 puts the four Function0 callbacks into thirdArg through sixthArg, in parameter order.
    */
   public ComposeLambdaAdapter(FeedItemData.Reactions firstArg, FeedItemData.Comments secondArg, Modifier modifier, Function0 thirdArg, Function0 fourthArg, Function0 fifthArg, Function0 sixthArg, int changedFlags, int defaultFlags) {
      this.kind = 0;

      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.modifier = modifier;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.fifthArg = fifthArg;
      this.sixthArg = sixthArg;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Kind 2 puts the enter and exit transitions and the animation spec into secondArg through
    * fourthArg, and the two Function3 callbacks into fifthArg and sixthArg.
    */
   public ComposeLambdaAdapter(ExtendedPaneScaffoldPaneScope firstArg, Modifier modifier, EnterTransition secondArg, ExitTransition thirdArg, FiniteAnimationSpec fourthArg, Function3 fifthArg, Function3 sixthArg, int changedFlags, int defaultFlags) {
      this.kind = 2;

      this.firstArg = firstArg;
      this.modifier = modifier;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
      this.fifthArg = fifthArg;
      this.sixthArg = sixthArg;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.kind;
      int changedFlags = this.changedFlags;
      Function sixthArg = this.sixthArg;
      Function fifthArg = this.fifthArg;
      Object fourthArg = this.fourthArg;
      Object thirdArg = this.thirdArg;
      Object secondArg = this.secondArg;
      Object firstArg = this.firstArg;
      switch (kind) {
         case 0:
            FeedItemData.Reactions reactions = (FeedItemData.Reactions) firstArg;
            FeedItemData.Comments comments = (FeedItemData.Comments) secondArg;
            Function0 function0 = (Function0) thirdArg;
            Function0 function02 = (Function0) fourthArg;
            Function0 function03 = (Function0) fifthArg;
            Function0 function04 = (Function0) sixthArg;
            composerArg = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            // Example: a stored mask of 6 becomes 7 (6 | 1) before updateChangedFlags.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            FeedItemKt.FeedItemReaction(reactions, comments, this.modifier, function0, function02, function03, function04, (Composer) composerArg, updateChangedFlags, this.defaultFlags);
            return Unit.INSTANCE;
         case 1:
            List friendsFiltered = (List) firstArg;
            RequestsItemType screenType = (RequestsItemType) secondArg;
            Function1 onRequestsItemClick = (Function1) fourthArg;
            Function2 onSendFriendRequest = (Function2) fifthArg;
            Function0 onAddFriendClick = (Function0) thirdArg;
            Function2 onFriendsItemClick = (Function2) sixthArg;
            composerArg = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            // The arguments follow the parameter order of FriendsRequestsScreen, with modifier
            // first, not the order of the slots.
            FriendsRequestsScreenKt.FriendsRequestsScreen(this.modifier, friendsFiltered, screenType, onRequestsItemClick, onSendFriendRequest, onAddFriendClick, onFriendsItemClick, (Composer) composerArg, updateChangedFlags2, this.defaultFlags);
            return Unit.INSTANCE;
         default:
            ExtendedPaneScaffoldPaneScope paneScaffoldPaneScope = (ExtendedPaneScaffoldPaneScope) firstArg;
            EnterTransition enter = (EnterTransition) secondArg;
            ExitTransition exit = (ExitTransition) thirdArg;
            FiniteAnimationSpec scaleAnimationSpec = (FiniteAnimationSpec) fourthArg;
            Function3 preBackAnimation = (Function3) fifthArg;
            Function3 postBackAnimation = (Function3) sixthArg;
            composerArg = (Composer) composerArg;
            ((Integer) changedArg).intValue();
            ProvidableCompositionLocal providableCompositionLocal = PaneKt.a;
            int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            PaneKt.AnimatedPane(paneScaffoldPaneScope, this.modifier, enter, exit, scaleAnimationSpec, preBackAnimation, postBackAnimation, (Composer) composerArg, updateChangedFlags3, this.defaultFlags);
            return Unit.INSTANCE;
      }
   }
}
