package game;

public final class ApplyStateAAction implements Action {
   private final LoginScreen screen;

   ApplyStateAAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.registerMode = true;
      this.screen.forgotMode = false;
      this.screen.extraField.active = false;
      this.screen.secondaryField.active = false;
      this.screen.primaryField.active = true;
      this.screen.activeInput = this.screen.primaryField.inputState;
      if (this.screen.primaryField.y > this.screen.secondaryField.y) {
         int savedY = this.screen.secondaryField.y;
         this.screen.secondaryField.y = this.screen.primaryField.y;
         this.screen.primaryField.y = savedY;
      }

      this.screen.resetFieldPositions();
   }
}
