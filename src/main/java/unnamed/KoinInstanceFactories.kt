/*
 * Builds Koin instance factories and definitions by hand. createFactory yields a new instance per
 * lookup and createSingle one shared instance. Both register the factory in the module under its
 * primary type before returning it. The definition helpers then wrap that factory with its module
 * and apply any options.
 */
package unnamed

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Koin's factory and single declarations, spelled out: each factory is indexed in the module under its primary type. */
object KoinInstanceFactories {
    /**
     * Delegates to ExceptionFactory.resolve, so a matching value among the definition's parameters
     * wins over the scope.
     */
    @JvmStatic
    fun resolve(scope: Scope, params: ParametersHolder, clazz: Class<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): Any? =
        ExceptionFactory.resolve(scope, params, clazz, qualifier, parameters)

    @JvmStatic
    fun <T> createFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> =
        FactoryInstanceFactory(definition).also { module.indexPrimaryType(it) }

    /** Eager creation at start is left to the caller. */
    @JvmStatic
    fun <T> createSingle(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> =
        SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }

    @JvmStatic
    fun <T> definitionFromSingle(module: Module, factory: InstanceFactory<T>, options: (BeanDefinition<T>.() -> Unit)?): KoinDefinition<T> =
        KoinDefinition(module, factory).onOptions(options)

    /**
     * Factories and singles are wrapped the same way, so this only forwards to
     * definitionFromSingle.
     */
    @JvmStatic
    fun <T> definitionFromFactory(module: Module, factory: InstanceFactory<T>, options: (BeanDefinition<T>.() -> Unit)?): KoinDefinition<T> =
        definitionFromSingle(module, factory, options)
}
