package net.dalsavio.ghostreplay;

import static net.dalsavio.ghostreplay.GameHost.client;
import static net.dalsavio.ghostreplay.GameHost.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.dalsavio.ghostreplay.macro.MacroManager;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_744;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PlaybackTest {
    private static final int PRESS = GLFW.GLFW_PRESS;
    private static final int RELEASE = GLFW.GLFW_RELEASE;
    /** An event long after the others, so that playback is still on while they are checked. */
    private static final String LATER = event(100, "KEY", GLFW.GLFW_KEY_F1, PRESS);

    private long startedAfter;
    private long startedBefore;
    private class_744 input;

    @BeforeEach
    void stopAll() {
        GameHost.start().method_1507(null);
        MacroManager.unloadMacro();
        input = player.field_3913;
    }

    /** An event due at tick + sub-tick offset, in the saved macro's JSON form. */
    private static String event(double due, String type, int keyOrButton, int action) {
        return String.format("{\"tick\": %d, \"subTickOffset\": %s, \"type\": \"%s\", \"keyOrButton\": %d, \"action\": %d}",
                (long) due, due - Math.floor(due), type, keyOrButton, action);
    }

    private static String move(double due, float yaw, float pitch) {
        return event(due, "MOUSE_MOVE", 0, 0).replace("}", ", \"yaw\": " + yaw + ", \"pitch\": " + pitch + "}");
    }

    private static void load(String... events) throws Exception {
        Path file = client.field_1697.toPath().resolve("ghostreplay/macros/playback.json");
        Files.writeString(file, "{\"name\": \"playback\", \"events\": [" + String.join(",", events) + "]}");
        assertTrue(MacroManager.loadMacro("playback"));
    }

    private void play(String... events) throws Exception {
        load(events);
        startedBefore = System.nanoTime();
        MacroManager.startPlayback();
        startedAfter = System.nanoTime();
    }

    /** An update when at least this many ticks have passed since the start. */
    private void atLeast(double ticks) {
        MacroManager.updatePlayback(startedAfter + (long) (ticks * 50_000_000));
    }

    /** An update when at most this many ticks have passed since the start. */
    private void atMost(double ticks) {
        MacroManager.updatePlayback(startedBefore + (long) (ticks * 50_000_000));
    }

    @Test
    void playKeyNeedsALoadedMacroThenStartsAndStops() throws Exception {
        GameHost.press(GLFW.GLFW_KEY_P);
        GameHost.tick();
        assertEquals("§c[GhostReplay] No macro loaded!", GameHost.lastMessage());

        load(LATER);
        GameHost.press(GLFW.GLFW_KEY_P);
        GameHost.tick();
        assertEquals("§a[GhostReplay] Playing: playback", GameHost.lastMessage());
        assertTrue(MacroManager.isPlaying());

        GameHost.press(GLFW.GLFW_KEY_P);
        GameHost.tick();
        assertEquals("§c[GhostReplay] Playback stopped", GameHost.lastMessage());
        assertFalse(MacroManager.isPlaying());
    }

    @Test
    void eventsFireOnceTheirTickAndOffsetAreDueSeveralInOneUpdate() throws Exception {
        player.method_36456(0f);
        play(event(0.5, "KEY", GLFW.GLFW_KEY_W, PRESS), event(1.25, "KEY", GLFW.GLFW_KEY_D, PRESS), move(1.25, 30f, 5f), LATER);
        atMost(0.45);
        assertEquals(0f, input.field_3905);
        atLeast(0.5);
        assertEquals(1f, input.field_3905);
        atMost(1.2);
        assertEquals(0f, input.field_3907);
        atLeast(1.25);
        assertEquals(-1f, input.field_3907);
        assertEquals(30f, player.method_36454());
    }

    @Test
    void movementKeysSetInputJumpSneakAndSprintThenPlaybackEndsAndResets() throws Exception {
        int jumps = player.jumps;
        play(event(0, "KEY", GLFW.GLFW_KEY_W, PRESS), event(1, "KEY", GLFW.GLFW_KEY_S, PRESS),
                event(2, "KEY", GLFW.GLFW_KEY_W, RELEASE), event(3, "KEY", GLFW.GLFW_KEY_A, PRESS),
                event(4, "KEY", GLFW.GLFW_KEY_D, PRESS), event(5, "KEY", GLFW.GLFW_KEY_A, RELEASE),
                event(6, "KEY", GLFW.GLFW_KEY_LEFT_CONTROL, PRESS), event(7, "KEY", GLFW.GLFW_KEY_W, PRESS),
                event(8, "KEY", GLFW.GLFW_KEY_SPACE, PRESS), event(9, "KEY", GLFW.GLFW_KEY_LEFT_SHIFT, PRESS),
                event(10, "KEY", GLFW.GLFW_KEY_LEFT_CONTROL, RELEASE), LATER);
        // forward, sideways, sprinting after each tick's event
        List<String> expected = List.of("1.0 0.0 false", "1.0 0.0 false", "-1.0 0.0 false", "-1.0 1.0 false",
                "-1.0 0.0 false", "-1.0 -1.0 false", "-1.0 -1.0 false", "1.0 -1.0 true");
        for (int tick = 0; tick < expected.size(); tick++) {
            atLeast(tick + 0.5);
            assertEquals(expected.get(tick), input.field_3905 + " " + input.field_3907 + " " + player.sprinting, "tick " + tick);
        }
        atLeast(8.5);
        assertEquals(jumps + 1, player.jumps);
        player.onGround = false;
        atLeast(9.5);
        assertEquals(jumps + 1, player.jumps);
        assertTrue(player.method_5715() && GameHost.sneaking());
        atLeast(10.5);
        assertFalse(player.sprinting);

        atLeast(100.5);
        assertFalse(MacroManager.isPlaying());
        assertEquals("0.0 0.0 false false", input.field_3905 + " " + input.field_3907 + " " + player.method_5715() + " " + GameHost.sneaking());
        player.onGround = true;
    }

    @Test
    void clicksAttackOrUseTheTargetOrElseTheItemAndMovesTurnUnlessBothZero() throws Exception {
        class_3965 block = new class_3965(new class_2338(1, 2, 3), class_2350.UP);
        class_1297 entity = new class_1297();
        client.field_1692 = entity;
        List<String> calls = client.field_1761.calls;
        calls.clear();
        int swings = player.swings;
        play(event(0, "MOUSE_BUTTON", GLFW.GLFW_MOUSE_BUTTON_LEFT, PRESS), event(1, "MOUSE_BUTTON", GLFW.GLFW_MOUSE_BUTTON_LEFT, RELEASE),
                event(2, "MOUSE_BUTTON", GLFW.GLFW_MOUSE_BUTTON_LEFT, PRESS), event(3, "MOUSE_BUTTON", GLFW.GLFW_MOUSE_BUTTON_RIGHT, PRESS),
                event(4, "MOUSE_BUTTON", GLFW.GLFW_MOUSE_BUTTON_RIGHT, PRESS), move(5, 40f, 10f), move(6, 0f, 0f),
                event(7, "MOUSE_BUTTON", GLFW.GLFW_MOUSE_BUTTON_RIGHT, PRESS), LATER);
        client.field_1765 = block;
        atLeast(1.5);
        client.field_1765 = new class_3966(entity);
        atLeast(3.5);
        client.field_1765 = block;
        atLeast(6.5);
        client.field_1765 = null;
        atLeast(7.5);
        assertEquals(List.of("attackBlock " + block.method_17777() + " UP", "attackEntity " + entity,
                "interactEntity " + entity, "interactBlock " + block.method_17777() + " UP", "interactItem field_5808"), calls);
        assertEquals(swings + 4, player.swings);
        assertEquals("40.0 10.0", player.method_36454() + " " + player.method_36455());
    }

    @Test
    void playbackMixinsActOnlyWhilePlaying() throws Exception {
        input.field_3905 = 0.5f;
        player.method_5660(true);
        GameHost.playerTickHead();
        assertEquals(0.5f, input.field_3905);
        assertFalse(GameHost.inputTickCancelled());
        assertTrue(GameHost.sneaking());

        play(event(0, "KEY", GLFW.GLFW_KEY_W, PRESS), event(0, "KEY", GLFW.GLFW_KEY_LEFT_SHIFT, PRESS), LATER);
        atLeast(0.5);
        input.field_3905 = 0f;
        GameHost.playerTickHead();
        assertEquals(1f, input.field_3905);
        assertTrue(GameHost.inputTickCancelled());
        player.method_5660(false);
        assertTrue(GameHost.sneaking());
    }
}
