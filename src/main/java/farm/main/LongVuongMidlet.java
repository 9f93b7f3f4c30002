/*
 * Reads the server address, port, client version and referral code from the descriptor when
 * constructed. The first startApp creates and starts the game canvas, later calls only show it
 * again, and destroyApp stops its frame loop. sendSMS sends a text message on its own thread and
 * reports the outcome through one of two callbacks. The current player's info lives in a static
 * field that the canvas's tick advances each frame.
 */
package farm.main;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import game.Action;
import game.PlayerSlot;
import game.Static;

/**
 * The MIDlet of Long Vuong Garden. The server's address, the client version and the referral
 * code come from the application descriptor (IP, PORT, version, refcode).
 */
public class LongVuongMidlet extends MIDlet {
    public static LongVuongMidlet instance;
    public static PlayerSlot m_myPlayerInfo;
    public static String IP;
    public static int PORT;
    public static String version;
    public static String refcode;

    private GameCanvas canvas;

    public LongVuongMidlet() {
        instance = this;
        IP = getAppProperty("IP");
        String port = getAppProperty("PORT");
        // A missing PORT gives 0; a value that isn't a number makes parseInt throw
        // NumberFormatException from the constructor.
        PORT = port == null ? 0 : Integer.parseInt(port.trim());
        version = getAppProperty("version");
        refcode = getAppProperty("refcode");
    }

    protected void startApp() {
        // The canvas and its frame thread are made once. A resume after pauseApp puts the same
        // canvas back on the display while the thread keeps running.
        if (canvas == null) {
            canvas = new GameCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            canvas.start();
        } else {
            Display.getDisplay(this).setCurrent(canvas);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        if (canvas != null) {
            // stop only clears the running flag, so the loop ends after its current frame.
            canvas.stop();
        }
    }

    /** Sends text to number by SMS on its own thread, then runs onSuccess, or onFail if it could not be sent. */
    public static void sendSMS(final String text, final String number, final Action onSuccess, final Action onFail) {
        new Thread() {
            public void run() {
                try {
                    // Any Throwable, whether from opening, sending or closing, leads to onFail.
                    // The finally block closes the connection whether or not sending succeeded.
                    MessageConnection conn = (MessageConnection) Connector.open("sms://" + number);
                    try {
                        TextMessage message = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
                        message.setPayloadText(text);
                        conn.send(message);
                    } finally {
                        conn.close();
                    }
                } catch (Throwable e) {
                    onFail.run();
                    return;
                }
                // onSuccess runs after close, on the SMS thread rather than the frame thread.
                onSuccess.run();
            }
        }.start();
    }

    public static void cinitclone() {
        // Starts null, so tick skips the player until one is set.
        m_myPlayerInfo = null;
    }

    public static void clears() {
        instance = null;
        m_myPlayerInfo = null;
        IP = null;
        PORT = 0;
        version = null;
        refcode = null;
    }

    static {
        Static.regClass(1);
        cinitclone();
    }
}
