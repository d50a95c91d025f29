package com.lantalin.data.network.entity.common.url

class ReqUrlClickParam
