/*
 * Holds the title bar's lists and title as plain fields; title and needTitle can be set but have
 * no getter here.
 */
package unnamed;

/**
 * The stocks the title bar lists (names and codes) and its title.
 */
public class TitleLabelStruct {

    /**
     * The setters store the given ValueList itself, so later changes made through the caller's
     * reference show through the getters.
     */
    private ValueList nameList;
    private ValueList codeList;
    private String title;
    private boolean needTitle;

    public ValueList getNameList() {
        return nameList;
    }

    public void setNameList(ValueList nameList) {
        this.nameList = nameList;
    }

    public ValueList getCodeList() {
        return codeList;
    }

    public void setCodeList(ValueList codeList) {
        this.codeList = codeList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNeedTitle(boolean needTitle) {
        this.needTitle = needTitle;
    }
}
