package com.lantalin.data.entity.posts

/** A post offered by the posts picker. */
class SelectPostsInfo
