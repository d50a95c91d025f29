package store

/** An app of the store's reservation ranking. */
class StoreReserveApkInfo
