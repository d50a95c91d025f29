package store

/** A category of the store's recommend list. */
class StoreCategoryInfo
