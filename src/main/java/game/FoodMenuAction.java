/*
 * Lists the owning screen's pets with a single feed command; when the owner has no pets, it offers
 * a confirm that leads to the shop instead.
 */
package game;

import farm.main.GameCanvas;

public final class FoodMenuAction implements Action {

    private final MainMenuCommand owner;

    FoodMenuAction(MainMenuCommand mainMenuCommand) {
        super();
        this.owner = mainMenuCommand;
    }

    public final void run() {
        if (MainMenuCommand.getOwner(owner).characters.size() > 0) {
            final MenuItem menuItem = new MenuItem("Cho ăn", new FeedPetAction(this));
            ItemListPanel.getInstance().setItems(MainMenuCommand.getOwner(owner).characters);
            ItemListPanel.getInstance().show("Vật nuôi", menuItem, null, null);
        } else {
            // If the player accepts, ReturnToMenuAction opens the plant menu on shop tab 3.
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ReturnToMenuAction(this));
        }
    }
}
