package app.rank

/** The name the user service gives the level page. */
typealias RankInfo = grade.GradeHomeModel
