/*
 * Serves as a zero-argument factory whose result is picked by the kind byte fixed at construction.
 * Some kinds return Unit after touching a static; others build serializers, Compose state objects,
 * a coroutine dispatcher, or lists of image-loading components gathered from a service-loader
 * registry. Each invoke runs only the branch for its kind, and kinds 8, 9, 10, 17, 18, 19, 20, 23,
 * 24 and 25 create a new object on every call.
 */
package unnamed;

import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.modifier.ProvidableModifierLocal;
import androidx.compose.ui.platform.PlatformTextInputModifierNodeKt;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import coil3.RealImageLoaderKt$addServiceLoaderComponents$lambda$0$$inlined$sortedByDescending$1;
import coil3.RealImageLoaderKt$addServiceLoaderComponents$lambda$1$$inlined$sortedByDescending$1;
import coil3.decode.Decoder;
import coil3.fetch.Fetcher;
import coil3.util.DecoderServiceLoaderTarget;
import coil3.util.FetcherServiceLoaderTarget;
import coil3.util.ServiceLoaderComponentRegistry;

import com.zenveria.seven.data.datasource.progression.PopularWorkoutDto;
import com.zenveria.seven.data.datasource.progression.PopularWorkoutTypeDto;
import com.zenveria.seven.data.datasource.progression.ProgressionResultDto;
import com.zenveria.seven.data.datasource.progression.ThirtyDayChallengeDto;
import com.zenveria.seven.data.network.purchase.PurchaseArgumentDto;
import com.zenveria.seven.data.network.purchase.RequestVerifyPurchasesDto;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;

