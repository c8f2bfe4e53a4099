package net.dalsavio.ghostreplay;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.dalsavio.ghostreplay.input.InputRecorder;
import net.minecraft.class_312;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class InputHooksTest {
    @Test
    void keysClicksAndMovesReachTheRecorderInOrder() {
        GameHost.start().method_1507(null);
        class_312 mouse = GameHost.client.field_1729;
        double x = mouse.method_1603();
        double y = mouse.method_1604();
        GameHost.player.method_36456(12f);
        GameHost.player.method_36457(-3f);
        InputRecorder.startRecording();

        GameHost.key(GLFW.GLFW_KEY_A, GLFW.GLFW_PRESS);
        GameHost.click(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        GameHost.move(x + 5, y - 4);
        GameHost.key(GLFW.GLFW_KEY_A, GLFW.GLFW_RELEASE);
        InputRecorder.stopRecording();

        List<InputRecorder.InputEvent> events = InputRecorder.getEvents();
        assertEquals(List.of("KEY 65 1", "MOUSE_BUTTON 1 1", "MOUSE_BUTTON 1 0", "MOUSE_MOVE 0 0", "KEY 65 0"),
                events.stream().map(e -> e.type + " " + e.keyOrButton + " " + e.action).toList());
        InputRecorder.InputEvent move = events.get(3);
        assertEquals("5.0 -4.0 12.0 -3.0", move.deltaX + " " + move.deltaY + " " + move.camera.yaw + " " + move.camera.pitch);
    }
}
