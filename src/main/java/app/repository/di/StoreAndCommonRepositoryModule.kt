/*
 * Registers five repository singletons in Koin, each bound only under its interface type, so
 * asking for that interface returns the one shared instance; every implementation receives the
 * Koin instance.
 */
package app.repository.di

import app.repository.CommonRepositoryImpl
import app.repository.CommunityRepositoryImpl
import app.repository.FindRepository
import app.repository.FindRepositoryImpl
import app.repository.ReportRepositoryImpl
import app.repository.StoreRepositoryImpl
import common.CommonRepository
import community.CommunityRepository
import org.koin.dsl.module
import report.ReportRepository
import store.StoreRepository

/** The store, community, common, report and user-search repositories. */
val storeAndCommonRepositoryModule = module {
    single<StoreRepository> { StoreRepositoryImpl(getKoin()) }
    single<CommunityRepository> { CommunityRepositoryImpl(getKoin()) }
    single<CommonRepository> { CommonRepositoryImpl(getKoin()) }
    single<ReportRepository> { ReportRepositoryImpl(getKoin()) }
    // FindRepository comes from app.repository beside its implementation, unlike the other four
    // interfaces.
    single<FindRepository> { FindRepositoryImpl(getKoin()) }
}
