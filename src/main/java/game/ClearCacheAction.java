/*
 * Sends sendCommand1 over the network, then asks the VM to collect garbage.
 */
package game;

public final class ClearCacheAction implements Action
{
  private final ItemListMenu owner;

  ClearCacheAction(ItemListMenu owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Network.getInstance().sendCommand1();
    System.gc();
  }
}
