// Stand-in: Minecraft 1.20.1 EntityType.
package net.minecraft;
public class class_1299<T> {}
