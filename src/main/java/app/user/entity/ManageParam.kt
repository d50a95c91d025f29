package app.user.entity

/** The settings a manager changes for a user. */
class ManageParam
