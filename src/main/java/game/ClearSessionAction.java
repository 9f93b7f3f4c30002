/*
 * Resets the owner's farm, reached through the OpenUpdateAction chain. Then it empties the three
 * pending lists on the GameState singleton through clearList and sets each field to null.
 */
package game;

public final class ClearSessionAction implements Action{
    private final OpenUpdateAction client;

    ClearSessionAction(OpenUpdateAction client) {
        this.client = client;
    }

    public final void run() {
        GameMenuCommand.getOwner(OpenUpdateAction.getOwner(this.client)).resetFarm();
        GameState.clearList(GameState.getInstance().pendingClaims);
        GameState.clearList(GameState.getInstance().pendingAnimals);
        GameState.clearList(GameState.getInstance().pendingToys);
        GameState.getInstance().pendingClaims = null;
        GameState.getInstance().pendingAnimals = null;
        GameState.getInstance().pendingToys = null;
    }
}
