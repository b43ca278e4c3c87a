// Stand-in for Minecraft's LanguageManager: a type of the client's system report method.
package net.minecraft;

public class class_1076 {
}
