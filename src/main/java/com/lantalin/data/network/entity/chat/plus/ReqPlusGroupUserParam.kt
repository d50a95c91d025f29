package com.lantalin.data.network.entity.chat.plus

class ReqPlusGroupUserParam
