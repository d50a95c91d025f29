/*
 * Names the four edges: left, right, top and bottom.
 */
package transition;

public enum Edge {

  Left, Right, Top, Bottom

}
