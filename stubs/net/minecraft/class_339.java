// Stand-in for Minecraft's ClickableWidget (class_339), the base of the button and the text field; not part of the mod jar.
package net.minecraft;

public abstract class class_339 implements class_364 {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean field_22763 = true;
    private final class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getMessage() */
    public class_2561 method_25369() {
        return message;
    }

    /** What the widget shows. */
    protected String shown() {
        return message.toString();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25300(class_310.method_1551().field_1772, shown(), x + width / 2, y, 0xFFFFFF);
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // No visibility check in this stub; Minecraft also needs the widget to be visible.
        return field_22763 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }
}
