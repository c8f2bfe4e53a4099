/*
 * Replays recorded macro events against the client player held in class_310.method_1551().
 * executeEvent sends each event by its type. KEY events update a shared pressed-key map, and for
 * W, A, S, D, space, left shift or left control they also call applyMovement, which turns that map
 * into the player's field_3913 values. MOUSE_BUTTON events call field_1761 methods according to
 * the kind of field_1765. MOUSE_MOVE events set yaw and pitch. Movement is applied only after
 * setPlaybackActive(true); setPlaybackActive(false) clears the map and zeroes movement.
 */
package net.dalsavio.ghostreplay.playback;

import java.util.HashMap;
import java.util.Map;

import net.dalsavio.ghostreplay.macro.MacroManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class InputPlayback {
    /**
     * Read once when the class loads, so every method shares this single instance.
     */
    private static final class_310 client = class_310.method_1551();

    /**
     * Gates applyMovement only; key, mouse and rotation events are still processed while it is
     * false.
     */
    private static boolean isPlaybackActive = false;
    // Track pressed keys manually for movement vectors
    private static final Map<Integer, Boolean> activeKeys = new HashMap<>();
    /**
     * Holds the shift state from the last applyMovement run, so isSneaking reports replayed input
     * rather than the physical key.
     */
    private static boolean currentlySneaking = false;

    public static void executeEvent(MacroManager.MacroEvent event) {
        class_746 player = client.field_1724;
        // With no player the whole event is dropped, including its key-state update.
        if (player == null) return;

        switch (event.type) {
            case "KEY":
                handleKey(event.keyOrButton, event.action);
                // Any other key is still recorded in activeKeys but does not trigger movement
                // until one of these keys arrives.
                if (event.keyOrButton == GLFW.GLFW_KEY_W || event.keyOrButton == GLFW.GLFW_KEY_A
                        || event.keyOrButton == GLFW.GLFW_KEY_S || event.keyOrButton == GLFW.GLFW_KEY_D
                        || event.keyOrButton == GLFW.GLFW_KEY_SPACE || event.keyOrButton == GLFW.GLFW_KEY_LEFT_SHIFT
                        || event.keyOrButton == GLFW.GLFW_KEY_LEFT_CONTROL) {
                    applyMovement();
                }
                break;
            case "MOUSE_BUTTON":
                handleMouseButton(event.keyOrButton, event.action);
                break;
            case "MOUSE_MOVE":
                // A zero yaw and pitch pair means no rotation was recorded
                if (event.yaw != 0 || event.pitch != 0) {
                    player.method_36456(event.yaw);
                    player.method_36457(event.pitch);
                }
                break;
        }
    }

    private static void handleKey(int key, int action) {
        // REPEAT counts as held, so a repeat without an earlier PRESS still marks the key down.
        if (action == GLFW.GLFW_PRESS || action == GLFW.GLFW_REPEAT) {
            activeKeys.put(key, true);
        } else if (action == GLFW.GLFW_RELEASE) {
            activeKeys.put(key, false);
        }
    }

    private static void handleMouseButton(int button, int action) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1761 == null) return;

        // Only presses act; mouse releases and repeats are ignored.
        if (action == GLFW.GLFW_PRESS) {
            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                if (client.field_1765 != null) {
                    if (client.field_1765.method_17783() == class_239.class_240.field_1332) {
                        // The cast relies on the field_1332 type check above; field_1331 targets
                        // take the other branch.
                        class_3965 blockHit = (class_3965) client.field_1765;
                        client.field_1761.method_2910(blockHit.method_17777(), blockHit.method_17780());
                        player.method_6104(class_1268.field_5808);
                    } else if (client.field_1765.method_17783() == class_239.class_240.field_1331) {
                        client.field_1761.method_2918(player, client.field_1692);
                        player.method_6104(class_1268.field_5808);
                    }
                }
            } else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                System.out.println("[InputPlayback] RIGHT CLICK - Target: " + client.field_1765);

                // With no target, or a target of neither kind, control falls through to the
                // item-use call below.
                if (client.field_1765 != null) {
                    if (client.field_1765.method_17783() == class_239.class_240.field_1332) {
                        class_3965 blockHit = (class_3965) client.field_1765;

                        class_1269 result = client.field_1761.method_2896(
                                player,
                                class_1268.field_5808,
                                blockHit
                        );

                        // Kolla om placering lyckades
                        if (result.method_23665()) {
                            player.method_6104(class_1268.field_5808);
                            return;
                        }
                    } else if (client.field_1765.method_17783() == class_239.class_240.field_1331) {
                        class_3966 entityHit = (class_3966) client.field_1765;
                        class_1269 result = client.field_1761.method_2905(
                                player,
                                entityHit.method_17782(),
                                class_1268.field_5808
                        );
                        if (result.method_23665()) {
                            player.method_6104(class_1268.field_5808);
                            return;
                        }
                    }
                }

                // Annars försök item use (ex: mat, pil)
                class_1269 itemResult = client.field_1761.method_2919(player, class_1268.field_5808);
                if (itemResult.method_23665()) {
                    player.method_6104(class_1268.field_5808);
                }
            }
        }
    }

    public static void applyMovement() {
        class_746 player = client.field_1724;
        // Returns early before playback is activated, although key state keeps accumulating in
        // activeKeys.
        if (player == null || !isPlaybackActive || player.field_3913 == null) return;

        // Map macro recording movements directly into the client input
        boolean forward = isKeyPressed(GLFW.GLFW_KEY_W);
        boolean backward = isKeyPressed(GLFW.GLFW_KEY_S);
        boolean left = isKeyPressed(GLFW.GLFW_KEY_A);
        boolean right = isKeyPressed(GLFW.GLFW_KEY_D);
        boolean jump = isKeyPressed(GLFW.GLFW_KEY_SPACE);
        boolean sneak = isKeyPressed(GLFW.GLFW_KEY_LEFT_SHIFT);
        boolean sprint = isKeyPressed(GLFW.GLFW_KEY_LEFT_CONTROL);

        // Updated before the player calls, so isSneaking matches what is applied here.
        currentlySneaking = sneak;

        player.method_5660(sneak);

        // Forward wins over backward: with W and S both held the value is 1.0.
        player.field_3913.field_3905=forward?1.0F:backward?-1.0F:0.0F;
        // Opposite keys cancel: A and D together give 1.0 + -1.0 = 0.0.
        player.field_3913.field_3907=(left?1.0F:0.0F)+(right?-1.0F:0.0F);

        // method_6043 runs only while method_24828 is true, on any call where space is held.
        if (jump && player.method_24828()) player.method_6043();

        // Sprint held without forward leaves sprint state unchanged, because neither branch runs.
        if (sprint && forward) {
            player.method_5728(true);
        } else if (!sprint) {
            player.method_5728(false);
        }
    }

    private static boolean isKeyPressed(int key) {
        // Keys never seen read as not pressed.
        return activeKeys.getOrDefault(key, false);
    }

    public static void setPlaybackActive(boolean active) {
        isPlaybackActive = active;
        if (!active) {
            // Clearing keeps held keys from one run out of the next.
            activeKeys.clear();
            currentlySneaking = false;
            // The player state is reset only when a player and field_3913 exist; otherwise only
            // the local fields are reset.
            if (client.field_1724 != null && client.field_1724.field_3913 != null) {
                client.field_1724.field_3913.field_3905 = 0.0f;
                client.field_1724.field_3913.field_3907 = 0.0f;
                client.field_1724.method_5660(false);
                client.field_1724.method_5728(false);
            }
        }
    }

    // ─── API METHODS ────────────────────────────────────────────────────────────

    public static boolean isPlaybackActive() {
        return isPlaybackActive;
    }

    public static boolean isSneaking() {
        // Säkerställ att vi läser executorns faktiska Shift-status snarare än användarens fysiska knapp
        return currentlySneaking;
    }
}
