/*
 * Client entry point: prints a startup banner, initializes InputRecorder, registers the key
 * bindings, and hooks a HUD render callback that passes System.nanoTime() to
 * MacroManager.updatePlayback each time the HUD renders.
 */
package net.dalsavio.ghostreplay;

import net.dalsavio.ghostreplay.input.InputRecorder;
import net.dalsavio.ghostreplay.macro.MacroManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class GhostReplayClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        System.out.println("[GhostReplay] Initializing Ghost Replay Mod...");
        // Inicializar grabador de input
        InputRecorder.init();
        
        // Inicializar keybinds
        KeybindManager.register();

        // Register HUD rendering callback for playback updates
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            // This drives playback alongside the no-argument updatePlayback call in
            // KeybindManager's tick handler, passing a nanosecond timestamp on each HUD render.
            MacroManager.updatePlayback(System.nanoTime()); // For higher precision
        });

        System.out.println("[GhostReplay] Ghost Replay mod loaded successfully!");
        // These key letters are plain text and must be kept in step with the GLFW keys chosen in
        // KeybindManager.
        System.out.println("[GhostReplay] Press G to open macro GUI");
        System.out.println("[GhostReplay] Press R to start/stop recording");
        System.out.println("[GhostReplay] Press P to play loaded macro");
    }
}
