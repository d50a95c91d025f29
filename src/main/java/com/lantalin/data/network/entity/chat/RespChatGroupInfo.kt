package com.lantalin.data.network.entity.chat

class RespChatGroupInfo
