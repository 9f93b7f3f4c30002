/*
 * Single-method callback; each MenuItem built in these files is constructed around one Action.
 */
package game;

public abstract interface Action
{
  public abstract void run();
}
