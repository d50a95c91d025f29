package com.lantalin.data.network.entity.grade

/** Today's experience: totals and the records, which are passed on as they are. */
data class RespGradeTodayRecord(
    val totalGrade: Int,
    val totalDayGrade: Int,
    val records: List<Record>,
) {

    /** One experience earned: the task, its points and when. */
    data class Record(val name: String, val gradeNum: Int, val time: Long)
}
