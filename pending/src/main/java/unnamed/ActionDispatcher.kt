/*
 * Builds one function object whose behaviour depends on the byte id fixed at construction. Each
 * call first casts its argument to the type that id's branch expects, so passing the wrong type
 * for an id fails with a cast exception before any work is done. The branches cover several kinds
 * of work: Compose node, semantics and preview hooks; Koin registration of the core and data-layer
 * singletons; a map-entry formatter; and a serial descriptor for a date-time period. Many other
 * branches only check the argument's type and return Unit, true, null, an empty list or the input
 * itself. An instance runs the same branch on every call, and any id outside 0 to 28 falls to the
 * last branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

package unnamed

import android.content.Context

import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.runtime.tooling.CompositionInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.b
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalLocaleList
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.data.Group
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.paging.DataSource

import com.zenveria.seven.core.di.`CoreModuleKt$coreModule$lambda$0$$inlined$singleOf$default$1`
import com.zenveria.seven.core.di.`CoreModuleKt$coreModule$lambda$0$$inlined$singleOf$default$2`
import com.zenveria.seven.core.sync.SyncReadLock
import com.zenveria.seven.core.utils.RealTimeProvider
import com.zenveria.seven.core.utils.TimeProvider
import com.zenveria.seven.data.database.RealmSessionProvider
import com.zenveria.seven.data.datasource.plan.LocalPlanDataSource
import com.zenveria.seven.data.datasource.progression.ProgressionDataSource
import com.zenveria.seven.data.datasource.progressionpreferences.LocalProgressionPreferencesDataSource
import com.zenveria.seven.data.datasource.purchase.LocalPurchaseDataSource
import com.zenveria.seven.data.datasource.purchase.LocalSubscriptionDataSource
import com.zenveria.seven.data.datasource.purchase.RemotePurchaseDataSource
import com.zenveria.seven.data.datasource.workouthistory.LocalWorkoutHistoryDataSource
import com.zenveria.seven.data.datasource.workoutunlock.LocalWorkoutUnlockDataSource
import com.zenveria.seven.data.di.`DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$1`
import com.zenveria.seven.data.di.`DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$2`
import com.zenveria.seven.data.di.`DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$3`
import com.zenveria.seven.data.di.`DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$4`
import com.zenveria.seven.data.di.`DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$5`
import com.zenveria.seven.data.di.`DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$6`
import com.zenveria.seven.data.di.`DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$7`
import com.zenveria.seven.data.repository.PlanRepositoryImpl
import com.zenveria.seven.data.repository.ProgressionPreferencesRepositoryImpl
import com.zenveria.seven.data.repository.PurchasePreferencesRepositoryImpl
import com.zenveria.seven.data.repository.PurchaseRepositoryImpl
import com.zenveria.seven.data.repository.SubscriptionRepositoryImpl
import com.zenveria.seven.data.repository.WorkoutHistoryRepositoryImpl
import com.zenveria.seven.data.repository.WorkoutUnlockRepositoryImpl
import com.zenveria.seven.domain.repository.PlanRepository
import com.zenveria.seven.domain.repository.ProgressionPreferencesRepository
import com.zenveria.seven.domain.repository.ProgressionRepository
import com.zenveria.seven.domain.repository.PurchasePreferencesRepository
import com.zenveria.seven.domain.repository.PurchaseRepository
import com.zenveria.seven.domain.repository.SubscriptionRepository
import com.zenveria.seven.domain.repository.WorkoutHistoryRepository
import com.zenveria.seven.domain.repository.WorkoutUnlockRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind

import kotlin.coroutines.CoroutineContext

/**
 * Several single-argument lambdas merged into one class; [id] selects which one runs.
 */
