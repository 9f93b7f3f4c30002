package game;

public final class ClearSessionAction implements Action{
    private final OpenUpdateAction client;

    ClearSessionAction(OpenUpdateAction client) {
        this.client = client;
    }

    public final void run() {
        GameMenuCommand.getOwner(OpenUpdateAction.getOwner(this.client)).close();
        GameDataCache.clearList(GameDataCache.getInstance().pendingClaims);
        GameDataCache.clearList(GameDataCache.getInstance().pendingAnimals);
        GameDataCache.clearList(GameDataCache.getInstance().pendingToys);
        GameDataCache.getInstance().pendingClaims = null;
        GameDataCache.getInstance().pendingAnimals = null;
        GameDataCache.getInstance().pendingToys = null;
    }
}
