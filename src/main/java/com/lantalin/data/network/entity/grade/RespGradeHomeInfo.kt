/*
 * The three nested types below give the shapes of the page's task, grade and user JSON objects.
 */
package com.lantalin.data.network.entity.grade

/** The level page: daily tasks, grade items and the user's level. */
data class RespGradeHomeInfo(
    val dailyTasks: List<TaskItem>,
    val gradeList: List<GradeItem>,
    val userInfo: UserInfo,
) {

    /**
     * One daily task: its name, its description and two point counts.
     */
    data class TaskItem(
        val name: String,
        val gradeNum: Int,
        val totalGradeNum: Int,
        val desc: String,
    )

    /**
     * One grade entry: an image, its description and an achieved flag.
     */
    data class GradeItem(
        val image: String,
        val desc: String,
        val isAchieved: Boolean,
    )

    /**
     * The user's avatar, name, phone number, and point and level numbers.
     */
    data class UserInfo(
        val avatar: String,
        val userName: String,
        val phoneNum: String,
        val gradeNum: Int,
        val level: Int,
        val levelGrade: Int,
    )
}
