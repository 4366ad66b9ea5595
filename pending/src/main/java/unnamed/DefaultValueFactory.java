/*
 * Returns a preset default value through Function0.invoke, chosen by a kind byte set once at
 * construction, so one class can supply many different default-value lambdas. Results include
 * Unit, Boolean.TRUE, newly built Shapes, Typography, serializers and descriptors, boxed Dp and
 * IntOffset zeros, library default styles and colors, a message string, and null. Cases that
 * construct objects do so on every call, so repeated invocations do not share those instances.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.DefaultTextSelectionColors_androidKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material3.DefaultShortNavigationBarOverride;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.ShortNavigationBarKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldKt;
import androidx.compose.material3.tokens.TypographyTokensKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntOffset;
import androidx.navigation3.scene.SharedEntryInSceneNavEntryDecoratorKt;
import androidx.room.TriggerBasedInvalidationTracker;

import com.zenveria.seven.SoundManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.datetime.internal.format.parser.TimeZoneParserOperation;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;

// Shared factory for default values; the kind selects which value is produced.
public final class DefaultValueFactory implements Function0 {
   /**
    * Fixed per instance, so an instance always produces the same case; values outside 0 to 28
    * reach the default branch.
    */
   public final byte kind;

   public DefaultValueFactory(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return Unit.INSTANCE;
         case 1:
            return Unit.INSTANCE;
         case 2:
            return Unit.INSTANCE;
         case 3:
            ProvidableCompositionLocal compositionLocal3 = ShapesKt.a;
            // A new Shapes is built on each call with its five leading arguments null, so two
            // results are never the same instance.
            return new Shapes(null, null, null, null, null, 31, null);
         case 4:
            ProvidableCompositionLocal compositionLocal5 = SharedEntryInSceneNavEntryDecoratorKt.a;
            // Cases 4, 12 and 13 return null, so whoever reads these defaults has to accept null.
            return null;
         case 5:
            ProvidableCompositionLocal compositionLocal12 = ShortNavigationBarKt.a;
            // Returns the shared override singleton, not a new object.
            return DefaultShortNavigationBarOverride.INSTANCE;
         case 6:
            return Unit.INSTANCE;
         case 7:
            SoundManager.Companion companion3 = SoundManager.Companion;
            return Unit.INSTANCE;
         case 8:
            SoundManager.Companion companion4 = SoundManager.Companion;
            return Unit.INSTANCE;
         case 9:
            return SpanStyleKt.d;
         case 10:
            // A new list serializer for Int elements is created per call.
            return new ArrayListSerializer<>(IntSerializer.INSTANCE);
         case 11:
            ProvidableCompositionLocal compositionLocal14 = SurfaceKt.a;
            // Dp is a Kotlin value class, so the zero width is boxed to fit invoke's Object
            // result.
            return Dp.box_impl(Dp.constructor_impl(0.0F));
         case 12:
            ProvidableCompositionLocal compositionLocal15 = TextContextMenuProviderKt.a;
            return null;
         case 13:
            ProvidableCompositionLocal compositionLocal16 = TextContextMenuProviderKt.a;
            return null;
         case 14:
            ProvidableCompositionLocal compositionLocal17 = TextKt.a;
            return TypographyTokensKt.getDefaultTextStyle();
         case 15:
            // Cases 15 and 16 give the same value, a zero IntOffset boxed anew each time.
            return IntOffset.box_impl(IntOffset.Companion.getZero_nOcc_ac());
         case 16:
            return IntOffset.box_impl(IntOffset.Companion.getZero_nOcc_ac());
         case 17:
            ProvidableCompositionLocal compositionLocal20 = TextSelectionColorsKt.a;
            return DefaultTextSelectionColors_androidKt.getDefaultTextSelectionColors();
         case 18:
            ProvidableCompositionLocal compositionLocal21 = ThreePaneScaffoldKt.a;
            return androidx.compose.material3.adaptive.layout.d.a;
         case 19:
            TimeBasedDateTimeUnitSerializer timeBasedDateTimeUnitSerializer2 = TimeBasedDateTimeUnitSerializer.INSTANCE;
            // Builds a new class descriptor with serial name kotlinx.datetime.TimeBased and no
            // type parameters; its elements are added by a SerialBuilderAction of kind 7.
            return SerialDescriptorsKt.buildClassSerialDescriptor(
                     "kotlinx.datetime.TimeBased",
                     new SerialDescriptor[0],
                     new SerialBuilderAction((byte) 7)
                  );
         case 20:
            return Unit.INSTANCE;
         case 21:
            TimeZoneParserOperation.Companion companion5 = TimeZoneParserOperation.Companion;
            // The message is returned as a value, not thrown, so the caller decides what to do
            // with it.
            return "Invalid timezone format";
         case 22:
            TopAppBarDefaults topAppBarDefaults14 = TopAppBarDefaults.INSTANCE;
            // Cases 22 and 27 are the only ones returning Boolean.TRUE.
            return Boolean.TRUE;
         case 23:
            TriggerBasedInvalidationTracker.Companion companion6 = TriggerBasedInvalidationTracker.Companion;
            return Unit.INSTANCE;
         case 24:
            TriggerBasedInvalidationTracker.Companion companion10 = TriggerBasedInvalidationTracker.Companion;
            return Unit.INSTANCE;
         case 25:
            TriggerBasedInvalidationTracker.Companion companion7 = TriggerBasedInvalidationTracker.Companion;
            return Unit.INSTANCE;
         case 26:
            TriggerBasedInvalidationTracker.Companion companion9 = TriggerBasedInvalidationTracker.Companion;
            return Unit.INSTANCE;
         case 27:
            TriggerBasedInvalidationTracker.Companion companion8 = TriggerBasedInvalidationTracker.Companion;
            return Boolean.TRUE;
         case 28:
            ProvidableCompositionLocal compositionLocal39 = TypographyKt.a;
            // Like Shapes, a new Typography is created per call, here with its fifteen leading
            // arguments null.
            return new Typography(null, null, null, null, null, null, null, null, null, null, null, null, null,
                     null, null, 32767, null);
         default:
            // Any kind without its own case, including negative bytes, yields Unit.INSTANCE rather
            // than failing.
            return Unit.INSTANCE;
      }
   }
}
