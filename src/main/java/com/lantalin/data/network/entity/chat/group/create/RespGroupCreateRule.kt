/*
 * Declares no fields, so Gson keeps nothing of the response's data.
 */
package com.lantalin.data.network.entity.chat.group.create

class RespGroupCreateRule
