/*
 * Names four drawer states: open, closed, and two in between.
 */
package transition;

public enum DrawerState {

  Open,
  Close,
  Opening,
  Closing,

}
