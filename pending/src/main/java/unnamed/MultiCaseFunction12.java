/*
 * Implements one Kotlin single-argument function whose behavior is picked by a byte fixed at
 * construction, so each instance acts as a separate callback. The invoke method switches on that
 * byte. Most branches cast the argument to an expected type, then return a value derived from it,
 * a constant boolean, or Unit.INSTANCE. Branch 1 is the largest: it takes a Koin module and
 * registers seventeen factory definitions and one singleton definition, each built against the
 * root scope qualifier. Other branches scale a drawer threshold, pick an executor dispatcher from
 * a coroutine context element, build a file coordinator, or replace corrupted session configs with
 * defaults.
 */
package unnamed;

import android.util.Log;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.gestures.Draggable2DElement;
import androidx.compose.foundation.gestures.DraggableElement;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.FileStorage;
import androidx.datastore.core.InterProcessCoordinator_jvmKt;
import androidx.navigation3.runtime.NavEntryKt;
import androidx.tracing.EmptyTraceContext;
import androidx.window.embedding.EmbeddingBackend;

import com.google.firebase.sessions.settings.SessionConfigsSerializer;
import com.zenveria.seven.domain.di.DomainModuleKt;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$1;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$10;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$11;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$12;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$13;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$14;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$15;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$16;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$17;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$2;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$3;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$4;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$5;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$6;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$7;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$8;
import com.zenveria.seven.domain.di.DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$9;
import com.zenveria.seven.domain.usecase.CalculateProgressionUseCase;
import com.zenveria.seven.domain.usecase.ClearProgressionUseCase;
import com.zenveria.seven.domain.usecase.GetProgressionUseCase;
import com.zenveria.seven.domain.usecase.GetSorted30DayChallengesUseCase;
import com.zenveria.seven.domain.usecase.ObserveProgressionEventsUseCase;
import com.zenveria.seven.domain.usecase.ObserveProgressionUseCase;
import com.zenveria.seven.domain.usecase.UnlockEarnedWorkoutsUseCase;
import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase;
import com.zenveria.seven.domain.usecase.purchase.ChangePurchaseOwnerUseCase;
import com.zenveria.seven.domain.usecase.purchase.GetLatestSubscriptionUseCase;
import com.zenveria.seven.domain.usecase.purchase.GetStoreManagementUrlUseCase;
import com.zenveria.seven.domain.usecase.purchase.LoadPurchasesForUserUseCase;
import com.zenveria.seven.domain.usecase.purchase.ObserveMemberStatusUseCase;
import com.zenveria.seven.domain.usecase.purchase.ObservePurchaseEventsUseCase;
import com.zenveria.seven.domain.usecase.purchase.RefreshPurchasesUseCase;
import com.zenveria.seven.domain.usecase.purchase.RemovePurchaseDataUseCase;
import com.zenveria.seven.domain.usecase.purchase.UpdateInstallerUseCase;
import com.zenveria.seven.domain.usecase.purchase.VerifyPurchasesUseCase;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;

import java.io.File;
import java.net.InetAddress;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Raw Function1, so invoke takes and returns Object. Callers must pass the type the chosen branch
 * casts to, or the cast throws ClassCastException before that branch does any work.
 */
public final class MultiCaseFunction12 implements Function1 {
    /**
     * Selects the switch branch in invoke; values 0 to 28 have their own branches. Public and
     * final, so callers can read it but it cannot change after construction.
     */
    public final byte caseIndex;

    /**
     * Stores the branch selector without a range check, so a byte with no branch only shows up as
     * default behavior when invoke is called.
     */
    public MultiCaseFunction12(byte b) {
        this.caseIndex = b;
    }

