// Stand-in: Minecraft 1.20.1 BuiltInRegistries.
package net.minecraft;
public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2370<>();
    public static final class_7922<class_1299<?>> field_41177 = new class_2370<>();
    /**
     * These start empty, unlike Minecraft's built-in registries, which hold the vanilla entries.
     */
    public static final class_7922<class_1792> field_41178 = new class_2370<>();
}
