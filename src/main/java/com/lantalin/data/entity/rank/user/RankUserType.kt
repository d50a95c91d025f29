package com.lantalin.data.entity.rank.user

/** Which user ranking a list shows. */
class RankUserType
