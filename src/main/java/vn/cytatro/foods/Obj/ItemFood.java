/*
 * Read-only food row: the id is used for the detail lookup, and the name and image come from
 * cursor columns 1 and 2.
 */
package vn.cytatro.foods.Obj;

public class ItemFood {
    private String id;
    private String name;
    private String image;

    public ItemFood(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
