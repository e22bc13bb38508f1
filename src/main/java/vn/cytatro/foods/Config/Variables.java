/*
 * One static, mutable list of food items shared across the whole app.
 */
package vn.cytatro.foods.Config;

import java.util.ArrayList;

import vn.cytatro.foods.Obj.ItemFood;

public class Variables {
    public static ArrayList<ItemFood> alFood = new ArrayList<>();
}
