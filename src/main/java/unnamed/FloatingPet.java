/*
 * Animated animal that wanders the farm area and reacts to the fishing float. The constructor
 * picks a sprite sheet by kind and a random start position and velocity. update runs once per
 * frame: it advances a four-step frame cycle, switches between a moving state 0 and a resting
 * state 1 on timers, and bounces the pet off horizontal and vertical bounds. While
 * FarmScreen.fishingActive is set, it also steers the pet relative to the float, and reaching a
 * target calls spawnEffects. paint draws the current frame according to facing, and it needs the
 * static frameSequence that cinitclone fills.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class FloatingPet extends ItemCard {

    /**
     * Sets the top-left position directly; velocity, facing and state stay as they were.
     */
    public final void setPosition(int cx, int cy) {
        pos.y = cy;
        pos.x = cx;
    }

    /**
     * Draws only the first third of this kind's crop sheet, centred on (x, y); kind 9 is placed 22
     * pixels left of x instead of centred. A kind whose index kind - 1 is not below
     * cropFrames.length draws nothing.
     */
    public final void drawBody(Graphics g, int x, int y) {
        if ((kind - 1) < GraphicsAssets.instance.cropFrames.length) {
            Image im = GraphicsAssets.instance.cropFrames[kind - 1];
            // Each sheet stacks three frames vertically, so one frame is a third of the image
            // height; anchor 20 is TOP | LEFT in MIDP Graphics.
            int h = im.getHeight() / 3;
            if (kind == 9) {
                g.drawRegion(im, 0, 0, im.getWidth(), h, 0, x - 22, y - (h / 2) - 2, 20);
            } else {
                g.drawRegion(im, 0, 0, im.getWidth(), h, 0, x - (im.getWidth() / 2), y - (h / 2), 20);
            }
        }
    }

    /**
     * Paints a list row: the pet's first frame 18 pixels in from the corner, its text 46 pixels
     * in, and near the right edge a hunger word whose text and colour depend on showLabel.
     */
    public final void paintInfo(Graphics g, int xpos, int ypos, int width, int height) {
        drawBody(g, xpos + 18, ypos + 18);
        Fonts.drawBorderedString(g, text, (xpos + 36) + 10, ypos + 18, ChatPanel.textColors[1], ChatPanel.textShadowColors[1], 6);
        if (showLabel) {
            Fonts.drawBorderedString(g, "Đói", (xpos + width) - 20, ypos + 18, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 6);
        } else {
            Fonts.drawBorderedString(g, "No", (xpos + width) - 20, ypos + 18, 0xff00, 0, 6);
        }
    }

    /**
     * Sprite choice: kind -1 uses the shared icon image, a kind whose index kind - 1 is below
     * cropFrames.length uses that crop sheet, and any other kind gets an empty sprite. Frame size
     * is the full sheet width by a third of its height.
     */
    public FloatingPet(int kind) {
        if (kind == -1) {
            Image cachedFrames = GraphicsAssets.instance.iconImage;
            sprite = new AnimatedSprite(cachedFrames, cachedFrames.getWidth(), cachedFrames.getHeight() / 3);
        } else if ((kind - 1) < GraphicsAssets.instance.cropFrames.length) {
            Image cachedFrames = GraphicsAssets.instance.cropFrames[kind - 1];
            sprite = new AnimatedSprite(cachedFrames, cachedFrames.getWidth(), cachedFrames.getHeight() / 3);
        } else {
            sprite = new AnimatedSprite();
        }
        stateTimer = 0;
        direction = 1;
        idleTimer = 0;
        frameTimer = 0;
        frameIndex = 0;
        wanderTimer = 0;
        height = sprite.frameHeight;
        width = sprite.frameWidth;
        // Math.abs turns any negative random draw into a non-negative start coordinate.
        pos.x = Math.abs(GameUtils.randomBelow(GameCanvas.layoutWidth));
        pos.y = Math.abs(GameUtils.randomRange(-FarmScreen.maxScrollY, GameCanvas.screenHeight));
        pos.dx = GameUtils.randomRange(-3, 3);
        // A zero horizontal speed becomes 1, so a new pet always starts moving; facing follows the
        // sign of dx.
        if (pos.dx == 0) {
            pos.dx = 1;
        }
        if (pos.dx < 0) {
            direction = -1;
        }
        pos.dy = 1;
        state = 0;
        this.kind = kind;
        // Right bound for wandering is 20 pixels past the layout width; the left bound in update
        // is fixed at -50.
        maxX = GameCanvas.layoutWidth + 20;
    }

    /**
     * Passes draw mode 2 when facing right and 0 when facing left. The hunger label sits at the
     * sprite's horizontal centre on its top edge.
     */
    public final void paint(Graphics g) {
        if (direction == 1) {
            sprite.drawFrame(frameSequence[frameIndex], pos.x, pos.y, 2, g);
        } else {
            sprite.drawFrame(frameSequence[frameIndex], pos.x, pos.y, 0, g);
        }
        if (showLabel) {
            Fonts.drawBorderedString(g, "Đói", pos.x + (sprite.frameWidth / 2) + 0, pos.y, ChatPanel.textColors[0], ChatPanel.textShadowColors[0], 3);
        }
    }

    /**
     * The frame timer is compared with a fresh random threshold of 3 to 8 on each call. In state 0
     * the frame advances once the timer passes that threshold. In state 1 it must also exceed 8,
     * so resting pets animate more slowly. frameIndex cycles 0 to 3 and indexes frameSequence.
     */
    public final void update() {
        frameTimer++;
        if (frameTimer > GameUtils.randomRange(3, 8)) {
            switch (state) {
            case 0:
                frameIndex++;
                frameIndex %= 4;
                frameTimer = 0;
                break;
            case 1:
                if (frameTimer > 8) {
                    frameIndex++;
                    frameIndex %= 4;
                    frameTimer = 0;
                }
                break;
            }
        }
        // Resting: after more than 50 frames, a draw of randomBelow(100) % 10 == 0 keeps the pet
        // resting. Any other draw resumes movement with a new random velocity, and a zero dx is
        // replaced by -1.
        if (state == 1) {
            stateTimer++;
            if (stateTimer > 50) {
                switch (GameUtils.randomBelow(100) % 10) {
                case 0:
                    state = 1;
                    break;
                default:
                    state = 0;
                    pos.dy = GameUtils.randomRange(-1, 1);
                    pos.dx = GameUtils.randomRange(-3, 3);
                    if (pos.dx == 0) {
                        pos.dx = -1;
                    }
                }
                stateTimer = 0;
            }
        }
        // Moving: every 121 frames there is a coin-flip chance of a new random velocity. Every 241
        // frames, randomBelow(100) % 5 == 0 switches to resting.
        if (state == 0) {
            idleTimer++;
            if (idleTimer > 120) {
                switch (GameUtils.randomBelow(100) % 2) {
                case 0:
                    pos.dy = GameUtils.randomRange(-1, 1);
                    pos.dx = GameUtils.randomRange(-3, 3);
                    if (pos.dx == 0) {
                        pos.dx = -1;
                    }
                }
                idleTimer = 0;
            }
            wanderTimer++;
            if (wanderTimer > 240) {
                switch (GameUtils.randomBelow(100) % 5) {
                case 0:
                    state = 1;
                    break;
                }
                wanderTimer = 0;
            }
            // dy may stay zero, but dx is forced non-zero so the pet keeps drifting sideways.
            if (pos.dx == 0) {
                pos.dx = GameUtils.randomRange(-2, 2);
                if (pos.dx == 0) {
                    pos.dx = 1;
                }
            }
            pos.x += pos.dx;
            pos.y += pos.dy;
            // Clamping to -50 and maxX and reversing dx lets a pet travel partly off-screen before
            // it turns around.
            if (pos.x < -50) {
                pos.x = -50;
                pos.dx = -pos.dx;
            }
            if (pos.x > maxX) {
                pos.x = maxX;
                pos.dx = -pos.dx;
            }
            // Vertical range runs from -FarmScreen.maxScrollY to screenHeight. A pet with dy 0 at
            // an edge gets an inward dy from randomBelow(2); otherwise dy is reversed.
            if (pos.y >= GameCanvas.screenHeight) {
                pos.y = GameCanvas.screenHeight;
                if (pos.dy == 0) {
                    pos.dy = -GameUtils.randomBelow(2);
                } else {
                    pos.dy = -pos.dy;
                }
            } else if (pos.y <= -FarmScreen.maxScrollY) {
                pos.y = -FarmScreen.maxScrollY;
                if (pos.dy == 0) {
                    pos.dy = GameUtils.randomBelow(2);
                } else {
                    pos.dy = -pos.dy;
                }
            }
        }
        // Fishing reaction, checked in either state, compares the centre of the float with the
        // centre of the pet. Kinds 8 and -1 chase a target, while kind 9 is not steered here. Any
        // other kind within the float's width of it leaves resting and takes the float's
        // horizontal and vertical sign at speeds 3 and 1, whichever way it faces.
        if (FarmScreen.fishingActive) {
            int x = FarmScreen.fishingFloat.pos.x + (FarmScreen.fishingFloat.width / 2);
            int y = FarmScreen.fishingFloat.pos.y + (FarmScreen.fishingFloat.height / 2);
            int mx = pos.x + (width / 2);
            int my = pos.y + (height / 2);
            if (kind == -1 || kind == 8 || kind == 9) {
                if (kind == 8) {
                    // chase the float until it is reached
                    int dist = (int)Math.sqrt(((mx - x) * (mx - x)) + ((my - y) * (my - y)));
                    // Distance is the integer square root of the summed squared offsets; offsets 6
                    // and 8 give 10, which still counts as not reached. Steering is recomputed
                    // only every fourth frame, once hitCount exceeds 3. dx becomes ±4 unless
                    // within 2 pixels of the target. dy becomes ±4 when within one width
                    // horizontally, otherwise ±2, and 0 within 5 pixels.
                    if (dist >= 10) {
                        hitCount++;
                        if (hitCount > 3) {
                            if (Math.abs(mx - x) > 2) {
                                if (mx > x) {
                                    pos.dx = -4;
                                } else {
                                    pos.dx = 4;
                                }
                            } else {
                                pos.dx = 0;
                            }
                            if (Math.abs(my - y) > 5) {
                                if (Math.abs(mx - x) < width) {
                                    if (my > y) {
                                        pos.dy = -4;
                                    } else {
                                        pos.dy = 4;
                                    }
                                } else if (my > y) {
                                    pos.dy = -2;
                                } else {
                                    pos.dy = 2;
                                }
                            } else {
                                pos.dy = 0;
                            }
                            hitCount = 0;
                        }
                    } else {
                        spawnEffects(1);
                    }
                } else if (kind == -1) {
                    // chase the animal of kind 9 instead of the float
                    FloatingPet bonnie = FarmDataStore.getInstance().findAnimalItem(9);
                    // With no kind-9 animal this pet gets no fishing steering this frame.
                    // Otherwise the same four-frame steering runs toward that animal, and coming
                    // within 10 pixels calls spawnEffects with mode 2.
                    if (bonnie != null) {
                        x = bonnie.pos.x + (bonnie.width / 2);
                        y = bonnie.pos.y + (bonnie.height / 2);
                        mx = pos.x + (width / 2);
                        my = pos.y + (height / 2);
                        int dist = (int)Math.sqrt(((mx - x) * (mx - x)) + ((my - y) * (my - y)));
                        if (dist >= 10) {
                            hitCount++;
                            if (hitCount > 3) {
                                if (Math.abs(mx - x) > 2) {
                                    if (mx > x) {
                                        pos.dx = -4;
                                    } else {
                                        pos.dx = 4;
                                    }
                                } else {
                                    pos.dx = 0;
                                }
                                if (Math.abs(my - y) > 5) {
                                    if (Math.abs(mx - x) < width) {
                                        if (my > y) {
                                            pos.dy = -4;
                                        } else {
                                            pos.dy = 4;
                                        }
                                    } else if (my > y) {
                                        pos.dy = -2;
                                    } else {
                                        pos.dy = 2;
                                    }
                                } else {
                                    pos.dy = 0;
                                }
                                hitCount = 0;
                            }
                        } else {
                            spawnEffects(2);
                        }
                    }
                }
            } else if ((FarmScreen.fishingFloat.direction * direction) > 0) {
                int dist = (int)Math.sqrt(((mx - x) * (mx - x)) + ((my - y) * (my - y)));
                // Contact means the centres are closer than the float's width; the response is the
                // same in both facing branches.
                if (Math.abs(dist) < FarmScreen.fishingFloat.width) {
                    if (state == 1) {
                        state = 0;
                    }
                    if (FarmScreen.fishingFloat.pos.dx > 0) {
                        pos.dx = 3;
                    } else {
                        pos.dx = -3;
                    }
                    if (FarmScreen.fishingFloat.pos.dy > 0) {
                        pos.dy = 1;
                    } else {
                        pos.dy = -1;
                    }
                }
            } else {
                int dist = (int)Math.sqrt(((mx - x) * (mx - x)) + ((my - y) * (my - y)));
                if (Math.abs(dist) < FarmScreen.fishingFloat.width) {
                    if (state == 1) {
                        state = 0;
                    }
                    if (FarmScreen.fishingFloat.pos.dx > 0) {
                        pos.dx = 3;
                    } else {
                        pos.dx = -3;
                    }
                    if (FarmScreen.fishingFloat.pos.dy > 0) {
                        pos.dy = 1;
                    } else {
                        pos.dy = -1;
                    }
                }
            }
        }
        // Facing is derived last from the final dx, so a dx of 0 faces right.
        if (pos.dx < 0) {
            direction = -1;
        } else {
            direction = 1;
        }
    }

    /**
     * Setting state 1 stops this pet's movement, since update moves pets only in state 0; the
     * float's state is set to 1 as well. Four type-0 effects start at rest 18 and 28 pixels around
     * the centre. Three type-3 effects are thrown with horizontal speed from randomBelow(4) and
     * vertical speed from -8 to -5. In mode 2, when a kind-8 animal exists, the kind-9 animal is
     * also set to state 1.
     */
    private void spawnEffects(int mode) {
        FloatingEffect e;
        state = 1;
        FarmScreen.fishingFloat.state = 1;
        e = new FloatingEffect();
        e.start(pos.x + (width / 2) + 18, pos.y + (height / 2), 0, 0, (byte)0);
        e = new FloatingEffect();
        e.start(pos.x + (width / 2) - 18, pos.y + (height / 2), 0, 0, (byte)0);
        e = new FloatingEffect();
        e.start(pos.x + (width / 2), (pos.y + (height / 2)) + 28, 0, 0, (byte)0);
        e = new FloatingEffect();
        e.start(pos.x + (width / 2), (pos.y + (height / 2)) - 28, 0, 0, (byte)0);
        e = new FloatingEffect();
        e.start(pos.x + (width / 2), pos.y + (height / 2), GameUtils.randomBelow(4), GameUtils.randomRange(-8, -5), (byte)3);
        e = new FloatingEffect();
        e.start(pos.x + (width / 2), pos.y + (height / 2), GameUtils.randomBelow(4), GameUtils.randomRange(-8, -5), (byte)3);
        e = new FloatingEffect();
        e.start(pos.x + (width / 2), pos.y + (height / 2), GameUtils.randomBelow(4), GameUtils.randomRange(-8, -5), (byte)3);
        if (mode == 2) {
            FloatingPet dude = FarmDataStore.getInstance().findAnimalItem(8);
            if (dude != null) {
                dude = FarmDataStore.getInstance().findAnimalItem(9);
                dude.state = 1;
            }
        }
    }

    /**
     * Ping-pong frame order 0, 1, 2, 1 for the four values of frameIndex. After clears sets it to
     * null, paint needs this to run again before it can draw.
     */
    public static void cinitclone() {
        frameSequence = (new int[] {
            0, 1, 2, 1
        });

    }

    public static void clears() {
        frameSequence = null;
    }

    /**
     * Holds the top-left position in x, y and the per-frame velocity in dx, dy.
     */
    public Fish pos = new Fish();
    public AnimatedSprite sprite;
    /**
     * Frame counters: stateTimer paces resting, idleTimer paces velocity changes, wanderTimer
     * paces switches to rest, and frameTimer paces animation.
     */
    private short stateTimer;
    private short idleTimer;
    private int frameTimer;
    private int frameIndex;
    private short wanderTimer;
    private int maxX;
    private int direction;
    public boolean showLabel;
    /**
     * 0 means moving and 1 means resting; only state 0 applies velocity and bounds.
     */
    private int state;
    private static int frameSequence[];
    /**
     * Frames counted toward the next steering update while chasing.
     */
    private int hitCount;
    public short happiness;
    public short energy;

    static  {
        // Passes id 12 to Static.regClass and fills frameSequence when the class loads.
        Static.regClass(12);
        cinitclone();
    }
}
