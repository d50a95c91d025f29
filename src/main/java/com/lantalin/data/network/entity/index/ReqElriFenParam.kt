package com.lantalin.data.network.entity.index

/** Body of RecommendApi.getRecommendList. */
class ReqElriFenParam