public final class ProviderSupplier implements Function0 {
	public final byte kind;
	public ProviderSupplier(byte kind) {
		this.kind = kind;
	}
    @Override
    public final Object invoke() {
		Object result;
		// The byte covers -128 to 127; values 0 to 28 have their own branches, and all others,
		// negatives included, reach the default.
		switch (this.kind) {
			case 0:
				// Reading the static field makes sure its class is initialized.
				PlanSettingsFragment.Companion planSettingsCompanion = PlanSettingsFragment.Companion;
				result = Unit.INSTANCE;
				break;
			case 1:
				PlanTabFragment.Companion planTabCompanion = PlanTabFragment.Companion_2;
				result = Unit.INSTANCE;
				break;
			case 2:
				ProvidableCompositionLocal selectionLocal = PlatformSelectionBehaviors_androidKt.a;
				// Returns the shared IO dispatcher rather than a composition local value.
				result = Dispatchers.getIO();
				break;
			case 3:
				ProvidableCompositionLocal textInputLocal = PlatformTextInputModifierNodeKt.a;
				// Kinds 3 and 21 yield null, so callers must accept a null result.
				result = null;
				break;
			case 4:
				PopularWorkoutDto.Companion popularWorkoutCompanion = PopularWorkoutDto.Companion;
				result = PopularWorkoutTypeDto.Companion_2.serializer();
				break;
			case 5:
				// Kinds 5 to 7 and 11 to 16 do nothing beyond returning Unit.
				result = Unit.INSTANCE;
				break;
			case 6:
				result = Unit.INSTANCE;
				break;
			case 7:
				result = Unit.INSTANCE;
				break;
			case 8: {
				ProgressionResultDto.Companion progressionCompanion = ProgressionResultDto.Companion;
				// Kinds 8, 9 and 10 each return a list serializer wrapping a different element
				// serializer: popular workouts, ints and thirty-day challenges.
				result = new ArrayListSerializer(PopularWorkoutDto.$serializer.INSTANCE);
				break;
			}
			case 9: {
				ProgressionResultDto.Companion progressionCompanion = ProgressionResultDto.Companion;
				ArrayListSerializer arrayListSerializer = new ArrayListSerializer(IntSerializer.INSTANCE);
				result = arrayListSerializer;
				break;
			}
			case 10: {
				ProgressionResultDto.Companion progressionCompanion = ProgressionResultDto.Companion;
				result = new ArrayListSerializer(ThirtyDayChallengeDto.$serializer.INSTANCE);
				break;
			}
			case 11:
				result = Unit.INSTANCE;
				break;
			case 12:
				result = Unit.INSTANCE;
				break;
			case 13:
				result = Unit.INSTANCE;
				break;
			case 14:
				result = Unit.INSTANCE;
				break;
			case 15:
				result = Unit.INSTANCE;
				break;
			case 16:
				result = Unit.INSTANCE;
				break;
			case 17:
				float f = PullToRefreshKt.a;
				// A fresh state object per call, so each invocation yields independent
				// pull-to-refresh state.
				result = new PullToRefreshStateImpl();
				break;
			case 18:
				// Kinds 18 and 24 return a new instance of the named class on each call.
				result = new StateHolder();
				break;
			case 19:
				// Fetcher targets are ordered by the registry comparator, then each becomes a
				// factory-to-type pair. A target missing either its factory or its type is
				// dropped, and type() is not queried when factory() is null.
				List fetchers = CollectionsKt___CollectionsKt.sortedWith(ServiceLoaderComponentRegistry.INSTANCE.getFetchers(), new RealImageLoaderKt$addServiceLoaderComponents$lambda$0$$inlined$sortedByDescending$1());
				ArrayList arrayList = new ArrayList();
				int i = 0;
				for (int size = fetchers.size(); i < size; i++) {
					FetcherServiceLoaderTarget fetcherTarget = (FetcherServiceLoaderTarget) fetchers.get(i);
					Fetcher.Factory fetcherFactory = fetcherTarget.factory();
					KClass fetcherType;
					Pair pairTo = fetcherFactory != null && (fetcherType = fetcherTarget.type()) != null ? TuplesKt.to(fetcherFactory, fetcherType) : null;
					if (pairTo != null) {
						arrayList.add(pairTo);
					}
				}
				result = arrayList;
				break;
			case 20:
				// Decoders are ordered the same way, keeping only non-null factories; an empty
				// registry yields an empty list.
				List decoders = CollectionsKt___CollectionsKt.sortedWith(ServiceLoaderComponentRegistry.INSTANCE.getDecoders(), new RealImageLoaderKt$addServiceLoaderComponents$lambda$1$$inlined$sortedByDescending$1());
				ArrayList arrayList2 = new ArrayList();
				int i2 = 0;
				for (int size2 = decoders.size(); i2 < size2; i2++) {
					Decoder.Factory decoderFactory = ((DecoderServiceLoaderTarget) decoders.get(i2)).factory();
					if (decoderFactory != null) {
						arrayList2.add(decoderFactory);
					}
				}
				result = arrayList2;
				break;
			case 21:
				ProvidableModifierLocal contentConfigurationLocal = ReceiveContentConfigurationKt.a;
				result = null;
				break;
			case 22:
				result = Boolean.TRUE;
				break;
			case 23:
				RequestVerifyPurchasesDto.Companion verifyPurchasesCompanion = RequestVerifyPurchasesDto.Companion;
				// List serializer for purchase arguments, built anew on each call.
				result = new ArrayListSerializer(PurchaseArgumentDto.$serializer.INSTANCE);
				break;
			case 24:
				result = new DefaultValueFactory2();
				break;
			case 25:
				ProvidableCompositionLocal rippleConfigurationLocal = RippleKt.a;
				result = new RippleConfiguration(0L, null, 3, null);
				break;
			case 26:
				ProvidableCompositionLocal rippleThemeLocal = RippleThemeKt.a;
				result = androidx.compose.material.ripple.a.a;
				break;
			case 27:
				// Kinds 27 and 28 and every other value each return the result of a different
				// static call on the embedding component provider.
				result = SafeActivityEmbeddingComponentProvider.r();
				break;
			case 28:
				result = SafeActivityEmbeddingComponentProvider.q();
				break;
			default:
				result = SafeActivityEmbeddingComponentProvider.F();
				break;
		}
		return result;
    }
}
