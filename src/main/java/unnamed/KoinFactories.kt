package unnamed

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** Koin's single declaration, spelled out, and the definitions of the app's modules for the numbered lambdas. */
object KoinFactories {
    @JvmStatic
    fun <T> singleFactory(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> =
        KoinInstanceFactories.createSingle(definition, module)

    @JvmStatic
    fun <T> createDefinition(module: Module, factory: InstanceFactory<T>, options: (BeanDefinition<T>.() -> Unit)?): KoinDefinition<T> =
        KoinInstanceFactories.definitionFromSingle(module, factory, options)

    /** The definition [module] declares for [type] under [qualifier]; throws if it declares none. */
    @JvmStatic
    fun definitionOf(module: Module, type: KClass<*>, qualifier: Qualifier? = null): Definition<*> =
        module.mappings.values.first { it.beanDefinition.primaryType == type && it.beanDefinition.qualifier?.value == qualifier?.value }
            .beanDefinition.definition
}
