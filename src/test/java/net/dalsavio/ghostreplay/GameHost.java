package net.dalsavio.ghostreplay;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.dalsavio.ghostreplay.macro.MacroManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Does the host's part for the example and the tests, as the game and Fabric Loader would: it
 * makes the one client with its game folder, runs the entrypoints that fabric.mod.json names,
 * sends input through the stand-in Keyboard and Mouse with the mixins of the mixins config called
 * where Mixin would call them, and ticks the client.
 */
public final class GameHost {
    public static class_310 client;
    public static class_746 player;
    private static JsonObject mixins;

    /** Once per JVM: a later call returns the same client, whatever folder it names. */
    public static synchronized class_310 start(File gameDir) {
        if (client == null) {
            client = new class_310(gameDir);
            JsonObject mod = json("/fabric.mod.json");
            mixins = json("/" + mod.getAsJsonArray("mixins").get(0).getAsString());
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) create(name.getAsString())).onInitialize();
            }
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
            }
            player = client.field_1724 = new class_746();
            client.field_1761 = new class_636();
        }
        return client;
    }

    /** For the tests, which share one client in a new folder. */
    public static class_310 start() {
        try {
            return start(Files.createTempDirectory("ghost-replay").toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Calls a mixin's handler as its woven target would at HEAD, and hands back the callback info. */
    public static <C extends CallbackInfo> C inject(String mixin, String handler, C info, Object... args) {
        if (!mixins.getAsJsonArray("client").contains(new JsonPrimitive(mixin))) {
            throw new IllegalStateException(mixin + " is not in the mixins config");
        }
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = info;
        try {
            Class<?> type = Class.forName(mixins.get("package").getAsString() + "." + mixin);
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(handler)) {
                    method.setAccessible(true);
                    method.invoke(type.getConstructor().newInstance(), all);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    public static void key(int key, int action) {
        inject("KeyboardMixin", "onKey", new CallbackInfo("method_1466", false), 0L, key, 0, action, 0);
        client.field_1774.method_1466(0L, key, 0, action, 0);
    }

    public static void press(int key) {
        key(key, GLFW.GLFW_PRESS);
        key(key, GLFW.GLFW_RELEASE);
    }

    public static void type(String text) {
        text.chars().forEach(c -> client.field_1774.method_1457(0L, c, 0));
    }

    public static void move(double x, double y) {
        inject("MouseMixin", "onCursorPos", new CallbackInfo("method_1600", false), 0L, x, y);
        client.field_1729.method_1600(0L, x, y);
    }

    public static void click(int button) {
        for (int action : new int[] {GLFW.GLFW_PRESS, GLFW.GLFW_RELEASE}) {
            inject("MouseMixin", "onMouseButton", new CallbackInfo("method_1601", false), 0L, button, action, 0);
            client.field_1729.method_1601(0L, button, action, 0);
        }
    }

    /** Moves to the middle of the open screen's button with this label and left-clicks. */
    public static void click(String label) {
        class_4185 button = button(label);
        move(button.x + button.width / 2.0, button.y + button.height / 2.0);
        click(GLFW.GLFW_MOUSE_BUTTON_LEFT);
    }

    /** Left-clicks a macro's row in the macro screen, whose list starts at y 32 with rows of 25. */
    public static void clickRow(String macro) {
        move(213, 32 + 25 * MacroManager.listMacros().indexOf(macro) + 10);
        click(GLFW.GLFW_MOUSE_BUTTON_LEFT);
    }

    public static class_4185 button(String label) {
        for (class_364 child : client.field_1755.method_25396()) {
            if (child instanceof class_4185 button && button.method_25369().toString().equals(label)) {
                return button;
            }
        }
        throw new IllegalStateException("No button " + label);
    }

    /** One client tick: its start, the player's tick with the input's, its end, then a HUD frame. */
    public static void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onTick(client);
        playerTickHead();
        if (!inputTickCancelled()) {
            player.field_3913.method_3129();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onTick(client);
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), 1f);
    }

    /** PlayerMovementMixin at the HEAD of the player's tick. */
    public static void playerTickHead() {
        inject("PlayerMovementMixin", "onTick", new CallbackInfo("method_5773", false));
    }

    /** KeyboardInputMixin at the HEAD of the keyboard input's tick: true when it skips the tick. */
    public static boolean inputTickCancelled() {
        return inject("KeyboardInputMixin", "onInputTick", new CallbackInfo("method_3129", true)).isCancelled();
    }

    /** The player's isSneaking as the game answers it, through ClientPlayerEntityMixin. */
    public static boolean sneaking() {
        CallbackInfoReturnable<Boolean> info = inject("ClientPlayerEntityMixin", "onIsSneaking",
                new CallbackInfoReturnable<>("method_5715", true));
        return info.isCancelled() ? info.getReturnValue() : player.method_5715();
    }

    public static List<String> screenText() {
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 1f);
        return context.texts;
    }

    public static String lastMessage() {
        return player.messages.get(player.messages.size() - 1);
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject json(String resource) {
        try (InputStreamReader reader = new InputStreamReader(GameHost.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
