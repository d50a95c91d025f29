package grade

/** The level page: the user's level and grade, the daily tasks and the grade items. */
data class GradeHomeModel(
    val avatar: String,
    val userName: String,
    val phoneNum: String,
    val gradeNum: Int,
    val level: Int,
    val levelGrade: Int,
    val dailyGrade: List<TaskItem>,
    val gradeItems: List<GradeItem>,
) {

    data class TaskItem(
        val name: String,
        val gradeNum: Int,
        val totalGradeNum: Int,
        val desc: String,
    )

    data class GradeItem(
        val image: String,
        val desc: String,
        val isAchieved: Boolean,
    )
}
