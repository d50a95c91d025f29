package store

/** An app of a store list. */
class StoreApkInfo
