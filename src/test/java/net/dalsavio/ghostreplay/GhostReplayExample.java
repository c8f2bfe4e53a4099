package net.dalsavio.ghostreplay;

import java.io.File;
import java.nio.file.Files;

import net.dalsavio.ghostreplay.macro.MacroManager;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * Plays one session on the stand-in of Minecraft and Fabric as a user would: W held, a turn and a
 * left click on a block are recorded, saved, loaded in the macro list and played back. The game
 * folder is the first argument, else run/.
 */
public class GhostReplayExample {
    private static class_310 client;
    private static class_746 player;
    private static int chatShown;
    private static int callsShown;

    public static void main(String[] args) throws Exception {
        client = GameHost.start(new File(args.length > 0 ? args[0] : "run"));
        player = GameHost.player;
        client.field_1765 = new class_3965(new class_2338(3, 64, -2), class_2350.UP);
        System.out.println("== the block in the crosshair: " + client.field_1765);

        // The recorder has recorded since the client started, so the first R stops it.
        step("R", () -> GameHost.press(GLFW.GLFW_KEY_R));
        step("click Discard", () -> GameHost.click("Discard"));
        step("R", () -> GameHost.press(GLFW.GLFW_KEY_R));
        step("W held for 4 ticks", () -> GameHost.key(GLFW.GLFW_KEY_W, GLFW.GLFW_PRESS));
        for (int i = 0; i < 3; i++) {
            tick();
        }
        step("W released", () -> GameHost.key(GLFW.GLFW_KEY_W, GLFW.GLFW_RELEASE));
        step("turn to yaw 90, pitch 15, and move the mouse", () -> {
            player.method_36456(90f);
            player.method_36457(15f);
            GameHost.move(300, 140);
        });
        step("left click", () -> GameHost.click(GLFW.GLFW_MOUSE_BUTTON_LEFT));
        step("R", () -> GameHost.press(GLFW.GLFW_KEY_R));
        step("name typed: walk, then Enter", () -> {
            for (int i = 0; i < 8; i++) {
                GameHost.press(GLFW.GLFW_KEY_BACKSPACE);
            }
            GameHost.type("walk");
            GameHost.press(GLFW.GLFW_KEY_ENTER);
        });
        File saved = new File(client.field_1697, "ghostreplay/macros/walk.json");
        System.out.println("   saved " + saved + ":\n" + Files.readString(saved.toPath()));
        step("G", () -> GameHost.press(GLFW.GLFW_KEY_G));
        step("click the row walk", () -> GameHost.clickRow("walk"));
        step("click Load", () -> GameHost.click("Load"));
        step("click Close", () -> GameHost.click("Close"));

        player.method_36456(0f);
        player.method_36457(0f);
        System.out.println("== the player looks back to yaw 0, pitch 0");
        callsShown = client.field_1761.calls.size();
        step("P", () -> GameHost.press(GLFW.GLFW_KEY_P));
        showPlayer();
        while (MacroManager.isPlaying()) {
            tick();
            showPlayer();
        }
    }

    private static void step(String what, Runnable input) throws InterruptedException {
        System.out.println("== " + what);
        input.run();
        tick();
        while (chatShown < player.messages.size()) {
            System.out.println("   chat: " + player.messages.get(chatShown++));
        }
        if (client.field_1755 != null) {
            System.out.println("   screen " + client.field_1755.getClass().getSimpleName() + ": " + GameHost.screenText());
        }
    }

    private static void tick() throws InterruptedException {
        Thread.sleep(50);
        GameHost.tick();
    }

    private static void showPlayer() {
        System.out.printf("   tick: forward %.1f, sideways %.1f, yaw %.1f, pitch %.1f, sneaking %b, sprinting %b, calls %s%n",
                player.field_3913.field_3905, player.field_3913.field_3907, player.method_36454(), player.method_36455(),
                GameHost.sneaking(), player.sprinting, client.field_1761.calls.subList(callsShown, client.field_1761.calls.size()));
        callsShown = client.field_1761.calls.size();
    }
}
