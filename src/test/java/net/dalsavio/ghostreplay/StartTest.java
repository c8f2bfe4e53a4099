package net.dalsavio.ghostreplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.dalsavio.ghostreplay.gui.MacroScreen;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest {
    @Test
    void entrypointsRegisterTheNamedKeysAndGOpensTheMacroScreen() throws Exception {
        class_310 client = GameHost.start();
        assertEquals(List.of("key.ghostreplay.open_gui", "key.ghostreplay.toggle_recording", "key.ghostreplay.play_macro"),
                class_304.ALL.stream().map(binding -> binding.translationKey).toList());
        try (InputStreamReader lang = new InputStreamReader(
                getClass().getResourceAsStream("/assets/ghost-replay/lang/en_us.json"), StandardCharsets.UTF_8)) {
            JsonObject names = JsonParser.parseReader(lang).getAsJsonObject();
            for (class_304 binding : class_304.ALL) {
                assertTrue(names.has(binding.translationKey) && names.has(binding.category), binding.translationKey);
            }
        }

        client.method_1507(null);
        GameHost.press(GLFW.GLFW_KEY_G);
        GameHost.tick();
        assertInstanceOf(MacroScreen.class, client.field_1755);
    }
}
