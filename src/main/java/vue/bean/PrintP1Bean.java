/*
 * Serializable data holder for one print element: alignment list, text lines, a code value with
 * its error level, module size and text position, plus bar dimensions, font size, type and a bold
 * flag. Setters store values as given and getters return them, with no validation or derived
 * state.
 */
package vue.bean;

import java.io.Serializable;
import java.util.List;

public class PrintP1Bean implements Serializable {
    /**
     * Field names start with a capital letter, but the accessors use ordinary bean names, such as
     * getAlign and setAlign.
     */
    private List<Integer> Align;
    private int BRHeight;
    private int BRWidth;
    private String CodeValue;
    private List<String> Content;
    private int ErrorLevel;
    private int FontSize;
    private int ModuleSize;
    private int TextPosition;
    private int Type;
    /**
     * Initialised to false explicitly, which is also the default for a boolean field.
     */
    private boolean IsBold = false;


    public List<Integer> getAlign() {
        return Align;
    }

    public int getBRHeight() {
        return BRHeight;
    }

    public int getBRWidth() {
        return BRWidth;
    }

    public String getCodeValue() {
        return CodeValue;
    }

    /**
     * Returns the stored list reference itself, so edits made through it change this bean.
     * Serialization works only if the list objects assigned are themselves serializable.
     */
    public List<String> getContent() {
        return Content;
    }

    public int getErrorLevel() {
        return ErrorLevel;
    }

    public int getFontSize() {
        return FontSize;
    }

    public int getModuleSize() {
        return ModuleSize;
    }

    public int getTextPosition() {
        return TextPosition;
    }

    public int getType() {
        return Type;
    }

    /**
     * Exposed as the bean property bold through isBold and setBold, not under the field name
     * IsBold.
     */
    public boolean isBold() {
        return IsBold;
    }

    public void setAlign(List<Integer> align) {
        Align = align;
    }

    public void setBRHeight(int BRHeight) {
        this.BRHeight = BRHeight;
    }

    public void setBRWidth(int BRWidth) {
        this.BRWidth = BRWidth;
    }

    public void setBold(boolean bold) {
        IsBold = bold;
    }

    public void setCodeValue(String codeValue) {
        CodeValue = codeValue;
    }

    public void setContent(List<String> content) {
        Content = content;
    }

    public void setErrorLevel(int errorLevel) {
        ErrorLevel = errorLevel;
    }

    public void setFontSize(int fontSize) {
        FontSize = fontSize;
    }

    public void setModuleSize(int moduleSize) {
        ModuleSize = moduleSize;
    }

    public void setTextPosition(int textPosition) {
        TextPosition = textPosition;
    }

    public void setType(int type) {
        Type = type;
    }
}
