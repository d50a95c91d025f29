/*
 * Names four dialog states, two settled and two in progress.
 */
package transition;

public enum DialogState {

  Show, Showing, Dismiss, Dismissing

}
