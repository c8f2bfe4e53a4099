// Stand-in for Minecraft's TextFieldWidget (class_342), written from this mod's calls; not part of the mod jar.
package net.minecraft;

/** Typed characters are appended up to the maximum length; backspace (259) removes the last. */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    protected String shown() {
        return text;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // This stub appends any char at the end; Minecraft filters chars and inserts at the
        // cursor.
        if (text.length() < maxLength) {
            text += chr;
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 259 || text.isEmpty()) {
            return false;
        }
        text = text.substring(0, text.length() - 1);
        return true;
    }
}
