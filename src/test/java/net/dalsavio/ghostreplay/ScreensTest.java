package net.dalsavio.ghostreplay;

import static net.dalsavio.ghostreplay.GameHost.button;
import static net.dalsavio.ghostreplay.GameHost.click;
import static net.dalsavio.ghostreplay.GameHost.client;
import static net.dalsavio.ghostreplay.GameHost.key;
import static net.dalsavio.ghostreplay.GameHost.lastMessage;
import static net.dalsavio.ghostreplay.GameHost.press;
import static net.dalsavio.ghostreplay.GameHost.screenText;
import static net.dalsavio.ghostreplay.GameHost.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.dalsavio.ghostreplay.gui.MacroScreen;
import net.dalsavio.ghostreplay.gui.SaveMacroScreen;
import net.dalsavio.ghostreplay.input.InputRecorder;
import net.dalsavio.ghostreplay.macro.MacroManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ScreensTest {
    private File macros;

    @BeforeEach
    void closeScreen() {
        GameHost.start().method_1507(null);
        MacroManager.unloadMacro();
        macros = new File(client.field_1697, "ghostreplay/macros");
    }

    /** R starts recording, W is held over one tick, R stops: the save screen opens. */
    private static void recordW() {
        InputRecorder.stopRecording();
        press(GLFW.GLFW_KEY_R);
        tick();
        key(GLFW.GLFW_KEY_W, GLFW.GLFW_PRESS);
        tick();
        key(GLFW.GLFW_KEY_W, GLFW.GLFW_RELEASE);
        press(GLFW.GLFW_KEY_R);
        tick();
    }

    @Test
    void recordKeyReportsNothingRecordedStartsAndOpensTheSaveScreen() {
        InputRecorder.startRecording();
        // A press that reaches the key binding with no hook to capture it.
        client.field_1774.method_1466(0L, GLFW.GLFW_KEY_R, 0, GLFW.GLFW_PRESS, 0);
        tick();
        assertEquals("§c[GhostReplay] No events recorded!", lastMessage());
        assertNull(client.field_1755);

        press(GLFW.GLFW_KEY_R);
        tick();
        assertEquals("§a[GhostReplay] Recording started!", lastMessage());
        assertTrue(InputRecorder.isRecording());

        press(GLFW.GLFW_KEY_W);
        press(GLFW.GLFW_KEY_R);
        tick();
        assertInstanceOf(SaveMacroScreen.class, client.field_1755);
    }

    @Test
    void saveScreenSavesRebasedEventsRefusesBlankNamesAndDiscards() throws Exception {
        recordW();
        press(GLFW.GLFW_KEY_ENTER);
        assertNull(client.field_1755);
        assertTrue(new File(macros, "My_Macro.json").exists());

        recordW();
        for (int i = 0; i < "My Macro".length(); i++) {
            press(GLFW.GLFW_KEY_BACKSPACE);
        }
        GameHost.type("   ");
        click("Save");
        assertInstanceOf(SaveMacroScreen.class, client.field_1755);
        GameHost.type("Save test");
        click("Save");
        assertNull(client.field_1755);
        JsonObject saved = JsonParser.parseString(Files.readString(new File(macros, "Save_test.json").toPath())).getAsJsonObject();
        assertEquals("Save test", saved.get("name").getAsString());
        List<Long> ticks = new ArrayList<>();
        saved.getAsJsonArray("events").forEach(event -> ticks.add(event.getAsJsonObject().get("tick").getAsLong()));
        assertEquals(List.of(0L, 1L, 1L, 1L), ticks);

        List<String> before = List.of(macros.list());
        recordW();
        click("Discard");
        assertNull(client.field_1755);
        assertEquals(before, List.of(macros.list()));
    }

    @Test
    void macroScreenListsSelectsLoadsUnloadsDeletesAndCloses() {
        InputRecorder.startRecording();
        press(GLFW.GLFW_KEY_W);
        MacroManager.saveMacro("ListTest");
        press(GLFW.GLFW_KEY_G);
        tick();
        assertInstanceOf(MacroScreen.class, client.field_1755);
        assertTrue(screenText().contains("ListTest"));
        assertFalse(button("Load").field_22763 || button("Delete").field_22763 || button("Unload").field_22763);

        GameHost.clickRow("ListTest");
        assertTrue(button("Load").field_22763 && button("Delete").field_22763);
        click("Load");
        assertEquals("ListTest", MacroManager.getLoadedMacro().name);
        assertTrue(screenText().containsAll(List.of("§aListTest §7(loaded)", "§aLoaded: ListTest")));
        assertTrue(button("Unload").field_22763);

        click("Unload");
        assertNull(MacroManager.getLoadedMacro());
        assertFalse(button("Unload").field_22763);

        click("Delete");
        assertFalse(new File(macros, "ListTest.json").exists());
        assertFalse(screenText().contains("ListTest"));
        assertFalse(button("Delete").field_22763);

        click("Close");
        assertNull(client.field_1755);
    }
}
