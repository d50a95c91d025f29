package com.lantalin.data.entity.index

/** How a ranked app list is sorted, by the server's code [value]. */
data class IndexRankSort(val value: String)
