package com.lantalin.data.network.entity.index

/** The activity of a type 2 home recommendation. */
class RespElriFenActivity
