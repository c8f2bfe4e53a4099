/*
 * Collects keyboard, mouse-button and mouse-move events into a static in-memory list. Each event
 * is stamped with a client tick count and a fractional position within that tick. init registers a
 * start-of-tick listener that advances currentTick and captures tickStartTime. Each record method
 * measures its nanoTime argument against that start, so callers must pass readings from the same
 * System.nanoTime clock. The recording flag gates every record call, and getEvents hands a copy to
 * MacroManager for saving.
 */
package net.dalsavio.ghostreplay.input;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class InputRecorder {
    /**
     * Events are held in arrival order, which MacroManager's playback loop depends on. The list is
     * cleared by init and startRecording.
     */
    private static final List<InputEvent> events = new ArrayList<>();
    private static long currentTick = 0;
    /**
     * Zero means no tick has started yet, and calculateSubTickOffset then returns 0.
     */
    private static long tickStartTime = 0; // Время начала текущего тика в наносекундах
    /**
     * Starts true, so events are captured as soon as record calls arrive, even before
     * startRecording is called.
     */
    private static boolean recording = true;

    /**
     * Resets the list and tick counter, then registers the listener. It leaves the recording flag
     * and tickStartTime as they were.
     */
    public static void init() {
        events.clear();
        currentTick = 0;
        
        // Отслеживаем начало каждого тика
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            // The tick is incremented before tickStartTime is set. Events arriving in this tick
            // therefore carry the new number and an offset measured from this same moment.
            currentTick++;
            tickStartTime = System.nanoTime();
        });
        
        System.out.println("[GhostReplay] InputRecorder initialized and recording started!");
    }

    /**
     * Key and mouse-button events carry zero deltas and no camera data.
     */
    public static void recordKey(long nanoTime, int keyCode, int action) {
        if (!recording) return;
        
        double subTickOffset = calculateSubTickOffset(nanoTime);
        events.add(new InputEvent(currentTick, subTickOffset, EventType.KEY, keyCode, action, 0, 0));
    }

    public static void recordMouseButton(long nanoTime, int button, int action) {
        if (!recording) return;
        
        double subTickOffset = calculateSubTickOffset(nanoTime);
        events.add(new InputEvent(currentTick, subTickOffset, EventType.MOUSE_BUTTON, button, action, 0, 0));
    }

    /**
     * Besides the raw deltas, each move stores the absolute angle read via method_36454 and
     * method_36455 as yaw and pitch. Both stay 0 when mc.field_1724 is null.
     */
    public static void recordMouseMove(long nanoTime, double deltaX, double deltaY) {
        if (!recording) return;
        
        double subTickOffset = calculateSubTickOffset(nanoTime);
        // Записываем текущие yaw/pitch игрока
        class_310 mc = class_310.method_1551();
        float yaw = 0f;
        float pitch = 0f;
        if (mc.field_1724 != null) {
            yaw = mc.field_1724.method_36454();
            pitch = mc.field_1724.method_36455();
        }
        events.add(new InputEvent(currentTick, subTickOffset, EventType.MOUSE_MOVE, 0, 0, deltaX, deltaY, new CameraData(yaw, pitch)));
    }
    
    /**
     * Divides the elapsed nanoseconds by the 50 ms tick length. An event 25,000,000 ns after tick
     * start gets 0.5. The result is not clamped, so a 75,000,000 ns gap gives 1.5.
     */
    private static double calculateSubTickOffset(long nanoTime) {
        if (tickStartTime == 0) return 0.0;
        
        long nanosSinceTickStart = nanoTime - tickStartTime;
        // Minecraft tick = 50ms = 50,000,000 наносекунд
        return nanosSinceTickStart / 50_000_000.0;
    }

    /**
     * Returns a new list, so later recording or clearing does not change what the caller holds.
     */
    public static List<InputEvent> getEvents() {
        return new ArrayList<>(events);
    }

    /**
     * Clears earlier events but not currentTick, so ticks keep counting from client start.
     * MacroManager.Macro later rebases them to zero.
     */
    public static void startRecording() {
        recording = true;
        events.clear();
        System.out.println("[GhostReplay] Recording started!");
    }

    /**
     * Events are kept, so they can still be saved after stopping.
     */
    public static void stopRecording() {
        recording = false;
        System.out.println("[GhostReplay] Recording stopped! Total events: " + events.size());
    }

    public static boolean isRecording() {
        return recording;
    }

    public static long getCurrentTick() {
        return currentTick;
    }

    @Environment(EnvType.CLIENT)
    public enum EventType {
        KEY,
        MOUSE_BUTTON,
        MOUSE_MOVE
    }

    @Environment(EnvType.CLIENT)
    public static class CameraData {
        public final float yaw;
        public final float pitch;
        
        public CameraData(float yaw, float pitch) {
            this.yaw = yaw;
            this.pitch = pitch;
        }
        
        @Override
        public String toString() {
            return String.format("Camera(yaw=%.2f, pitch=%.2f)", yaw, pitch);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class InputEvent {
        public final long tick;
        public final double subTickOffset; // 0.0 - 1.0, позиция внутри тика
        public final EventType type;
        public final int keyOrButton;
        public final int action;
        public final double deltaX;
        public final double deltaY;
        public final CameraData camera;

        /**
         * Leaves camera null, which toString prints as an empty string.
         */
        public InputEvent(long tick, double subTickOffset, EventType type, int keyOrButton, int action, double deltaX, double deltaY) {
            this(tick, subTickOffset, type, keyOrButton, action, deltaX, deltaY, null);
        }
        
        public InputEvent(long tick, double subTickOffset, EventType type, int keyOrButton, int action, double deltaX, double deltaY, CameraData camera) {
            this.tick = tick;
            this.subTickOffset = subTickOffset;
            this.type = type;
            this.keyOrButton = keyOrButton;
            this.action = action;
            this.deltaX = deltaX;
            this.deltaY = deltaY;
            this.camera = camera;
        }

        @Override
        public String toString() {
            return String.format("Tick %d + %.4f: %s [key=%d, action=%d, delta=(%.2f, %.2f)] %s", 
                tick, subTickOffset, type, keyOrButton, action, deltaX, deltaY, camera != null ? camera : "");
        }
    }
}
