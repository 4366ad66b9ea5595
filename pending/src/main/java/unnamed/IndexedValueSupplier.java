/*
 * A no-argument function whose byte tag, fixed at construction, selects which unrelated value
 * invoke yields: serializers, random numbers and UUIDs, Compose defaults and overrides, a
 * main-thread UI dispatcher context, Unit, or route serializers. Kinds 2, 3, 11 and 15 produce a
 * new random value on every call, and kinds 20 and 16 build a new object each time. Tags above 27
 * all fall to the default branch.
 */
package unnamed;

import android.os.Looper;
import android.security.NetworkSecurityPolicy;
import android.view.Choreographer;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.DefaultBasicAlertDialogOverride;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.AndroidUiDispatcher_androidKt;
import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.core.os.HandlerCompat;

import com.zenveria.seven.data.datasource.progression.AchievementSummaryDto;
import com.zenveria.seven.legacy.ui.activity.compose.AppRoute;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.StringSerializer;

import okhttp3.android.AndroidDns;

public final class IndexedValueSupplier implements Function0 {
    public final byte kind;

    public IndexedValueSupplier(byte b) {
        this.kind = b;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AchievementSummaryDto.Companion companion = AchievementSummaryDto.Companion;
                // Kinds 0 and 1 build fresh serializers for a set of strings and a list of ints.
                return new LinkedHashSetSerializer(StringSerializer.INSTANCE);
            case 1:
                AchievementSummaryDto.Companion companion2 = AchievementSummaryDto.Companion;
                return new ArrayListSerializer(IntSerializer.INSTANCE);
            case 2:
                // nextInt(2147418112) gives 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647 (Integer.MAX_VALUE) without overflow.
                return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
            case 3:
                // Kind 3 returns the UUID as a string, while kind 11 returns the UUID object
                // itself.
                String uuid = UUID.randomUUID().toString();
                return uuid;
            case 4:
                Looper mainLooper = Looper.getMainLooper();
                // The first value is chosen only when a main looper exists.
                return mainLooper != null ? androidx.compose.runtime.a.e : androidx.compose.runtime.c.e;
            case 5:
                float f = AlertDialogKt.a;
                return DefaultBasicAlertDialogOverride.INSTANCE;
            case 6:
                AndroidCompositionLocals_androidKt.a("LocalConfiguration");
                throw null;
            case 7:
                AndroidCompositionLocals_androidKt.a("LocalContext");
                throw null;
            case 8:
                AndroidCompositionLocals_androidKt.a("LocalImageVectorCache");
                throw null;
            case 9:
                AndroidCompositionLocals_androidKt.a("LocalResourceIdCache");
                throw null;
            case 10:
                AndroidCompositionLocals_androidKt.a("LocalView");
                throw null;
            case 11:
                return UUID.randomUUID();
            case 12:
                int dnsValue = AndroidDns.h;
                NetworkSecurityPolicy instance = NetworkSecurityPolicy.getInstance();
                // getClass() acts as a null check on the platform policy before it is returned.
                instance.getClass();
                return instance;
            case 13:
                ProvidableCompositionLocal providableCompositionLocal = AndroidPopup_androidKt.a;
                // Kinds 13 to 15 give a fixed test tag, false, and a new random UUID.
                return "DEFAULT_TEST_TAG";
            case 14:
                ProvidableCompositionLocal providableCompositionLocal2 = AndroidPopup_androidKt.a;
                return Boolean.FALSE;
            case 15:
                ProvidableCompositionLocal providableCompositionLocal3 = AndroidPopup_androidKt.a;
                return UUID.randomUUID();
            case 16:
                // On the main thread the Choreographer is fetched directly; from any other thread
                // the caller blocks until the lambda run on the Main dispatcher returns it.
                Choreographer choreographer = AndroidUiDispatcher_androidKt._access$isMainThread() ? Choreographer.getInstance() : (Choreographer) BuildersKt.runBlocking(Dispatchers.getMain(), new MultiBlockSuspendLambda(2, null, (byte) 0));
                AndroidUiDispatcher androidUiDispatcher = new AndroidUiDispatcher(choreographer, HandlerCompat.createAsync(Looper.getMainLooper()));
                // The dispatcher is combined with its q element into one coroutine context.
                return androidUiDispatcher.plus(androidUiDispatcher.q);
            case 17:
                AndroidViewHolder.Companion companion4 = AndroidViewHolder.Companion;
                // Kinds 17 to 19 do no work and return Unit.
                return Unit.INSTANCE;
            case 18:
                AndroidViewHolder.Companion companion5 = AndroidViewHolder.Companion;
                return Unit.INSTANCE;
            case 19:
                AndroidViewHolder.Companion companion6 = AndroidViewHolder.Companion;
                return Unit.INSTANCE;
            case 20:
                return new ListItemCounts();
            case 21:
                float f2 = AppBarKt.a;
                return DefaultSingleRowTopAppBarOverride.INSTANCE;
            case 22:
                float f3 = AppBarKt.a;
                return DefaultTwoRowsTopAppBarOverride.INSTANCE;
            case 23:
                // Kinds 23 to 27 and the default each return a route class's serializer; the
                // default also covers any tag above 27.
                return AppRoute.AllInstructors.createSerializer();
            case 24:
                return AppRoute.ExerciseDetails.createSerializer();
            case 25:
                return AppRoute.QuickStarter.createSerializer();
            case 26:
                return AppRoute.SettingsInstructorGender.createSerializer();
            case 27:
                return AppRoute.WorkoutCategoryDetails.createSerializer();
            default:
                return AppRoute.WorkoutDetails.createSerializer();
        }
    }
}
