package indexdata

/** One stock record in an index list. */
class IndexStockRecord
