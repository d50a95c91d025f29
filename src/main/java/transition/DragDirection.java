/*
 * Names the four directions a drag can move in.
 */
package transition;

public enum DragDirection {

  DragToUp,
  DragToBottom,
  DragToLeft,
  DragToRight;

}
