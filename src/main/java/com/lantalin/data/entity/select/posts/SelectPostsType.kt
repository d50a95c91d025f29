package com.lantalin.data.entity.select.posts

/** Which posts the posts picker lists. */
class SelectPostsType
