/*
 * Sends the empty Q request, then calls System.gc, which only suggests a collection to the VM.
 */
package unnamed;

public final class GarbageCollectAction implements Action {

  // =============================================
  // Fields
  // =============================================
  private final ItemListScreen2 owner;

  // =============================================
  // Methods
  // =============================================

  GarbageCollectAction(ItemListScreen2 owner) {
    this.owner = owner;
  }

  public final void execute() {
    GameSender.getInstance().sendEmptyQ();
    System.gc();
  }
}