class ActionDispatcher(
  val id: Byte
) : (Any?) -> Any? {

  /**
   * The adapter is not stored. It only selects id 3, the Group predicate below, which calls
   * ComposeViewAdapter.d through the class rather than through this adapter.
   */
  constructor(adapter: ComposeViewAdapter) : this(3)

  /**
   * The id is widened to Int before matching. The result type differs by branch (Unit, Boolean, a
   * locale, a dispatcher or null, a String, a list or an Int), so a caller must know which id it
   * built and cast the result to match.
   */
  override fun invoke(p1: Any?): Any? = when (id.toInt()) {
    // The value is discarded, but a null or non-Long argument still makes this cast fail.
    0 -> {
      p1 as Long
      Unit
    }

    1 -> {
      val node = p1 as ComposeUiNode
      val layoutNode = node as? LayoutNode
      // Only a LayoutNode can fail this check; other ComposeUiNode implementations pass. A
      // deactivated LayoutNode raises IllegalStateException, and the message includes the node's
      // string form.
      if (layoutNode != null && layoutNode.isDeactivated) {
        throwIllegalStateException("Apply is called on deactivated node $node")
      }
      Unit
    }

    2 -> {
      p1 as CompositionInstance
      Unit
    }

    3 -> {
      val group = p1 as Group
      // The result is true directly when the group is not named remember and d(group) is true.
      // Otherwise only the direct children are checked, for one named remember for which d is
      // true. Example: a group named remember with children [remember where d is true, other]
      // gives true; with no children it gives false.
      if (group.name == "remember" || !ComposeViewAdapter.d(group)) {
        group.children.any { it.name == "remember" && ComposeViewAdapter.d(it) }
      } else {
        true
      }
    }

    4 -> {
      p1 as Modifier.Element
      // Returns true for every Modifier.Element except instances of b; a non-Element argument
      // fails the cast first.
      p1 !is b
    }

    5 -> {
      val scope = p1 as CompositionLocalAccessorScope
      // Reads LocalLocaleList through the accessor scope and returns its first locale; first()
      // throws NoSuchElementException if the list is empty.
      with(scope) { LocalLocaleList.currentValue }.first()
    }

    6 -> {
      // Registers two root-scope singletons on the given module: RealTimeProvider, which can also
      // be resolved as TimeProvider, and SyncReadLock under its own class only.
      val module = p1 as Module
      val kind = Kind.Singleton
      // Every definition in this branch and in branch 15 uses the root scope qualifier, no name
      // qualifier and an empty list of secondary types; any extra type is added afterwards with
      // bind.
      val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
      val factory = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier, RealTimeProvider::class, null,
          `CoreModuleKt$coreModule$lambda$0$$inlined$singleOf$default$1`(), kind, emptyList()),
        module
      )
      // This check runs once per factory, so a singleton is queued for creation at start only when
      // the module's _createdAtStart flag is set.
      if (module._createdAtStart) module.prepareForCreationAtStart(factory)
      // bind adds TimeProvider as a secondary type, so a request for TimeProvider resolves to this
      // same RealTimeProvider instance.
      KoinFactories.createDefinition(module, factory, null).bind(TimeProvider::class)
      val rootScopeQualifier1 = ScopeRegistry.rootScopeQualifier
      val factory1 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier1, SyncReadLock::class, null,
          `CoreModuleKt$coreModule$lambda$0$$inlined$singleOf$default$2`(), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory1)
      // onOptions with null applies no options, so this definition keeps the settings from the
      // BeanDefinition above.
      KoinDefinition(module, factory1).onOptions(null)
      Unit
    }

    7 -> {
      // The text layout result is only type-checked.
      p1 as TextLayoutResult
      Unit
    }

    8 -> {
      // Nothing is placed; the scope is only type-checked.
      p1 as Placeable.PlacementScope
      Unit
    }

    9 -> {
      p1 as CoroutineContext.Element
      // Keeps a context element only when it is a dispatcher and maps every other element to null.
      if (p1 is CoroutineDispatcher) p1 else null
    }

    10 -> {
      // Any String, including an empty one, yields true; only a non-String argument fails.
      p1 as String
      true
    }

    11 -> {
      // Behaves the same as branch 10.
      p1 as String
      true
    }

    12 -> {
      // The creation extras are left unchanged after the type check.
      p1 as MutableCreationExtras
      Unit
    }

    13 -> {
      // The string is ignored after the type check.
      p1 as String
      Unit
    }

    14 -> {
      val entry = p1 as Map.Entry<*, *>
      // The key must be a String or null; any other key type fails this cast, and a null key is
      // appended as the text null.
      val key = entry.key as String?
      var value = entry.value
      val builder = StringBuilder().append(key).append(" : ")
      // Object arrays are printed element by element with contentToString, so ("ids", arrayOf(1,
      // 2)) gives "ids : [1, 2]". Primitive arrays such as IntArray are not Array<*> and fall
      // through to their own toString, as do null values and all other values.
      if (value is Array<*>) {
        value = value.contentToString()
      }
      builder.append(value).toString()
    }

    15 -> {
      // Registers 17 root-scope singletons in this order: seven repository implementations, each
      // bound to its domain interface; ProgressionRepository; RealmSessionProvider; and eight data
      // sources. The implementation entries get their instances from the imported DataModuleKt
      // singleOf classes, and the other entries from DataModuleDefinition with ids 1 to 9 and then
      // 0.
      val module = p1 as Module
      val kind = Kind.Singleton

      val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
      val factory = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier, WorkoutUnlockRepositoryImpl::class, null,
          `DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$1`(), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory)
      // After bind, a request for WorkoutUnlockRepository gets this singleton; the six bind calls
      // below do the same for the other implementations.
      KoinFactories.createDefinition(module, factory, null).bind(WorkoutUnlockRepository::class)

      val rootScopeQualifier1 = ScopeRegistry.rootScopeQualifier
      // ProgressionRepository is registered under the interface type itself, with the instance
      // supplied by DataModuleDefinition(1), so no bind call follows.
      val factory1 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier1, ProgressionRepository::class, null,
          DataModuleDefinition(1), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory1)
      // This is built without bind or options, so the definition answers only to the class it was
      // declared with.
      KoinDefinition(module, factory1)

      val rootScopeQualifier2 = ScopeRegistry.rootScopeQualifier
      val factory2 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier2, WorkoutHistoryRepositoryImpl::class, null,
          `DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$2`(), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory2)
      KoinFactories.createDefinition(module, factory2, null).bind(WorkoutHistoryRepository::class)

      val rootScopeQualifier3 = ScopeRegistry.rootScopeQualifier
      val factory3 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier3, PlanRepositoryImpl::class, null,
          `DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$3`(), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory3)
      KoinFactories.createDefinition(module, factory3, null).bind(PlanRepository::class)

      val rootScopeQualifier4 = ScopeRegistry.rootScopeQualifier
      val factory4 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier4, ProgressionPreferencesRepositoryImpl::class, null,
          `DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$4`(), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory4)
      KoinFactories.createDefinition(module, factory4, null).bind(ProgressionPreferencesRepository::class)

      val rootScopeQualifier5 = ScopeRegistry.rootScopeQualifier
      val factory5 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier5, PurchaseRepositoryImpl::class, null,
          `DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$5`(), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory5)
      KoinFactories.createDefinition(module, factory5, null).bind(PurchaseRepository::class)

      val rootScopeQualifier6 = ScopeRegistry.rootScopeQualifier
      val factory6 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier6, SubscriptionRepositoryImpl::class, null,
          `DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$6`(), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory6)
      KoinFactories.createDefinition(module, factory6, null).bind(SubscriptionRepository::class)

      val rootScopeQualifier7 = ScopeRegistry.rootScopeQualifier
      val factory7 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier7, PurchasePreferencesRepositoryImpl::class, null,
          `DataModuleKt$dataModule$lambda$0$$inlined$singleOf$default$7`(), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory7)
      KoinFactories.createDefinition(module, factory7, null).bind(PurchasePreferencesRepository::class)

      val rootScopeQualifier8 = ScopeRegistry.rootScopeQualifier
      // RealmSessionProvider and each data source below are registered under their own classes
      // only, so a consumer must request those exact types.
      val factory8 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier8, RealmSessionProvider::class, null,
          DataModuleDefinition(2), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory8)
      KoinDefinition(module, factory8)

      val rootScopeQualifier9 = ScopeRegistry.rootScopeQualifier
      val factory9 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier9, LocalWorkoutHistoryDataSource::class, null,
          DataModuleDefinition(3), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory9)
      KoinDefinition(module, factory9)

      val rootScopeQualifier10 = ScopeRegistry.rootScopeQualifier
      val factory10 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier10, LocalPlanDataSource::class, null,
          DataModuleDefinition(4), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory10)
      KoinDefinition(module, factory10)

      val rootScopeQualifier11 = ScopeRegistry.rootScopeQualifier
      val factory11 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier11, LocalWorkoutUnlockDataSource::class, null,
          DataModuleDefinition(5), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory11)
      KoinDefinition(module, factory11)

      val rootScopeQualifier12 = ScopeRegistry.rootScopeQualifier
      val factory12 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier12, LocalProgressionPreferencesDataSource::class, null,
          DataModuleDefinition(6), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory12)
      KoinDefinition(module, factory12)

      val rootScopeQualifier13 = ScopeRegistry.rootScopeQualifier
      val factory13 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier13, RemotePurchaseDataSource::class, null,
          DataModuleDefinition(7), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory13)
      KoinDefinition(module, factory13)

      val rootScopeQualifier14 = ScopeRegistry.rootScopeQualifier
      val factory14 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier14, LocalPurchaseDataSource::class, null,
          DataModuleDefinition(8), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory14)
      KoinDefinition(module, factory14)

      val rootScopeQualifier15 = ScopeRegistry.rootScopeQualifier
      val factory15 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier15, LocalSubscriptionDataSource::class, null,
          DataModuleDefinition(9), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory15)
      KoinDefinition(module, factory15)

      val rootScopeQualifier16 = ScopeRegistry.rootScopeQualifier
      // ProgressionDataSource takes DataModuleDefinition(0) and is registered last, after the
      // entries with ids 1 to 9.
      val factory16 = KoinFactories.singleFactory(
        BeanDefinition(rootScopeQualifier16, ProgressionDataSource::class, null,
          DataModuleDefinition(0), kind, emptyList()),
        module
      )
      if (module._createdAtStart) module.prepareForCreationAtStart(factory16)
      KoinDefinition(module, factory16)
      Unit
    }

    16 -> {
      val callback = p1 as DataSource.InvalidatedCallback
      // The callback is invoked right away; this branch adds no condition of its own.
      callback.onInvalidated()
      Unit
    }

    17 -> {
      p1 as Context
      // Returns an empty list whatever the context is; branch 18 behaves the same.
      emptyList<Any>()
    }

    18 -> {
      p1 as Context
      emptyList<Any>()
    }

    19 -> {
      p1 as CorruptionException
      // Returns null for any CorruptionException; the exception is neither inspected nor rethrown
      // here.
      null
    }

    20 -> {
      // The receiver is only type-checked, and no semantics property is set.
      p1 as SemanticsPropertyReceiver
      Unit
    }

    21 -> {
      // Declares seven elements in this order, so their indices run from years at 0 to nanoseconds
      // at 6. Years through seconds use the Int descriptor and nanoseconds uses the Long
      // descriptor. The final true argument marks each element optional in the descriptor.
      val builder = p1 as ClassSerialDescriptorBuilder
      val intSerializer: KSerializer<Int> = IntSerializer
      builder.element("years", intSerializer.descriptor, emptyList(), true)
      builder.element("months", intSerializer.descriptor, emptyList(), true)
      builder.element("days", intSerializer.descriptor, emptyList(), true)
      builder.element("hours", intSerializer.descriptor, emptyList(), true)
      builder.element("minutes", intSerializer.descriptor, emptyList(), true)
      builder.element("seconds", intSerializer.descriptor, emptyList(), true)
      builder.element("nanoseconds", LongSerializer.descriptor, emptyList(), true)
      Unit
    }

    22 -> {
      val receiver = p1 as SemanticsPropertyReceiver
      // Marks the node as a semantics container; branch 24 sets the same property the same way.
      receiver.isContainer = true
      Unit
    }

    23 -> {
      // Returns the argument unchanged as an Int, so a non-Int argument fails the cast.
      p1 as Int
    }

    24 -> {
      val receiver = p1 as SemanticsPropertyReceiver
      receiver.isContainer = true
      Unit
    }

    25 -> {
      p1 as SemanticsPropertyReceiver
      Unit
    }

    26 -> {
      val receiver = p1 as SemanticsPropertyReceiver
      // FloatProviderLambda with ids 13 and 14 supply the current value and the maximum value of
      // the range; reverseScrolling keeps its default.
      receiver.horizontalScrollAxisRange = ScrollAxisRange(FloatProviderLambda(13), FloatProviderLambda(14))
      Unit
    }

    27 -> {
      // The receiver is only type-checked; branch 28 and the last branch do the same.
      p1 as SemanticsPropertyReceiver
      Unit
    }

    28 -> {
      p1 as SemanticsPropertyReceiver
      Unit
    }

    else -> {
      // Any id not matched above, including negative byte values, lands here and requires a
      // SemanticsPropertyReceiver argument.
      p1 as SemanticsPropertyReceiver
      Unit
    }
  }
}
