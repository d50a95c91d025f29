package grade

import com.lantalin.data.network.entity.grade.RespGradeTodayRecord

/** Today's experience: totals and the records as the server gives them. */
data class GradeTodayModel(
    val totalGrade: Int,
    val totalDayGrade: Int,
    val records: List<RespGradeTodayRecord.Record>,
)
