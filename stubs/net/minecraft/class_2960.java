// Stand-in: Minecraft 1.20.1 ResourceLocation.
package net.minecraft;
public final class class_2960 {
    private final String id;
    /**
     * Any string is accepted without validation, unlike Minecraft, which throws on invalid
     * characters.
     */
    public class_2960(String id) { this.id = id.contains(":") ? id : "minecraft:" + id; }
    public static class_2960 method_12829(String id) { return id.matches("[a-z0-9_.:/-]+") ? new class_2960(id) : null; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 other && other.id.equals(id); }
    @Override public int hashCode() { return id.hashCode(); }
    @Override public String toString() { return id; }
}
