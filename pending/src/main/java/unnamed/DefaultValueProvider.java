/*
 * Supplies one of many fixed values, fresh objects or serializers from a single Function0, chosen
 * by the index byte given at construction. Each call to invoke switches on that index. It either
 * returns a constant (Unit, a Boolean, 0.0f or null), builds a new object such as a map-backed
 * holder, a HashSet, selection state or a cache strategy, loads service implementations through
 * ServiceLoader, or creates a kotlinx serialization serializer. Index 18 always throws. Any index
 * without its own case, including every negative byte, falls to the default branch and yields a
 * Long list serializer.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.SelectionState;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import coil3.network.cachecontrol.CacheControlCacheStrategy;
import coil3.util.Collections_jvmCommonKt;
import coil3.util.DecoderServiceLoaderTarget;
import coil3.util.FetcherServiceLoaderTarget;

import com.google.firebase.sessions.ProcessData;
import com.zenveria.seven.data.datasource.progression.SevenMonthChallengeDayDto;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.ServiceLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt__SequencesKt;
import kotlin.sequences.SequencesKt___SequencesKt;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class DefaultValueProvider implements Function0 {
    /**
     * Fixed at construction, and a byte, so only -128 to 127 can reach the switch in invoke.
     */
    public final byte index;

    public DefaultValueProvider(byte index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return SafeActivityEmbeddingComponentProvider.K();
            case 1:
                return SafeActivityEmbeddingComponentProvider.s();
            case 2:
                return SafeActivityEmbeddingComponentProvider.E();
            case 3:
                return SafeActivityEmbeddingComponentProvider.f();
            case 4:
                // The LinkedHashMap is created anew on each call, so two holders from separate
                // calls never share a map.
                return new SaveableStateHolder2(new LinkedHashMap());
            case 5:
                return null;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                // Unlike the shared Unit and Boolean constants, this case hands out a new mutable
                // set on every call.
                return new HashSet();
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Boolean.TRUE;
            case 11:
                return new SelectionRegistrarImpl();
            case 12:
                return null;
            case 13:
                return new SelectionState();
            case 14:
                return null;
            case 15:
                return Boolean.FALSE;
            case 16:
                return 0.0f;
            case 17:
                return 0.0f;
            case 18:
                // Index 18 never returns a value; every call with it raises a
                // SerializationException.
                throw new SerializationException("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory");
            case 19:
                // Finds FetcherServiceLoaderTarget implementations through ServiceLoader, using
                // that class's own class loader, then drains the iterator into a list and makes it
                // immutable; the lookup is repeated on each call.
                return Collections_jvmCommonKt.toImmutableList(SequencesKt___SequencesKt.toList(SequencesKt__SequencesKt.asSequence(ServiceLoader.load(FetcherServiceLoaderTarget.class,
                        FetcherServiceLoaderTarget.class.getClassLoader()).iterator())));
            case 20:
                // Same discovery as index 19, but for DecoderServiceLoaderTarget implementations.
                return Collections_jvmCommonKt.toImmutableList(SequencesKt___SequencesKt.toList(SequencesKt__SequencesKt.asSequence(ServiceLoader.load(DecoderServiceLoaderTarget.class,
                        DecoderServiceLoaderTarget.class.getClassLoader()).iterator())));
            case 21:
                // Serializer for a map with String keys and ProcessData values.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, ProcessData.serializer.INSTANCE);
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return new CacheControlCacheStrategy(null, 1, null);
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                // List serializers are chosen by element type: Int at 27,
                // SevenMonthChallengeDayDto at 28, and Long for every other unmatched index.
                return new ArrayListSerializer(IntSerializer.INSTANCE);
            case 28:
                return new ArrayListSerializer(SevenMonthChallengeDayDto.$serializer.INSTANCE);
            default: {
                return new ArrayListSerializer(LongSerializer.INSTANCE);
            }
        }
    }
}
