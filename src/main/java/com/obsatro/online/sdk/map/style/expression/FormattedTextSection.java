package com.obsatro.online.sdk.map.style.expression;

import java.util.List;

/**
 * Plain Java data with no native resource. FormattedText passes instances of it directly to native
 * code.
 */
public final class FormattedTextSection {

    public String text;
    public Double fontScale; // nullable
    public List<String> fontStack; // nullable
    public Integer textColor; // nullable hex value e.g. 0xFF3333

    /**
     * Only text is required. fontScale, fontNames and textColor may be null to leave that option
     * out.
     */
    public FormattedTextSection(String text, Double fontScale, List<String> fontNames,
                                 Integer textColor) {
        this.text = text;
        this.fontScale = fontScale;
        // The fontNames parameter is stored in the fontStack field, and getFontStack returns it.
        this.fontStack = fontNames;
        this.textColor = textColor;
    }

    /**
     * Creates a section of styled text to be included in a formatted expression.
     *
     * @param text      The text of the section
     * @param fontScale An optional scaling factor to apply to the font (optional)
     * @param fontNames An optional font stack (optional)
     * @param textColor An optional text color (optional; hex integer color of an RGB or RGBA
     *                  value (e.g. 0xFF0000 for red or 0xFF0000AA for semi-transparent red)
     * @return FormattedTextSection.
     */
    public static FormattedTextSection formatSection(String text, Double fontScale,
                                                     List<String> fontNames, Integer textColor) {
        return new FormattedTextSection(text, fontScale, fontNames, textColor);
    }

    public String getText() {
        return text;
    }

    public Double getFontScale() {
        return fontScale;
    }

    public List<String> getFontStack() {
        return fontStack;
    }

    public Integer getTextColor() {
        return textColor;
    }
}
