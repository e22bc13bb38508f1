/*
 * Holds app-wide constants: three strings assembled at class load from byte arrays, a
 * developer-mode flag, and a table of category icon drawable ids.
 */
package vn.cytatro.foods.Config;

import vn.cytatro.foods.R;

public class Constants {
    public static String URL_DB = new String(new byte[]{104, 116, 116, 112, 58, 47, 47, 100, 97, 116, 97, 46, 119, 101, 111, 110, 108, 105, 110, 101, 46, 118, 110, 47, 110, 97, 117, 97, 110, 47, 110, 97, 117, 97, 110, 95, 100, 98});
    /**
     * Name passed to SQLiteOpenHelper, and the file name DataBaseHelper looks for in the cache
     * directory.
     */
    public static String DATABASE_NAME = new String(new byte[]{110, 97, 117, 97, 110, 95, 100, 98});
    /**
     * ListFoodAdapter puts this prefix directly in front of each item's image path, with no
     * separator inserted between them.
     */
    public static String URL_DOMAIN = new String(new byte[]{104, 116, 116, 112, 58, 47, 47, 100, 97, 116, 97, 46, 119, 101, 111, 110, 108, 105, 110, 101, 46, 118, 110, 47, 109, 111, 110, 110, 103, 111, 110, 47});
    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }
    /**
     * Twelve drawable ids, one per category icon.
     */
    public static int[] cate_icon = {
            R.drawable.food_ic_mienbac,
            R.drawable.food_ic_mientrung,
            R.drawable.food_ic_miennam,
            R.drawable.food_ic_banh,
            R.drawable.food_ic_douong,
            R.drawable.food_ic_che,
            R.drawable.food_ic_chien,
            R.drawable.food_ic_canh,
            R.drawable.food_ic_hap,
            R.drawable.food_ic_kho,
            R.drawable.food_ic_nuong,
            R.drawable.food_ic_xao
    };

}
