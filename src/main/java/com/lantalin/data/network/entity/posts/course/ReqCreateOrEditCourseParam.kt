package com.lantalin.data.network.entity.posts.course

/** Body for creating or editing a long posts entry. */
class ReqCreateOrEditCourseParam
