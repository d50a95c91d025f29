package com.lantalin.data.network.entity.chat.group.files

class ReqGroupFilePlusLocalParam