    @Override
    public final Object invoke(Object obj) {
        // Starts as null so branch 22 can return null when the context element is not an executor
        // dispatcher; no other branch reads it.
        CoroutineContext.Element element = null;
        switch (this.caseIndex) {
            case 0:
                InetAddress inetAddress = (InetAddress) obj;
                String hostAddress = inetAddress.getHostAddress();
                return hostAddress;
            case 1: {
                // Registers the domain use cases in the Koin module
                org.koin.core.module.Module module = (org.koin.core.module.Module) obj;
                org.koin.core.module.Module domainModule = DomainModuleKt.domainModule;
                // Each definition object is passed as its BeanDefinition's creation function and
                // is paired with the use case class given beside it. All registrations below go
                // into the module passed as the argument, not into the static domainModule read
                // just above.
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$1 definition1 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$1();
                // The root scope qualifier is fetched from the shared companion before every
                // registration, so all eighteen definitions sit in Koin's root scope rather than a
                // named scope.
                ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
                StringQualifier rootScope1 = scopeRegistry.getRootScopeQualifier();
                // Factory kind makes Koin build a new instance on every resolution. factoryKind is
                // reused for seventeen registrations, while the one singleton uses singletonKind
                // below.
                Kind factoryKind = Kind.Factory;
                // The secondary type list is empty, so each use case is bound only under its own
                // class; a lookup by an interface or supertype will not find it.
                List secondaryTypes1 = CollectionsKt.emptyList();
                // Each factory follows the same steps. Build the BeanDefinition from the root
                // scope, the target class, a null qualifier, the creation function, the kind and
                // the secondary types. Hand it with the module to KoinModuleSupport.addFactory,
                // then wrap the returned FactoryInstanceFactory in a KoinDefinition. Adding a use
                // case means copying this block with a new definition object and class.
                FactoryInstanceFactory factory1 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope1,
                        Reflection.getOrCreateKotlinClass(UnlockEarnedWorkoutsUseCase.class), null, definition1,
                        factoryKind, secondaryTypes1, null, 64, null), module);
                // The KoinDefinition pairs the module with the factory and is passed to onOptions
                // with a null option block; the result is not kept.
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory1), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$2 definition2 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$2();
                StringQualifier rootScope2 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes2 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory2 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope2,
                        Reflection.getOrCreateKotlinClass(GetSorted30DayChallengesUseCase.class), null, definition2,
                        factoryKind, secondaryTypes2, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory2), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$3 definition3 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$3();
                StringQualifier rootScope3 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes3 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory3 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope3,
                        Reflection.getOrCreateKotlinClass(CalculateProgressionUseCase.class), null, definition3,
                        factoryKind, secondaryTypes3, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory3), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$4 definition4 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$4();
                StringQualifier rootScope4 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes4 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory4 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope4,
                        Reflection.getOrCreateKotlinClass(ClearProgressionUseCase.class), null, definition4,
                        factoryKind, secondaryTypes4, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory4), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$5 definition5 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$5();
                StringQualifier rootScope5 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes5 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory5 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope5,
                        Reflection.getOrCreateKotlinClass(GetProgressionUseCase.class), null, definition5,
                        factoryKind, secondaryTypes5, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory5), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$6 definition6 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$6();
                StringQualifier rootScope6 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes6 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory6 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope6,
                        Reflection.getOrCreateKotlinClass(ObserveProgressionUseCase.class), null, definition6,
                        factoryKind, secondaryTypes6, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory6), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$7 definition7 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$7();
                StringQualifier rootScope7 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes7 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory7 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope7,
                        Reflection.getOrCreateKotlinClass(ObserveProgressionEventsUseCase.class), null, definition7,
                        factoryKind, secondaryTypes7, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory7), null);
                // UpdateProgressionUseCase differs from its neighbours in two ways. Its creation
                // function is a MultiCaseDefinition with case byte 15 rather than a per-class
                // definition object, and it is registered as a singleton.
                MultiCaseDefinition updateProgressionDefinition = new MultiCaseDefinition((byte) 15);
                StringQualifier rootScopeSingle = scopeRegistry.getRootScopeQualifier();
                // Singleton kind makes Koin keep one UpdateProgressionUseCase in the root scope,
                // so every consumer shares the same instance, unlike the factory-built use cases
                // around it.
                Kind singletonKind = Kind.Singleton;
                List secondaryTypesSingle = CollectionsKt.emptyList();
                // addSingle returns a SingleInstanceFactory rather than a factory, and the
                // eager-creation check that follows needs that type.
                SingleInstanceFactory singleFactory = KoinModuleSupport.addSingle(new BeanDefinition<>(rootScopeSingle,
                        Reflection.getOrCreateKotlinClass(UpdateProgressionUseCase.class), null,
                        updateProgressionDefinition, singletonKind, secondaryTypesSingle, null, 64, null), module);
                // The singleton is queued for eager creation at Koin start only when the module
                // was declared with createdAtStart; otherwise Koin builds it on first request. The
                // factories skip this check because they build a fresh instance on every request.
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(singleFactory);
                }
                // Wrapped like the factories but without the onOptions call, and this
                // KoinDefinition is not stored either.
                new KoinDefinition<>(module, singleFactory);
                // Registrations return to factory kind from here to the end of the branch and
                // cover the purchase use cases in the order listed.
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$8 definition8 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$8();
                StringQualifier rootScope8 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes8 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory8 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope8,
                        Reflection.getOrCreateKotlinClass(RefreshPurchasesUseCase.class), null, definition8,
                        factoryKind, secondaryTypes8, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory8), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$9 definition9 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$9();
                StringQualifier rootScope9 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes9 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory9 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope9,
                        Reflection.getOrCreateKotlinClass(LoadPurchasesForUserUseCase.class), null, definition9,
                        factoryKind, secondaryTypes9, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory9), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$10 definition10 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$10();
                StringQualifier rootScope10 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes10 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory10 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope10,
                        Reflection.getOrCreateKotlinClass(VerifyPurchasesUseCase.class), null, definition10,
                        factoryKind, secondaryTypes10, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory10), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$11 definition11 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$11();
                StringQualifier rootScope11 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes11 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory11 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope11,
                        Reflection.getOrCreateKotlinClass(ChangePurchaseOwnerUseCase.class), null, definition11,
                        factoryKind, secondaryTypes11, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory11), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$12 definition12 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$12();
                StringQualifier rootScope12 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes12 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory12 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope12,
                        Reflection.getOrCreateKotlinClass(UpdateInstallerUseCase.class), null, definition12,
                        factoryKind, secondaryTypes12, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory12), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$13 definition13 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$13();
                StringQualifier rootScope13 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes13 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory13 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope13,
                        Reflection.getOrCreateKotlinClass(RemovePurchaseDataUseCase.class), null, definition13,
                        factoryKind, secondaryTypes13, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory13), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$14 definition14 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$14();
                StringQualifier rootScope14 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes14 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory14 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope14,
                        Reflection.getOrCreateKotlinClass(ObservePurchaseEventsUseCase.class), null, definition14,
                        factoryKind, secondaryTypes14, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory14), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$15 definition15 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$15();
                StringQualifier rootScope15 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes15 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory15 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope15,
                        Reflection.getOrCreateKotlinClass(GetStoreManagementUrlUseCase.class), null, definition15,
                        factoryKind, secondaryTypes15, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory15), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$16 definition16 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$16();
                StringQualifier rootScope16 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes16 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory16 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope16,
                        Reflection.getOrCreateKotlinClass(GetLatestSubscriptionUseCase.class), null, definition16,
                        factoryKind, secondaryTypes16, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory16), null);
                DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$17 definition17 = new DomainModuleKt$domainModule$lambda$0$$inlined$factoryOf$default$17();
                StringQualifier rootScope17 = scopeRegistry.getRootScopeQualifier();
                List secondaryTypes17 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory17 = KoinModuleSupport.addFactory(new BeanDefinition<>(rootScope17,
                        Reflection.getOrCreateKotlinClass(ObserveMemberStatusUseCase.class), null, definition17,
                        factoryKind, secondaryTypes17, null, 64, null), module);
                OptionDSLKt.onOptions(new KoinDefinition<>(module, factory17), null);
                // Registrations run strictly in sequence. If any addFactory or addSingle call
                // throws, the use cases after it are left unregistered in the module.
                return Unit.INSTANCE;
            }
            // Branches 2, 9, 10, 16, 17 and 21 ignore the argument and return Unit.INSTANCE, so
            // they accept any value, including null.
            case 2:
                return Unit.INSTANCE;
            // Branches 3 to 7 read the static DragGestureDetectorKt.a into a local and return
            // Unit.INSTANCE without touching the argument. The read still forces
            // DragGestureDetectorKt to be initialized on first use.
            case 3:
                float dragConstant = DragGestureDetectorKt.a;
                return Unit.INSTANCE;
            case 4:
                float dragConstant2 = DragGestureDetectorKt.a;
                return Unit.INSTANCE;
            case 5:
                float dragConstant3 = DragGestureDetectorKt.a;
                return Unit.INSTANCE;
            case 6:
                float dragConstant4 = DragGestureDetectorKt.a;
                return Unit.INSTANCE;
            case 7:
                float dragConstant5 = DragGestureDetectorKt.a;
                return Unit.INSTANCE;
            case 8:
                // The cast only checks the type. For any PointerType this branch returns true
                // whatever the pointer kind, and branch 11 behaves the same for DraggableElement.
                // The companion read plays no part in the result.
                PointerType pointerType = (PointerType) obj;
                Draggable2DElement.Companion companion5 = Draggable2DElement.Companion;
                // true is autoboxed to Boolean.TRUE because invoke returns Object.
                return true;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                PointerType pointerType2 = (PointerType) obj;
                DraggableElement.Companion companion8 = DraggableElement.Companion;
                return true;
            case 12:
                // Returns true for every DrawerValue, whether open or closed; only a value of
                // another type is rejected, by the cast.
                DrawerValue drawerValue = (DrawerValue) obj;
                DrawerState.Companion companion9 = DrawerState.Companion;
                return true;
            case 13:
                // Unboxing the Float throws NullPointerException when the argument is null.
                float f = ((Float) obj).floatValue();
                DrawerState.Companion companion11 = DrawerState.Companion;
                // Reads the threshold through NavigationDrawerKt's accessor and scales it by the
                // input. For example, with a threshold of 0.5 and an input of 300f the branch
                // returns 150f; an input of 0 gives 0 for any finite threshold.
                float f2 = NavigationDrawerKt.access$getDrawerPositionalThreshold$p();
                // Boxed with Float.valueOf because the function returns Object.
                return Float.valueOf(f2 * f);
            case 14:
                EmbeddingBackend embeddingBackend = (EmbeddingBackend) obj;
                return embeddingBackend;
            // Branches 14 and 15 are identity functions over EmbeddingBackend: the argument comes
            // back unchanged. The cast rejects other types but lets null through.
            case 15:
                EmbeddingBackend embeddingBackend2 = (EmbeddingBackend) obj;
                return embeddingBackend2;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            // Touches EmptyTraceContext.INSTANCE and returns Boolean.FALSE for every argument.
            case 18:
                EmptyTraceContext emptyTraceContext = EmptyTraceContext.INSTANCE;
                return Boolean.FALSE;
            // Branches 19 and 20 both pass the argument unchanged to NavEntryKt.defaultContentKey,
            // so for the same input their results match.
            case 19:
                return NavEntryKt.defaultContentKey(obj);
            case 20:
                return NavEntryKt.defaultContentKey(obj);
            case 21:
                return Unit.INSTANCE;
            case 22:
                // Returns the element itself when it is an ExecutorCoroutineDispatcher, and null
                // for any other context element, such as a Job or a CoroutineName.
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj;
                // instanceof is false for null, so a null argument also yields null.
                if (element2 instanceof ExecutorCoroutineDispatcher) {
                    element = (ExecutorCoroutineDispatcher) element2;
                }
                return element;
            // Branches 23 to 26 cast the argument to ROFeedItem and return Unit.INSTANCE. A
            // non-null value of another type throws ClassCastException, while null passes.
            case 23:
                ROFeedItem feedItem = (ROFeedItem) obj;
                return Unit.INSTANCE;
            case 24:
                ROFeedItem feedItem2 = (ROFeedItem) obj;
                return Unit.INSTANCE;
            case 25:
                ROFeedItem feedItem3 = (ROFeedItem) obj;
                return Unit.INSTANCE;
            case 26:
                ROFeedItem feedItem4 = (ROFeedItem) obj;
                return Unit.INSTANCE;
            // Reads the FileStorage companion, then builds a single-process coordinator for the
            // given file. A non-File argument fails at the cast.
            case 27:
                FileStorage.Companion companion16 = FileStorage.Companion;
                File file = (File) obj;
                return InterProcessCoordinator_jvmKt.createSingleProcessCoordinator(file);
            case 28:
                CorruptionException corruptionException = (CorruptionException) obj;
                // Logs the corruption at warning level under the FirebaseSessions tag, with the
                // exception attached so its stack trace appears in the log. The branch then
                // returns the serializer's default session configs in place of the unreadable
                // data.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruptionException);
                return SessionConfigsSerializer.INSTANCE.getDefaultValue();
            // Covers every case byte without a branch, including the negative values a signed byte
            // allows, and returns Unit.INSTANCE without touching the argument.
            default:
                return Unit.INSTANCE;
        }
    }
}
