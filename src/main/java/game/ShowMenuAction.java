package game;

import farm.main.GameCanvas;

import java.util.Vector;

public final class ShowMenuAction implements Action {

    private final TableScreen screen;

    ShowMenuAction(TableScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        Vector items;
        (items = new Vector()).addElement(this.screen.firstItem);
        items.addElement(this.screen.secondItem);
        items.addElement(this.screen.thirdItem);
        items.addElement(new MenuItem("Đổi Gcoin", new ResetGameAction(this)));
        items.addElement(this.screen.fifthItem);
        GameCanvas.overlay.showList(items, 0);
    }
}
