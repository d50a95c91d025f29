package com.lantalin.data.entity.personal

/** A filter of the user's stock list, by the server's status code [value]. */
data class PersonalStockFilterParam(val value: Int)
