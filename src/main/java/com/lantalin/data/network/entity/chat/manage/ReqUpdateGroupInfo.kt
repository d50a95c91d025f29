package com.lantalin.data.network.entity.chat.manage

class ReqUpdateGroupInfo
