package app.permission

/** The signed-in user's permissions. */
class Permissions
