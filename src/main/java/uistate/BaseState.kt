package uistate

/** Marks a screen state. */
interface BaseState
