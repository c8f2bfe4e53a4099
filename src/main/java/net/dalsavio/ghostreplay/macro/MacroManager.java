/*
 * Stores recorded input as named JSON macros under a ghostreplay/macros directory and replays a
 * loaded macro against elapsed wall-clock time. saveMacro turns InputRecorder's event copy into a
 * Macro, and loadMacro reads one back into the shared loadedMacro slot. startPlayback then
 * switches InputPlayback into playback mode. updatePlayback must be called repeatedly: each call
 * hands every event that has come due to InputPlayback.executeEvent, and playback stops after the
 * last event. All playback state is static and shared across these methods.
 */
package net.dalsavio.ghostreplay.macro;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.dalsavio.ghostreplay.input.InputRecorder;
import net.dalsavio.ghostreplay.playback.InputPlayback;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class MacroManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, relative to the directory held in field_1697.
     */
    private static final Path MACROS_DIR = class_310.method_1551().field_1697.toPath().resolve("ghostreplay/macros");
    
    private static Macro loadedMacro = null;
    private static boolean isPlaying = false;
    /**
     * Index of the next event to dispatch; every event before it has already been executed.
     */
    private static int playbackIndex = 0;
    /**
     * Zero means no start time is fixed yet, and the next updatePlayback call anchors it.
     */
    private static long playbackStartNano = 0L;

    static {
        // A failure here is only logged; later saves and listings then fail with their own
        // IOException and return false or an empty list.
        try {
            Files.createDirectories(MACROS_DIR);
        } catch (IOException e) {
            System.err.println("[GhostReplay] Failed to create macros directory: " + e.getMessage());
        }
    }

    /**
     * Returns false after logging for a null or blank name or an empty recording. Only the file
     * name is sanitized, so 'a b' and 'a_b' both write a_b.json and the later save overwrites the
     * earlier one. The unsanitized name is stored inside the JSON.
     */
    public static boolean saveMacro(String name) {
        if (name == null || name.trim().isEmpty()) {
            System.err.println("[GhostReplay] Cannot save macro with empty name");
            return false;
        }

        List<InputRecorder.InputEvent> events = InputRecorder.getEvents();
        if (events.isEmpty()) {
            System.err.println("[GhostReplay] No events to save");
            return false;
        }

        Macro macro = new Macro(name, events);
        Path macroFile = MACROS_DIR.resolve(sanitizeFilename(name) + ".json");

        try (Writer writer = new FileWriter(macroFile.toFile())) {
            GSON.toJson(macro, writer);
            System.out.println("[GhostReplay] Saved macro: " + name + " (" + events.size() + " events)");
            return true;
        } catch (IOException e) {
            System.err.println("[GhostReplay] Failed to save macro: " + e.getMessage());
            return false;
        }
    }

    /**
     * loadedMacro is replaced only on success, so a failed load keeps the previously loaded macro.
     */
    public static boolean loadMacro(String name) {
        Path macroFile = MACROS_DIR.resolve(sanitizeFilename(name) + ".json");
        
        if (!Files.exists(macroFile)) {
            System.err.println("[GhostReplay] Macro not found: " + name);
            return false;
        }

        try (Reader reader = new FileReader(macroFile.toFile())) {
            Macro macro = GSON.fromJson(reader, Macro.class);
            // Gson returns null for an empty file, so null is turned into a parse error and
            // follows the same failure path.
            if (macro == null) throw new JsonParseException("empty file");
            loadedMacro = macro;
            System.out.println("[GhostReplay] Loaded macro: " + loadedMacro.name + " (" + loadedMacro.events.size() + " events)");
            return true;
        } catch (IOException | JsonParseException e) {
            System.err.println("[GhostReplay] Failed to load macro: " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns file names minus the five-character .json suffix. These are sanitized names, which
     * loadMacro accepts unchanged because sanitizing them again changes nothing. On an I/O error
     * it returns whatever was collected, possibly nothing.
     */
    public static List<String> listMacros() {
        List<String> macros = new ArrayList<>();
        try (Stream<Path> files = Files.list(MACROS_DIR)) {
            files
                 .filter(path -> path.toString().endsWith(".json"))
                 .forEach(path -> {
                     String filename = path.getFileName().toString();
                     macros.add(filename.substring(0, filename.length() - 5)); // Remove .json
                 });
        } catch (IOException e) {
            System.err.println("[GhostReplay] Failed to list macros: " + e.getMessage());
        }
        return macros;
    }

    /**
     * Returns true even if no file existed. The loaded macro is cleared only when its stored name
     * equals the argument exactly.
     */
    public static boolean deleteMacro(String name) {
        Path macroFile = MACROS_DIR.resolve(sanitizeFilename(name) + ".json");
        try {
            Files.deleteIfExists(macroFile);
            System.out.println("[GhostReplay] Deleted macro: " + name);
            if (loadedMacro != null && loadedMacro.name.equals(name)) {
                loadedMacro = null;
            }
            return true;
        } catch (IOException e) {
            System.err.println("[GhostReplay] Failed to delete macro: " + e.getMessage());
            return false;
        }
    }

    /**
     * Refuses when nothing is loaded or playback is already running. Otherwise it rewinds to the
     * first event and anchors the clock at the current time.
     */
    public static void startPlayback() {
        if (loadedMacro == null) {
            System.err.println("[GhostReplay] No macro loaded");
            return;
        }

        if (isPlaying) {
            System.err.println("[GhostReplay] Already playing a macro");
            return;
        }

        isPlaying = true;
        playbackIndex = 0;
        playbackStartNano = System.nanoTime();
        
        // Включаем режим воспроизведения в InputPlayback
        InputPlayback.setPlaybackActive(true);
        
        System.out.println("[GhostReplay] Started playback: " + loadedMacro.name);
    }

    /**
     * Also called by updatePlayback on completion and by unloadMacro. It keeps loadedMacro, so
     * startPlayback can replay the same macro.
     */
    public static void stopPlayback() {
        isPlaying = false;
        playbackIndex = 0;
        playbackStartNano = 0L;
        
        // Отключаем режим воспроизведения в InputPlayback
        InputPlayback.setPlaybackActive(false);
        
        System.out.println("[GhostReplay] Stopped playback");
    }

    public static void updatePlayback() {
        updatePlayback(System.nanoTime());
    }

    public static void updatePlayback(long nowNano) {
        if (!isPlaying || loadedMacro == null) return;

        // Если еще не стартовали (может быть после сброса), фиксируем время старта
        if (playbackStartNano == 0L) {
            playbackStartNano = nowNano;
        }

        // For example, 137,500,000 ns after start gives 2.75 ticks, so fullTicks is 2 and
        // partialTick is 0.75.
        double elapsedTicks = (nowNano - playbackStartNano) / 50_000_000.0; // 50ms per Minecraft tick
        // The clamp covers a nowNano earlier than the anchor.
        if (elapsedTicks < 0) elapsedTicks = 0.0;

        long fullTicks = (long) Math.floor(elapsedTicks);
        double partialTick = elapsedTicks - fullTicks;

        // One call dispatches every due event, so a late call catches up on several at once.
        // Because the loop stops at the first event not yet due, events must be in nondecreasing
        // time order, as recording order provides.
        while (playbackIndex < loadedMacro.events.size()) {
            MacroEvent event = loadedMacro.events.get(playbackIndex);

            // An event is due when its tick is before fullTicks, or equal to it with an offset at
            // or below partialTick. At 2.75, tick 2 offset 0.5 fires, while tick 2 offset 0.8 and
            // tick 3 wait.
            if (event.tick <= fullTicks && (event.tick < fullTicks || event.subTickOffset <= partialTick)) {
                InputPlayback.executeEvent(event);
                playbackIndex++;
            } else {
                break; // Events not yet ready
            }
        }

        // Stop when finished
        if (playbackIndex >= loadedMacro.events.size()) {
            // A macro with no events finishes on its first update.
            stopPlayback();
            System.out.println("[GhostReplay] Playback finished");
        }
    }

    public static Macro getLoadedMacro() {
        return loadedMacro;
    }

    public static boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The macro is cleared first; stopPlayback still runs whether or not anything was playing.
     */
    public static void unloadMacro() {
        loadedMacro = null;
        stopPlayback();
    }

    /**
     * Replaces each character outside letters, digits, underscore and hyphen with an underscore,
     * so 'my run.v2' becomes 'my_run_v2'. This also removes slashes and dots from the resolved
     * file name.
     */
    private static String sanitizeFilename(String name) {
        return name.replaceAll("[^a-zA-Z0-9_\\-]", "_");
    }

    @Environment(EnvType.CLIENT)
    public static class Macro {
        public String name;
        public List<MacroEvent> events;

        /**
         * Rebases ticks so the first event sits at tick 0: ticks 1200, 1200 and 1203 become 0, 0
         * and 3. Sub-tick offsets are copied unchanged.
         */
        public Macro(String name, List<InputRecorder.InputEvent> inputEvents) {
            this.name = name;
            this.events = new ArrayList<>();
            
            // Нормализуем ticks (начинаем с 0)
            long firstTick = inputEvents.isEmpty() ? 0 : inputEvents.get(0).tick;
            for (InputRecorder.InputEvent ie : inputEvents) {
                events.add(new MacroEvent(ie, firstTick));
            }
        }
    }

    @Environment(EnvType.CLIENT)
    public static class MacroEvent {
        public long tick;
        public double subTickOffset;
        public String type;
        public int keyOrButton;
        public int action;
        public double deltaX;
        public double deltaY;
        public float yaw;
        public float pitch;

        public MacroEvent(InputRecorder.InputEvent event, long firstTick) {
            this.tick = event.tick - firstTick;
            this.subTickOffset = event.subTickOffset;
            this.type = event.type.name();
            this.keyOrButton = event.keyOrButton;
            this.action = event.action;
            this.deltaX = event.deltaX;
            this.deltaY = event.deltaY;
            // Извлекаем camera из event если есть
            if (event.camera != null) {
                this.yaw = event.camera.yaw;
                this.pitch = event.camera.pitch;
            }
        }

        @Override
        public String toString() {
            return String.format("Tick %d + %.4f: %s [key=%d, action=%d]", 
                tick, subTickOffset, type, keyOrButton, action);
        }
    }
}
