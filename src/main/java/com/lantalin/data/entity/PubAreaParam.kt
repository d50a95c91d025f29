package com.lantalin.data.entity

/** The area an app is published in, as the manager's app page picks it. */
class PubAreaParam
