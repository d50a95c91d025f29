package com.lantalin.ui.holder.impl.chat.home

/** Whether a message may be revoked (ChatHomeVm.getRevokeType). */
enum class RevokeType { NotFound, Timeout, Allowed }
