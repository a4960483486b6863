/*
 * Builds a Koin module that supplies a menu repository and seven named Mapping factories, each
 * creating a fresh instance on every request.
 */
package app.core

import com.fenvetro.aurora.mobile.common.data.menu.MenuRepoImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Calls defineMenuModule on every access, so each read returns a new Module.
 */
public val Placeholder.menuModule: Module get() = defineMenuModule()

public fun defineMenuModule(): Module = module {
    // Resolves SettingsRepository and Mapper from the same graph at creation time and is exposed
    // under MenuRepo.
    factory { MenuRepoImpl(get<SettingsRepository>(), get<Mapper>()) } bind MenuRepo::class

    // All seven factories bind the same Mapping type, so lookups need the qualifier name to pick
    // one.
    factory(named("menuItemsMapping")) { MenuMappings.menuListMapping() } bind Mapping::class
    factory(named("menuItemMapping")) { MenuMappings.menuEntryMapping() } bind Mapping::class
    factory(named("separatorMapping")) { MenuMappings.separatorEntryMapping() } bind Mapping::class
    factory(named("titleMapping")) { MenuMappings.titleEntryMapping() } bind Mapping::class
    factory(named("linkMapping")) { MenuMappings.linkEntryMapping() } bind Mapping::class
    factory(named("primaryButtonMapping")) { MenuMappings.buttonEntryMapping() } bind Mapping::class
    factory(named("appUrlMapping")) { MenuMappings.appUrlMapping() } bind Mapping::class
}
