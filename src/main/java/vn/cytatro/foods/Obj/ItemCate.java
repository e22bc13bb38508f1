/*
 * Holds one category's title and icon resource id for the category grid.
 */
package vn.cytatro.foods.Obj;

public class ItemCate {
    private String title;
    private int icon;

    public ItemCate(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
