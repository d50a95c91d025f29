/*
 * Turns a grade-home response into GradeHomeModel: daily tasks become TaskItems, grade entries
 * become GradeItems with their images mapped through ImageMapper, and the user's profile fields
 * are flattened into the top-level model.
 */
package app.grade.mapper

import com.lantalin.data.network.entity.grade.RespGradeHomeInfo

import grade.GradeHomeModel

import mapper.BaseMapper

import image.ImageMapper

object GradeHomeMapper : BaseMapper<RespGradeHomeInfo, GradeHomeModel>() {
    override fun convert(input: RespGradeHomeInfo): GradeHomeModel = with(input) {
        val daily = this.dailyTasks.map {
            GradeHomeModel.TaskItem(
                name = it.name,
                gradeNum = it.gradeNum,
                totalGradeNum = it.totalGradeNum,
                desc = it.desc,
            )
        }
        val list = this.gradeList.map {
            GradeHomeModel.GradeItem(
                image = ImageMapper.map(it.image),
                desc = it.desc,
                isAchieved = it.isAchieved
            )
        }
        // Only the user's total gradeNum is divided by 100 here; each daily task's gradeNum and
        // totalGradeNum, and levelGrade, are copied as received.
        return GradeHomeModel(
            avatar = ImageMapper.map(this.userInfo.avatar),
            userName = this.userInfo.userName,
            phoneNum = this.userInfo.phoneNum,
            gradeNum = this.userInfo.gradeNum / 100,
            level = this.userInfo.level,
            levelGrade = this.userInfo.levelGrade,
            dailyGrade = daily,
            gradeItems = list,
        )
    }

}
