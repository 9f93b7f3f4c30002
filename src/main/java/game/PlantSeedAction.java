/*
 * Sends the shop's second cursor index together with the chosen sprite's id; it reaches the shop
 * screen through ShopMenuAction.getShop.
 */
package game;

public final class PlantSeedAction implements Action {

    private final AnimatedSprite sprite;
    private final ShopMenuAction shopAction;

    PlantSeedAction(ShopMenuAction shopAction, AnimatedSprite sprite) {
        this.shopAction = shopAction;
        this.sprite = sprite;
    }

    public final void run() {
        Network.getInstance().sendTwoShortsB(ShopMenuAction.getShop(this.shopAction).cursorIndices[1], this.sprite.id);
    }
}
