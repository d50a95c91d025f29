/*
 * Copies a today's-grade response into GradeTodayModel field for field: totalGrade, totalDayGrade
 * and records pass through unchanged, with none of the division by 100 that GradeHomeMapper
 * applies.
 */
package app.grade.mapper

import com.lantalin.data.network.entity.grade.RespGradeTodayRecord

import grade.GradeTodayModel

import mapper.BaseMapper

object GradeTodayMapper : BaseMapper<RespGradeTodayRecord, GradeTodayModel>() {
    override fun convert(input: RespGradeTodayRecord): GradeTodayModel = with(input) {
        return GradeTodayModel(
            totalGrade = this.totalGrade,
            totalDayGrade = this.totalDayGrade,
            records = this.records
        )

    }
}
