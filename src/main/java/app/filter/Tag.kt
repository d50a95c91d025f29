package app.filter

/** The name the user service gives a day's experience record. */
typealias Tag = grade.GradeTodayModel
