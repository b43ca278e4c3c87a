// Stand-in for Minecraft's DyeColor: the sixteen dyes with their texture, text and firework colours.
package net.minecraft;

/**
 * Unlike the real DyeColor, these constants have no id, name or map colour, so nothing looks a dye
 * up by id or name.
 */
public enum class_1767 {
    field_7952(0xF9FFFE, 0xFFFFFF, 0xF0F0F0),
    field_7946(0xF9801D, 0xFF681F, 0xEB8844),
    field_7958(0xC74EBD, 0xFF00FF, 0xC354CD),
    field_7951(0x3AB3DA, 0x9AC0CD, 0x6689D3),
    field_7947(0xFED83D, 0xFFFF00, 0xDECF2A),
    field_7961(0x80C71F, 0xBFFF00, 0x41CD34),
    field_7954(0xF38BAA, 0xFF69B4, 0xD88198),
    field_7944(0x474F52, 0x808080, 0x434343),
    field_7967(0x9D9D97, 0xD3D3D3, 0xABABAB),
    field_7955(0x169C9C, 0x00FFFF, 0x287697),
    field_7945(0x8932B8, 0xA020F0, 0x7B2FBE),
    field_7966(0x3C44AA, 0x0000FF, 0x253192),
    field_7957(0x835432, 0x8B4513, 0x51301A),
    field_7942(0x5E7C16, 0x00FF00, 0x3B511A),
    field_7964(0xB02E26, 0xFF0000, 0xB3312C),
    field_7963(0x1D1D21, 0x000000, 0x1E1B1B);

    private final int textureDiffuseColor;
    private final int textColor;
    private final int fireworkColor;

    class_1767(int textureDiffuseColor, int textColor, int fireworkColor) {
        this.textureDiffuseColor = 0xFF000000 | textureDiffuseColor;
        this.textColor = textColor;
        this.fireworkColor = fireworkColor;
    }

    public int method_7787() {
        return textureDiffuseColor;
    }

    public int method_16357() {
        return textColor;
    }

    public int method_7790() {
        return fireworkColor;
    }
}
