package com.lantalin.data.network.entity.find

/** A user found by the paged user search. */
class RespFindUserItem
