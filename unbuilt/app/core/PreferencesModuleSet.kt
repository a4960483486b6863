/*
 * Builds a DI module with one factory definition for the instrument repository and six Mapping
 * factories, each told apart by a named qualifier. Each definition pairs a type with a creator
 * function that takes the resolving scope and parameters. Only the repository and the "instrument"
 * mapping resolve dependencies from that scope; the rest ignore both arguments.
 */
package app.core

import com.fenvetro.aurora.mobile.common.data.instrument.InstrumentRepoImpl
import org.koin.core.definition.Kind

fun instrumentModule(): DiModule = createModule {
	// Registered under InstrumentRepoImpl with no qualifier, then bound to InstrumentRepo so
	// requests for the interface reach it.
	val repoFactory = FactoryInstance(
		DefinitionSpec(Qualifiers.rootQualifier, InstrumentRepoImpl::class, null,
			::createInstrumentRepo, Kind.Factory, emptyList())
	)
	addFactory(repoFactory)
	bindType(ModuleDefinition(this, repoFactory), InstrumentRepo::class)

	// All six Mapping definitions share one type, so lookups must name the qualifier, here
	// "instrument".
	val instrumentFactory = FactoryInstance(
		DefinitionSpec(Qualifiers.rootQualifier, Mapping::class, NamedQualifier("instrument"),
			::createInstrumentService, Kind.Factory, emptyList())
	)
	addFactory(instrumentFactory)
	bindType(ModuleDefinition(this, instrumentFactory), Mapping::class)

	val instrumentTypeFactory = FactoryInstance(
		DefinitionSpec(Qualifiers.rootQualifier, Mapping::class, NamedQualifier("instrumentType"),
			::createInstrumentType, Kind.Factory, emptyList())
	)
	addFactory(instrumentTypeFactory)
	bindType(ModuleDefinition(this, instrumentTypeFactory), Mapping::class)

	val tradingSessionsFactory = FactoryInstance(
		DefinitionSpec(Qualifiers.rootQualifier, Mapping::class, NamedQualifier("tradingSessions"),
			::createTradingSessions, Kind.Factory, emptyList())
	)
	addFactory(tradingSessionsFactory)
	bindType(ModuleDefinition(this, tradingSessionsFactory), Mapping::class)

	val tradingDayFactory = FactoryInstance(
		DefinitionSpec(Qualifiers.rootQualifier, Mapping::class, NamedQualifier("tradingDay"),
			::createTradingDay, Kind.Factory, emptyList())
	)
	addFactory(tradingDayFactory)
	bindType(ModuleDefinition(this, tradingDayFactory), Mapping::class)

	val weekDayFactory = FactoryInstance(
		DefinitionSpec(Qualifiers.rootQualifier, Mapping::class, NamedQualifier("weekDay"),
			::createWeekDay, Kind.Factory, emptyList())
	)
	addFactory(weekDayFactory)
	bindType(ModuleDefinition(this, weekDayFactory), Mapping::class)

	val timeRangeFactory = FactoryInstance(
		DefinitionSpec(Qualifiers.rootQualifier, Mapping::class, NamedQualifier("timeRange"),
			::createTimeRange, Kind.Factory, emptyList())
	)
	addFactory(timeRangeFactory)
	bindType(ModuleDefinition(this, timeRangeFactory), Mapping::class)
}

public fun createInstrumentRepo(scope: KoinScope2, params: InjectionParameters): InstrumentRepoImpl {
	// Both are resolved by type with no qualifier or parameters, and the results are cast to the
	// expected types.
	val api = scope.resolve(InstrumentsApi::class, null, null) as InstrumentsApi
	val mapper = scope.resolve(Mapper::class, null, null) as Mapper
	return InstrumentRepoImpl(
		api, mapper
	)
}

public fun createInstrumentService(scope: KoinScope2, params: InjectionParameters): Mapping {
	// Preferences is resolved from the scope and passed to the mapping builder.
	val preferences = scope.resolve(
		Preferences::class, null, null
	) as Preferences
	return InstrumentServices.instrumentMapping(preferences)
}

/**
 * Needs no dependencies, so scope and params go unused.
 */
public fun createInstrumentType(
	scope: KoinScope2, params: InjectionParameters,
): Mapping {
	return InstrumentServices.instrumentTypeMapping()
}

public fun createTradingSessions(scope: KoinScope2, params: InjectionParameters,
): Mapping = InstrumentServices.tradingSessionsMapping()

public fun createTradingDay(scope: KoinScope2, params: InjectionParameters): Mapping {
	return InstrumentServices.tradingDayMapping()
}

public fun createWeekDay(scope: KoinScope2, params: InjectionParameters): Mapping {
	return InstrumentServices.weekDayMapping()
}

public fun createTimeRange(scope: KoinScope2, params: InjectionParameters): Mapping {
	return InstrumentServices.timeRangeMapping()
}

/**
 * Builds a fresh module on each call, and the receiver is unused.
 */
fun PreferencesModuleSet.getInstrumentModule(): DiModule =
	instrumentModule()
