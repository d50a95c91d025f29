package com.lantalin.data.entity.index

/** How a ranked app list is sorted. */
class IndexRankSort
