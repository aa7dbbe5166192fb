// Stand-in: Minecraft 1.20.1 ShieldItem.
package net.minecraft;
public class class_1819 extends class_1792 {}
