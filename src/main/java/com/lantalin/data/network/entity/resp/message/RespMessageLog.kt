package com.lantalin.data.network.entity.resp.message

class RespMessageLog
