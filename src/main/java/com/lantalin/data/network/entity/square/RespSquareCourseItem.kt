package com.lantalin.data.network.entity.square

/** The course of a course post in the square. */
class RespSquareCourseItem
