/*
 * Function0 with three behaviors picked by constructor. Two resolve a ViewModel through Koin's
 * resolveViewModel: one from explicit producers and a scope, the other from a fragment's owner,
 * arguments and Koin scope. The third dispatches a workout tab event to one of three callbacks.
 * The seven Object fields are shared slots whose meaning depends on type, so invoke casts them
 * back according to the constructor that filled them. Producers run at each invoke, not at
 * construction.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zenveria.seven.legacy.model.entities.ArenaPreview;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel;
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.BundleExtKt;
import org.koin.viewmodel.GetViewModelKt;

public final class ViewModelFactoryLambda implements Function0 {
    public final byte type;
    /**
     * Slot meanings differ per type. For type 2, clazz holds the event category, key the challenge
     * callback and scopeSource the live session callback. For type 1, scopeSource holds the
     * fragment and storeProducer the owner producer.
     */
    public final Object clazz;
    public final Object storeProducer;
    public final Object extrasProducer;
    public final Object parameters;
    public final Object key;
    public final Object qualifier;
    public final Object scopeSource;

    /**
     * Type 2: the fields hold workout tab data and callbacks, not ViewModel inputs.
     */
    public ViewModelFactoryLambda(WorkoutTabViewModel.Companion.EventCategory eventCategory, ThirtyDayChallengeUi thirtyDayChallengeUi, WorkoutTabViewModel.ArenaData arenaData, WorkoutTabViewModel.LiveSessionData liveSessionData, Function2 challengeCallback, Function1 arenaCallback, Function1 liveSessionCallback) {
        this.type = 2;
        this.clazz = eventCategory;
        this.storeProducer = thirtyDayChallengeUi;
        this.extrasProducer = arenaData;
        this.parameters = liveSessionData;
        this.key = challengeCallback;
        this.qualifier = arenaCallback;
        this.scopeSource = liveSessionCallback;
    }

    /**
     * Type 0: key is the ViewModel key string, and the three Function0 arguments are stored
     * without being invoked.
     */
    public ViewModelFactoryLambda(KClass kClass, Function0 viewModelStoreProducer, String key, Function0 extrasFunction, Qualifier qualifier, Scope scope, Function0 parametersFunction) {
        this.type = 0;
        this.clazz = kClass;
        this.storeProducer = viewModelStoreProducer;
        this.key = key;
        this.extrasProducer = extrasFunction;
        this.qualifier = qualifier;
        this.scopeSource = scope;
        this.parameters = parametersFunction;
    }

    /**
     * Type 1 fills all seven fields; argumentsProducer may be null, which invoke handles by using
     * empty extras.
     */
    public ViewModelFactoryLambda(Fragment fragment, KClass kClass, Qualifier qualifier, Function0 ownerProducer, Function0 argumentsProducer, String key, Function0 parametersFunction) {
        this.type = 1;
        this.storeProducer = ownerProducer;
        this.extrasProducer = argumentsProducer;
        this.scopeSource = fragment;
        this.clazz = kClass;
        this.key = key;
        this.qualifier = qualifier;
        this.parameters = parametersFunction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Bundle bundle;
        CreationExtras extras;
        byte type = this.type;
        Object scopeSource = this.scopeSource;
        Object qualifier = this.qualifier;
        Object key = this.key;
        Object parameters = this.parameters;
        Object extrasProducer = this.extrasProducer;
        Object storeProducer = this.storeProducer;
        Object clazz = this.clazz;
        switch (type) {
            case 0:
                KClass modelClass = (KClass) clazz;
                // Argument order fixes evaluation order: the store producer is invoked before the
                // extras producer, and each runs on every call.
                return GetViewModelKt.resolveViewModel(modelClass, (ViewModelStore) ((Function0) storeProducer).invoke(), (String) key, ((CreationExtras) ((Function0) extrasProducer).invoke()), (Qualifier) qualifier, ((Scope) scopeSource), (Function0) parameters);
            case 1:
                Function0 ownerFunction = (Function0) storeProducer;
                Function0 bundleFunction = (Function0) extrasProducer;
                Fragment fragment = (Fragment) scopeSource;
                KClass fragmentModelClass = (KClass) clazz;
                String keyName = (String) key;
                Qualifier modelQualifier = (Qualifier) qualifier;
                Function0 parametersFunction = (Function0) parameters;
                // The owner producer runs once per call, and the same owner supplies both the
                // store and the extras conversion.
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ownerFunction.invoke();
                ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                // Falls back to CreationExtras.Empty when there is no arguments producer, when it
                // yields a null bundle, or when toExtras returns null; the producer is invoked
                // only after the null check.
                if (bundleFunction == null || (bundle = (Bundle) bundleFunction.invoke()) == null || (extras = BundleExtKt.toExtras(bundle, viewModelStoreOwner)) == null) {
                    extras = CreationExtras.Empty.INSTANCE;
                }
                // The Koin scope is looked up from the fragment on each call rather than stored.
                Scope koinScope = AndroidKoinScopeExtKt.getKoinScope(fragment);
                return GetViewModelKt.resolveViewModel(fragmentModelClass, viewModelStore, keyName, extras, modelQualifier, koinScope, parametersFunction);
            default:
                WorkoutTabViewModel.Companion.EventCategory eventCategory = (WorkoutTabViewModel.Companion.EventCategory) clazz;
                ThirtyDayChallengeUi thirtyDayChallengeUi = (ThirtyDayChallengeUi) storeProducer;
                WorkoutTabViewModel.ArenaData arenaData = (WorkoutTabViewModel.ArenaData) extrasProducer;
                WorkoutTabViewModel.LiveSessionData liveSessionData = (WorkoutTabViewModel.LiveSessionData) parameters;
                Function2 challengeCallback = (Function2) key;
                Function1 arenaCallback = (Function1) qualifier;
                Function1 liveSessionCallback = (Function1) scopeSource;
                // A null category makes this enum switch throw NullPointerException. LIVE needs
                // both the live data and its session to be non-null. ARENA needs ArenaReady with a
                // non-null active arena. CHALLENGE needs non-null challenge data and passes its
                // challenge type with TRUE. When a check fails, no callback runs, but Unit is
                // still returned.
                switch (eventCategory) {
                    case LIVE:
                        if (liveSessionData != null && liveSessionData.getSession() != null) {
                            liveSessionCallback.invoke(liveSessionData);
                            break;
                        }
                        break;
                    case ARENA:
                        if (arenaData instanceof WorkoutTabViewModel.ArenaData.ArenaReady) {
                            ArenaPreview.ActiveArena activeArena = ((WorkoutTabViewModel.ArenaData.ArenaReady) arenaData).getActiveArena();
                            if (activeArena != null) {
                                arenaCallback.invoke(activeArena);
                                break;
                            }
                        }
                        break;
                    case CHALLENGE:
                        if (thirtyDayChallengeUi != null) {
                            challengeCallback.invoke(thirtyDayChallengeUi.getChallengeType(), Boolean.TRUE);
                            break;
                        }
                        break;
                    default:
                        // Any other category calls UnreachableBranch.fail and returns null if that
                        // call comes back.
                        UnreachableBranch.fail();
                        return null;
                }
                return Unit.INSTANCE;
        }
    }
}
