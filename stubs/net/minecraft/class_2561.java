// Stand-in: Minecraft 1.20.1 Component.
package net.minecraft;
public interface class_2561 {
    static class_2561 method_30163(String text) { return () -> text; }
    String getString();
}
