package com.lantalin.data.network.entity.chat.emoticon

class RespEmoticonInfo
