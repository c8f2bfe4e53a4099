/*
 * Registers three key bindings through Fabric's KeyBindingHelper and an end-of-client-tick handler
 * that acts on their presses and then calls MacroManager.updatePlayback(). G opens MacroScreen; R
 * toggles recording in InputRecorder and, when stopping with events, opens SaveMacroScreen; P
 * starts or stops playback of the macro MacroManager has loaded. Chat feedback is sent only while
 * client.field_1724 is not null, so presses with no player give no message but still change state.
 */
package net.dalsavio.ghostreplay;

import net.dalsavio.ghostreplay.gui.MacroScreen;
import net.dalsavio.ghostreplay.gui.SaveMacroScreen;
import net.dalsavio.ghostreplay.input.InputRecorder;
import net.dalsavio.ghostreplay.macro.MacroManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class KeybindManager {
    /**
     * These stay null until register() runs; handleKeybinds dereferences all three without checks.
     */
    private static class_304 openGuiKey;
    private static class_304 toggleRecordingKey;
    private static class_304 playMacroKey;

    /**
     * Must run before any tick uses the fields: the three bindings are assigned first and only
     * then is the tick handler registered.
     */
    public static void register() {
        // Registrar keybinds
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.ghostreplay.open_gui",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_G,
            "category.ghostreplay"
        ));

        toggleRecordingKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.ghostreplay.toggle_recording",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_R,
            "category.ghostreplay"
        ));

        playMacroKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.ghostreplay.play_macro",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_P,
            "category.ghostreplay"
        ));

        // Registrar tick event para manejar las teclas
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Keys are handled before the playback update, so a start or stop from P takes effect
            // before this tick's updatePlayback call.
            handleKeybinds(client);
            // Actualizar playback de macros en cada tick
            MacroManager.updatePlayback();
        });

        // The printed letters must match the GLFW constants passed above.
        System.out.println("[GhostReplay] Keybinds registered:");
        System.out.println("  - Open GUI: G");
        System.out.println("  - Toggle Recording: R");
        System.out.println("  - Play Macro: P");
    }

    /**
     * Each while loop runs its body once per true return of method_1436, so two true returns for R
     * in one tick start and then stop a recording in that same tick.
     */
    private static void handleKeybinds(class_310 client) {
        while (openGuiKey.method_1436()) {
            client.method_1507(new MacroScreen());
        }

        while (toggleRecordingKey.method_1436()) {
            // stopRecording runs before getEvents is checked, so the choice between the save
            // screen and the message uses the finished recording.
            if (InputRecorder.isRecording()) {
                InputRecorder.stopRecording();
                // Abrir dialog para guardar macro con la secuencia de teclas
                if (!InputRecorder.getEvents().isEmpty()) {
                    // Only a non-empty recording reaches the save dialog; an empty one produces
                    // just the red message and no screen.
                    client.method_1507(new SaveMacroScreen());
                } else {
                    // Si no se grabaron eventos, mostrar mensaje
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(
                            class_2561.method_43470("§c[GhostReplay] No events recorded!"),
                            false
                        );
                    }
                }
            } else {
                InputRecorder.startRecording();
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                        class_2561.method_43470("§a[GhostReplay] Recording started!"),
                        false
                    );
                }
            }
        }

        while (playMacroKey.method_1436()) {
            // With no loaded macro, P never starts playback and only reports the missing macro.
            if (MacroManager.getLoadedMacro() != null) {
                // P toggles: a press while playing stops playback instead of restarting it.
                if (!MacroManager.isPlaying()) {
                    MacroManager.startPlayback();
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(
                            class_2561.method_43470("§a[GhostReplay] Playing: " + MacroManager.getLoadedMacro().name),
                            false
                        );
                    }
                } else {
                    MacroManager.stopPlayback();
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(
                            class_2561.method_43470("§c[GhostReplay] Playback stopped"),
                            false
                        );
                    }
                }
            } else {
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                        class_2561.method_43470("§c[GhostReplay] No macro loaded!"),
                        false
                    );
                }
            }
        }
    }
}
