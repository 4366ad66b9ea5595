/*
 * Re-invokes one of four composable functions with a fixed set of captured arguments, acting as a
 * two-argument Kotlin function that takes a Composer and a changed value. The constructor stores
 * an implementation object, nine further captured objects, a changed-flags mask and a variant
 * byte. invoke reads them back, casts them to the types the chosen target expects and passes on
 * the received Composer plus a mask derived from the stored flags. Variant 0 calls a
 * ComposableLambdaImpl, 1 a DateRangePickerKt function, 2 PlanTabFragment.bodyLockedPlan, and any
 * other value workoutTabScreenContent; each path returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewState;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabScreenKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class ComposableLambdaWrapper implements Function2 {
  /**
   * Selects the call target in invoke; only 0, 1 and 2 have their own branches, so every other
   * value, including negative bytes, takes the workout tab branch.
   */
  public final byte variant;
  /**
   * Receiver or first argument of the call; its expected type depends on variant, and a mismatch
   * shows up only as a ClassCastException in invoke.
   */
  public final Object impl;
  public final Object capturedSecond;
  public final Object capturedThird;
  public final Object capturedFourth;
  public final Object capturedFifth;
  public final Object capturedSixth;
  public final Object capturedSeventh;
  public final Object capturedEighth;
  public final Object capturedNinth;
  public final Object capturedTenth;
  /**
   * Mask stored at construction; invoke builds the passed mask only from this, never from the
   * changed value it receives.
   */
  public final int changedFlags;

  /**
   * Arguments are stored in position order whatever the parameter names say: the second argument
   * fills capturedSecond, the third capturedThird, and so on until the eleventh fills
   * capturedTenth. Callers must therefore pass captured values in the order the chosen variant
   * reads them.
   */
  public ComposableLambdaWrapper(Object impl, Object tenth, Object capturedSecond, Object ninth, Object capturedThird, Object eighth,
      Object capturedFourth, Object seventh, Object capturedFifth, Object sixth, int changedFlags, byte variant) {
    this.variant = variant;
    this.impl = impl;
    this.capturedSecond = tenth;
    this.capturedThird = capturedSecond;
    this.capturedFourth = ninth;
    this.capturedFifth = capturedThird;
    this.capturedSixth = eighth;
    this.capturedSeventh = capturedFourth;
    this.capturedEighth = seventh;
    this.capturedNinth = capturedFifth;
    this.capturedTenth = sixth;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    byte variant = this.variant;
    final Object impl = this.impl;
    final int changedFlags = this.changedFlags;
    final Object capturedSecond = this.capturedSecond;
    final Object capturedThird = this.capturedThird;
    final Object capturedFourth = this.capturedFourth;
    final Object capturedFifth = this.capturedFifth;
    final Object capturedSixth = this.capturedSixth;
    final Object capturedSeventh = this.capturedSeventh;
    final Object capturedEighth = this.capturedEighth;
    final Object capturedNinth = this.capturedNinth;
    final Object capturedTenth = this.capturedTenth;
    // Each branch casts the captured fields in the order its target takes them, so adding a
    // variant means matching both this order and the constructor's argument positions.
    switch (variant) {
      case 0:
        ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) impl;
        Composer composer0 = (Composer) composer;
        ((Integer) changed).intValue();
        // Here the low bit is set after updateChangedFlags transforms the stored mask, while the
        // other branches set it on the stored mask before the transform.
        int int1 = 1 | RecomposeScopeImplKt.updateChangedFlags(changedFlags);
        composableLambdaImpl.invoke(capturedSecond, capturedThird, capturedFourth,
            capturedFifth, capturedSixth, capturedSeventh, capturedEighth,
            capturedNinth, capturedTenth, composer0, int1);
        return Unit.INSTANCE;
      case 1:
        LazyListState lazyListState = (LazyListState) impl;
        Long long0 = (Long) capturedSecond;
        Long long1 = (Long) capturedThird;
        Function2 function2 = (Function2) capturedFourth;
        Function1 function10 = (Function1) capturedFifth;
        CalendarModel calendarModel = (CalendarModel) capturedSixth;
        IntRange intRange = (IntRange) capturedSeventh;
        DatePickerFormatter datePickerFormatter = (DatePickerFormatter) capturedEighth;
        SelectableDates selectableDates = (SelectableDates) capturedNinth;
        DatePickerColors datePickerColors = (DatePickerColors) capturedTenth;
        Composer composer1 = (Composer) composer;
        // Only a null check: unlike the other branches, any non-null changed value is accepted
        // here.
        changed.getClass();
        PaddingValues paddingValues = DateRangePickerKt.a;
        // Captured values go to the target in field order, with the Composer second to last and
        // the transformed mask last.
        DateRangePickerKt.c(lazyListState, long0, long1,
            function2, function10, calendarModel, intRange,
            datePickerFormatter, selectableDates, datePickerColors, composer1,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      case 2:
        PlanTabFragment planTabFragment = (PlanTabFragment) impl;
        Modifier modifier1 = (Modifier) capturedSecond;
        PlanTabViewState.Ready ready = (PlanTabViewState.Ready) capturedThird;
        Function1 function11 = (Function1) capturedFourth;
        Function0 function20 = (Function0) capturedFifth;
        Function0 function21 = (Function0) capturedSixth;
        Function0 function22 = (Function0) capturedSeventh;
        Function1 function12 = (Function1) capturedEighth;
        Function2 function23 = (Function2) capturedNinth;
        Function1 function13 = (Function1) capturedTenth;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();

        PlanTabFragment.Companion companion = PlanTabFragment.Companion;
        planTabFragment.bodyLockedPlan(modifier1, ready, function11, function20,
            function21, function22, function12, function23,
            function13, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
      default:
        WorkoutTabUiState workoutTabUiState = (WorkoutTabUiState) impl;
        Function1 function14 = (Function1) capturedSecond;
        Function1 function15 = (Function1) capturedThird;
        Function2 function24 = (Function2) capturedFourth;
        Function1 function16 = (Function1) capturedFifth;
        Function1 function17 = (Function1) capturedSixth;
        Function1 function18 = (Function1) capturedSeventh;
        Function0 function25 = (Function0) capturedEighth;
        Function0 function26 = (Function0) capturedNinth;
        Function2 function27 = (Function2) capturedTenth;
        Composer composer3 = (Composer) composer;
        ((Integer) changed).intValue();
        WorkoutTabScreenKt.workoutTabScreenContent(workoutTabUiState, function14, function15,
            function24, function16, function17, function18,
						function25, function26, function27, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
  }
}
