/*
 * Shows a grid of food categories and a list of foods read from a local database, downloading the
 * database file first when no local copy exists. Once the database is open, tapping a category
 * reveals the search field, and each text change requeries that category, filtering by the typed
 * text when it is not empty. Query results are copied into the shared Variables.alFood list behind
 * the list adapter, and tapping a row looks the food up by id and shows it in a dialog.
 */
package vn.cytatro.foods;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

import vn.cytatro.foods.Adapter.ListCateAdapter;
import vn.cytatro.foods.Adapter.ListFoodAdapter;
import vn.cytatro.foods.Config.Constants;
import vn.cytatro.foods.Config.Methods;
import vn.cytatro.foods.Config.Variables;
import vn.cytatro.foods.Data.DataBaseHelper;
import vn.cytatro.foods.Obj.ItemCate;
import vn.cytatro.foods.Obj.ItemFood;

public class MainActivity extends Activity {
    private DataBaseHelper dataBaseHelper;
    private ListFoodAdapter listFoodAdapter;
    private GridView gvCate;
    private EditText etSearch;
    private int cate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_activity_main);

        String[] titles = getResources().getStringArray(R.array.cate_title);
        ArrayList<ItemCate> alCate = new ArrayList<>();
        // Titles and Constants.cate_icon are paired by index, so cate_icon needs at least as many
        // entries as the cate_title array.
        for (int i = 0; i < titles.length; i++) {
            alCate.add(new ItemCate(titles[i], Constants.cate_icon[i]));
        }
        gvCate = findViewById(R.id.gvCate);
        gvCate.setAdapter(new ListCateAdapter(this, alCate));

        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCate(s.toString());
            }
        });

        ListView lvFood = findViewById(R.id.lvFood);
        // The adapter wraps the shared list itself, so showFoods refills that list in place and
        // notifies the adapter instead of creating a new one.
        listFoodAdapter = new ListFoodAdapter(this, Variables.alFood);
        lvFood.setAdapter(listFoodAdapter);
        // The click position indexes Variables.alFood directly, which holds because the list view
        // shows exactly that list.
        lvFood.setOnItemClickListener((parent, view, position, id) -> showDetail(Variables.alFood.get(position).getId()));

        dataBaseHelper = new DataBaseHelper(this);
        // A local copy is used at once; otherwise the download is attempted only with internet
        // access, on a background thread.
        if (dataBaseHelper.checkDataBase()) {
            openData();
        } else if (!Methods.checkInternet(this)) {
            Methods.showToast(getString(R.string.food_no_internet), this);
        } else {
            new Thread(() -> {
                Methods.downloadFileToSDCard(this, Constants.DATABASE_NAME, Constants.URL_DB);
                // After the download, the database check is repeated on the UI thread; if it still
                // fails the user sees a toast and nothing is opened. An IOException from
                // createDataBase is only printed, and openData still runs.
                runOnUiThread(() -> {
                    if (!dataBaseHelper.checkDataBase()) {
                        Methods.showToast(getString(R.string.food_no_data), this);
                        return;
                    }
                    try {
                        dataBaseHelper.createDataBase();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    openData();
                });
            }).start();
        }
    }

    private void openData() {
        dataBaseHelper.openDataBase();
        showFoods(dataBaseHelper.monan_getAll());
        // The category listener is attached only after the database is open, so showCate never
        // queries an unopened database. Clearing the text fires afterTextChanged with an empty
        // string, which lists the whole chosen category.
        gvCate.setOnItemClickListener((parent, view, position, id) -> {
            cate = position;
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setText("");
        });
    }

    private void showCate(String tim) {
        String key = String.valueOf(cate);
        // Positions 0 to 2 query by mien and the rest by nhom, with the position itself as the
        // key; tapping position 4 passes "4" to the nhom queries.
        if (cate < 3) {
            showFoods(tim.isEmpty() ? dataBaseHelper.monan_getFoodByMien(key) : dataBaseHelper.monan_searchFoodByMien(key, tim));
        } else {
            showFoods(tim.isEmpty() ? dataBaseHelper.monan_getFoodByNhom(key) : dataBaseHelper.monan_searchFoodByNhom(key, tim));
        }
    }

    private void showFoods(Cursor cursor) {
        Variables.alFood.clear();
        // Columns 0 to 2 of each row fill an ItemFood, and the cursor is closed once all rows are
        // read.
        while (cursor.moveToNext()) {
            Variables.alFood.add(new ItemFood(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        listFoodAdapter.notifyDataSetChanged();
    }

    private void showDetail(String id) {
        Cursor cursor = dataBaseHelper.monan_getFoodByID(id);
        // If no row matches the id, no dialog is shown; otherwise column 1 is the title and
        // columns 3 and 4 fill the food_detail format string.
        if (cursor.moveToFirst()) {
            new AlertDialog.Builder(this)
                    .setTitle(cursor.getString(1))
                    .setMessage(getString(R.string.food_detail, cursor.getString(3), cursor.getString(4)))
                    .show();
        }
        cursor.close();
    }
}
