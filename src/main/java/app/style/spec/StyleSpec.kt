package app.style.spec

/** A text style that a [app.style.StyleMapper] turns into a span style and a tag. */
interface StyleSpec
