/*
 * Calls one of eleven composable functions with up to three captured arguments, as a two-argument
 * Kotlin function taking a Composer and a changed value. The general constructor takes the kind
 * byte directly; the other two fix kind to 4 or 9 and store their arguments in the slots those
 * branches read. invoke switches on kind, casts firstArg, secondArg and thirdArg to the types that
 * branch's target expects, and passes the received Composer together with updateChangedFlags
 * applied to the stored mask with its low bit set. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.dialog.retentionoffer.RetentionOfferBottomSheetDialog;
import com.zenveria.seven.legacy.ui.dialog.retentionoffer.RetentionOfferViewState;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.component.SheetContentKt;
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanFragment;
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanViewState;
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsScreenKt;
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.state.WorkoutCategoryDetailsUiState;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabScreenKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutCategoriesUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeScreenLambda implements Function2 {

  /**
   * Selects the target in invoke; values 0 to 9 have their own branches and every other value, not
   * just 10, runs the categories section branch.
   */
  public final byte kind;
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  /**
   * Mask stored at construction and used for every call; the changed value passed to invoke is
   * checked but never used.
   */
  public final int changedFlags;

  /**
   * Nothing here checks kind against the argument types; a mismatch only surfaces as a
   * ClassCastException when invoke runs.
   */
  public ComposeScreenLambda(byte kind, int changedFlags, Object firstArg, Object secondArg, Object thirdArg) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.changedFlags = changedFlags;
  }

  /**
   * Builds kind 4: the Function0 goes to thirdArg and the Function3 to secondArg, matching the
   * order case 4 reads them and passes them after the sheet.
   */
  public ComposeScreenLambda(PlanTabFragment.PlanTabBottomSheet sheet, Function0 thirdArg, Function3 secondArg, int changedFlags) {
    this.kind = 4;
    this.firstArg = sheet;
    this.thirdArg = thirdArg;
    this.secondArg = secondArg;
    this.changedFlags = changedFlags;
  }

  /**
   * Builds kind 9: onSnackbarTrigger goes to thirdArg and onFilterClick to firstArg, so case 9
   * passes onSnackbarTrigger as the first argument of QuickStarterSection, onFilterClick second
   * and the modifier third.
   */
  public ComposeScreenLambda(Function0 onSnackbarTrigger, Function0 onFilterClick, Modifier modifier, int changedFlags) {
    this.kind = 9;
    this.thirdArg = onSnackbarTrigger;
    this.firstArg = onFilterClick;
    this.secondArg = modifier;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    switch (kind) {
      case 0:
        RetentionOfferBottomSheetDialog retentionOfferBottomSheetDialog = (RetentionOfferBottomSheetDialog) firstArg;
        RetentionOfferViewState.Ready ready = (RetentionOfferViewState.Ready) secondArg;
        Function0 function00 = (Function0) thirdArg;
        // The unboxing below only forces changed to be a non-null Integer, throwing
        // NullPointerException or ClassCastException otherwise; its value is discarded.
        Composer composer0 = (Composer) composer;
        ((Integer) changed).intValue();

        RetentionOfferBottomSheetDialog.Companion companion = RetentionOfferBottomSheetDialog.Companion;
        retentionOfferBottomSheetDialog.RetentionOfferReady(ready, function00, composer0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 1:
        SaveableStateHolder2 saveableStateHolder2 = (SaveableStateHolder2) firstArg;
        Function2 function2 = (Function2) thirdArg;
        Composer composer1 = (Composer) composer;
        // Cases 1, 5 and 6 only reject a null changed value and accept any type.
        changed.getClass();
        // secondArg is passed uncast, so any object, including null, reaches SaveableStateProvider
        // as its first argument.
        saveableStateHolder2.SaveableStateProvider(secondArg, function2, composer1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 2:
        Function2 function = (Function2) firstArg;
        Function2 function1 = (Function2) secondArg;
        PaddingValues paddingValues = (PaddingValues) thirdArg;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();

        float f = SegmentedButtonKt.a;
        SegmentedButtonKt.a(function, function1, paddingValues, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 3:
        SelectPlanFragment selectPlanFragment = (SelectPlanFragment) firstArg;
        SelectPlanViewState.Ready ready1 = (SelectPlanViewState.Ready) secondArg;
        Function1 function10 = (Function1) thirdArg;
        Composer composer3 = (Composer) composer;
        ((Integer) changed).intValue();

        SelectPlanFragment.Companion companion1 = SelectPlanFragment.Companion;
        selectPlanFragment.PlanCards(ready1, function10, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 4:
        PlanTabFragment.PlanTabBottomSheet planTabBottomSheet = (PlanTabFragment.PlanTabBottomSheet) firstArg;
        Function0 function01 = (Function0) thirdArg;
        Function3 function3 = (Function3) secondArg;
        Composer composer4 = (Composer) composer;
        ((Integer) changed).intValue();
        // Passes thirdArg before secondArg, the reverse of field order, which the kind 4
        // constructor accounts for.
        SheetContentKt.PlanTabBottomSheetContent(planTabBottomSheet, function01, function3, composer4, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 5:
        SnackbarData snackbarData = (SnackbarData) firstArg;
        Modifier modifier = (Modifier) secondArg;
        Function3 function30 = (Function3) thirdArg;
        Composer composer5 = (Composer) composer;
        changed.getClass();
        SnackbarHostKt.a(snackbarData, modifier, function30, composer5, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 6:
        TextLinkScope textLinkScope = (TextLinkScope) firstArg;
        Object[] array = (Object[]) secondArg;
        Function1 function11 = (Function1) thirdArg;
        Composer composer6 = (Composer) composer;
        changed.getClass();
        // The Object array is passed as is; its length and contents are not checked here.
        textLinkScope.a(array, function11, composer6, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 7:
        Function2 function24 = (Function2) firstArg;
        Function2 function215 = (Function2) secondArg;
        Function3 function37 = (Function3) thirdArg;
        Composer composer7 = (Composer) composer;
        ((Integer) changed).intValue();
        TimePickerDialogKt.TimePickerCustomLayout(function24, function215, function37, composer7, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 8:
        WorkoutCategoryDetailsUiState uiState = (WorkoutCategoryDetailsUiState) firstArg;
        Function1 function15 = (Function1) secondArg;
        Function0 function02 = (Function0) thirdArg;
        Composer composer8 = (Composer) composer;
        ((Integer) changed).intValue();

        WorkoutCategoryDetailsScreenKt.WorkoutCategoryDetailsScreenContent(uiState, function15, function02, composer8, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 9:
        // Kind 9 built through the general constructor must put QuickStarterSection's first
        // Function0 in thirdArg and its second in firstArg.
        Function0 new_conversion_exercise = (Function0) thirdArg;
        Function0 function07 = (Function0) firstArg;
        Modifier modifier1 = (Modifier) secondArg;
        Composer composer9 = (Composer) composer;
        ((Integer) changed).intValue();
        WorkoutTabScreenKt.QuickStarterSection(new_conversion_exercise, function07, modifier1, composer9, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      // An unhandled kind is not rejected; it runs this branch and fails only if the casts below
      // do.
      default:
        WorkoutCategoriesUI workoutCategoriesUI = (WorkoutCategoriesUI) firstArg;
        Function1 function4 = (Function1) secondArg;
        Modifier modifier2 = (Modifier) thirdArg;
        Composer composer10 = (Composer) composer;
        ((Integer) changed).intValue();
        WorkoutTabScreenKt.CategoriesSection(workoutCategoriesUI, function4, modifier2, composer10, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
  }
}
