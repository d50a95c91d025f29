package com.lantalin.data.network.entity.resp

class RespCheckVersionResult
