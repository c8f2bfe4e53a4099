package net.dalsavio.ghostreplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import net.dalsavio.ghostreplay.input.InputRecorder;
import net.dalsavio.ghostreplay.macro.MacroManager;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MacroManagerTest {
    @Test
    void namesSanitizedAlikeShareAFileMissingNamesFailAndDeleteMatchesTheStoredName() {
        GameHost.start().method_1507(null);
        InputRecorder.startRecording();
        GameHost.press(GLFW.GLFW_KEY_W);

        assertTrue(MacroManager.saveMacro("rule one") && MacroManager.saveMacro("rule_one"));
        assertEquals(1, Collections.frequency(MacroManager.listMacros(), "rule_one"));
        assertTrue(MacroManager.loadMacro("rule one"));
        assertEquals("rule_one", MacroManager.getLoadedMacro().name);
        assertFalse(MacroManager.loadMacro("no such macro"));

        MacroManager.saveMacro("rule two");
        MacroManager.loadMacro("rule two");
        MacroManager.deleteMacro("rule_two");
        assertFalse(MacroManager.listMacros().contains("rule_two"));
        assertNotNull(MacroManager.getLoadedMacro());
        MacroManager.deleteMacro("rule two");
        assertNull(MacroManager.getLoadedMacro());
    }
}
