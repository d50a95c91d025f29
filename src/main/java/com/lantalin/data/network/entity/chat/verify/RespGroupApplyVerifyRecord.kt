package com.lantalin.data.network.entity.chat.verify

class RespGroupApplyVerifyRecord
