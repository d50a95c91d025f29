package model

/** The home data event given by AppDataSource.fetchHomeData. */
class SystemEvent
