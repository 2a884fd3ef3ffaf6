/*
 * Starts the app by filling the Model singleton from the local database through DAO. When no phone
 * records exist yet, it seeds them from a bundled JSON asset. It then asks the server for a fresh
 * copy of the same JSON, and after two seconds hands over to MainActivity. The asset text and the
 * server reply both go through loadInfo, which replaces each model list and saves it in turn,
 * while reloadInfo turns marker prefixes in action text into coloured HTML before storage.
 */
package com.zalrovik.sos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zalrovik.sos.model.ActionCard;
import com.zalrovik.sos.model.CategoryActionCard;
import com.zalrovik.sos.model.CityCard;
import com.zalrovik.sos.model.CountryCard;
import com.zalrovik.sos.model.Model;
import com.zalrovik.sos.model.PhoneCard;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        start = System.currentTimeMillis();
        System.out.println("1LoginActivity-------------------------");
        setContentView(R.layout.activity_splash);
        // Инициализация модели
        Model.getInstance().init(getBaseContext());
        // Model and DAO are both initialised before any load call, because the loads fill the
        // Model lists that later checks and loadInfo rely on. The info table is the one
        // MainActivity saves after a country is picked.
        DAO.getInstance().init(getBaseContext());
        //Загружаем таблицы из БД
        DAO.getInstance().loadPhoneTable();
        DAO.getInstance().loadCategoryActionTable();
        DAO.getInstance().loadActionTable();
        DAO.getInstance().loadCountryTable();
        DAO.getInstance().loadCityTable();
        DAO.getInstance().loadInfoTable();
        //Загружаем аптечку из БД
        DAO.getInstance().loadKitTable();
        // Reads kit category 0, so loadKitTable must have left at least one category in the model.
        System.out.println("100KitTable-------------" + Model.getInstance().getCategoryKitCards().get(0).getArrSelect().size());
        // Если в БД еще нет телефонов - загружаем данные из файла и сохраняем их в БД
        if (Model.getInstance().getPhoneCards().size() < 1) {
            try {
               // Runs only when the phone list is still empty after the database load. If loadData
               // returned an empty string because the asset could not be read, this constructor
               // throws, and the catch below only prints the error. The model then stays as the
               // database left it until a server reply arrives.
               JSONObject reader = new JSONObject(loadData());
               loadInfo(reader);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Чтение информации с сервера
        getInfo();
        // The no-argument Handler posts to the current (main) looper. MainActivity starts after
        // 2000 ms whether or not the server request has finished, and finish() keeps the splash
        // screen off the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, 2000);

    }

    // Чтение данных с сервера
    public void getInfo() {
        System.out.println("цукцукqueue-----------------------------------");
        RequestQueue queue = Volley.newRequestQueue(getBaseContext());
        // The URL is built by plain concatenation, so the host string must already end with the
        // path separator.
        String url = Model.getInstance().getUrlHost()+"get_info.php";
        System.out.println("1queue-----------------------------------" + url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("2queue-----------------------------------" + response);
                        // Volley delivers this on the main thread. It overwrites every list and
                        // table with server data through the same path as the asset, whether it
                        // arrives before or after the switch to MainActivity.
                        loadInfo(response);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure nothing changes except a log line, and the model keeps the
                        // database or asset data.
                        System.out.println("3queue-----------------------------------" + error.getLocalizedMessage());
                    }
                });

        queue.add(jsObjRequest);
    }

    // Загружаем данные из файла
    public String loadData() {
        String json = "";
        try {
            InputStream is = getAssets().open("get_info.txt");
            // available() is taken as the asset's full size for a single read, and the bytes are
            // decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
        } catch (IOException ex) {
            return json;
        }
        return json;
    }

    /**
     * Handles sections in a fixed order: phones, action categories, actions, countries, cities.
     * Each section clears its model list, refills it from the array and then saves its table. A
     * missing key or wrong type throws JSONException and stops the method. Earlier sections stay
     * saved, the failing list is left cleared or partly filled and unsaved, and later sections
     * keep their old contents.
     */
    void loadInfo (JSONObject response){
        System.out.println("111queue-----------------------" + Model.getInstance().getCategoryActionCards().size());
        try {
            //Распарсивание телефонов
            JSONArray phone = response.getJSONArray("phone");
            Model.getInstance().getPhoneCards().clear();
            for (int i = 0; i < phone.length(); i++) {
                JSONObject c = phone.getJSONObject(i);
                PhoneCard phoneOne = new PhoneCard(c.getInt("idPhone"), c.getInt("idCity"), c.getInt("idRegion"), c.getString("phone"), c.getString("namePhone"),
                        c.getString("iconPhone"),  c.getString("infoPhone"), c.getString("country"));
                Model.getInstance().getPhoneCards().add(phoneOne);
            }
            //Сохраняем телефоны в БД
            DAO.getInstance().savePhoneTable();

            //Распарсивание категории действий
            JSONArray categoryAction = response.getJSONArray("categoryAction");
            Model.getInstance().getCategoryActionCards().clear();
            for (int i = 0; i < categoryAction.length(); i++) {
                JSONObject c = categoryAction.getJSONObject(i);
                CategoryActionCard categoryActionOne = new CategoryActionCard(c.getInt("id"), c.getString("name"), c.getString("icon"));
                Model.getInstance().getCategoryActionCards().add(categoryActionOne);
            }
            //Сохраняем категории действий в БД
            DAO.getInstance().saveCategoryActionTable();
            //Распарсивание действий
            JSONArray action = response.getJSONArray("action");
            Model.getInstance().getActionCards().clear();
            for (int i = 0; i < action.length(); i++) {
                JSONObject c = action.getJSONObject(i);
                System.out.println("522queue-------------------" + c.getString("info"));
                // Action text passes through reloadInfo first, so both the model and the database
                // hold the HTML form rather than the raw markers.
                ActionCard actionOne = new ActionCard(c.getInt("id"), c.getString("category"), c.getString("name"), reloadInfo(c.getString("info")));
                Model.getInstance().getActionCards().add(actionOne);
            }
            //Сохраняем действия в БД
            DAO.getInstance().saveActionTable();

            //Распарсивание страны
            System.out.println("11getCountryCards---------------" + Model.getInstance().getCountryCards().size());
            JSONArray country = response.getJSONArray("country");
            // MainActivity treats list index i as country id i+1 and reads the name back with
            // get(id-1). The order of this JSON array therefore decides which id a chosen row
            // stores.
            Model.getInstance().getCountryCards().clear();
            for (int i = 0; i < country.length(); i++) {
                JSONObject c = country.getJSONObject(i);
                CountryCard countryOne = new CountryCard(c.getInt("id"), c.getInt("idCapital"), c.getString("name"));
                Model.getInstance().getCountryCards().add(countryOne);
            }
            //Сохраняем страны в БД
            DAO.getInstance().saveCountryTable();

            //Распарсивание городов
            JSONArray city = response.getJSONArray("city");
            Model.getInstance().getCityCards().clear();
            for (int i = 0; i < city.length(); i++) {
                JSONObject c = city.getJSONObject(i);
                CityCard cityOne = new CityCard(c.getInt("id"), c.getInt("idCountry"), c.getString("name"));
                Model.getInstance().getCityCards().add(cityOne);
            }
            //Сохраняем города в БД
            DAO.getInstance().saveCityTable();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    long start = 0L;
    // Замена маркеров пунктов (g - зеленый, r - красный) на HTML-разметку с символами номеров
    String reloadInfo(String info) {
        // Each marker, g (green, #388E3C) or r (red, #FF5252), followed by a number from 1 to 15
        // and then ". ", becomes a big, coloured glyph tag. For example, "g2. Call" turns into the
        // green tag holding the second glyph, followed by " Call". The trailing dot and space are
        // required, so "g2." at the end of the text, or numbers above 15, are left as they are.
        // "g10. " is not caught by "g1. " because the character after "g1" differs.
        info = info.replace("g1. ","<big><font color='#388E3C'>\u278a</font></big> ");
        info = info.replace("g2. ","<big><font color='#388E3C'>\u278b</font></big> ");
        info = info.replace("g3. ","<big><font color='#388E3C'>\u278c</font></big> ");
        info = info.replace("g4. ","<big><font color='#388E3C'>\u278d</font></big> ");
        info = info.replace("g5. ","<big><font color='#388E3C'>\u278e</font></big> ");
        info = info.replace("g6. ","<big><font color='#388E3C'>\u278f</font></big> ");
        info = info.replace("g7. ","<big><font color='#388E3C'>\u2790</font></big> ");
        info = info.replace("g8. ","<big><font color='#388E3C'>\u2791</font></big> ");
        info = info.replace("g9. ","<big><font color='#388E3C'>\u2792</font></big> ");
        info = info.replace("g10. ","<big><font color='#388E3C'>\u277f</font></big> ");
        info = info.replace("g11. ","<big><font color='#388E3C'>\u24eb</font></big> ");
        info = info.replace("g12. ","<big><font color='#388E3C'>\u24ec</font></big> ");
        info = info.replace("g13. ","<big><font color='#388E3C'>\u24ed</font></big> ");
        info = info.replace("g14. ","<big><font color='#388E3C'>\u24ee</font></big> ");
        info = info.replace("g15. ","<big><font color='#388E3C'>\u24ef</font></big> ");
        // The dash marker gets the same green styling with its own glyph instead of a number.
        info = info.replace("g-. ","<big><font color='#388E3C'>\u25cf</font></big> ");
        // The red set mirrors the green one with the same glyph for each number, changing only the
        // colour.
        info = info.replace("r1. ","<big><font color='#FF5252'>\u278a</font></big> ");
        info = info.replace("r2. ","<big><font color='#FF5252'>\u278b</font></big> ");
        info = info.replace("r3. ","<big><font color='#FF5252'>\u278c</font></big> ");
        info = info.replace("r4. ","<big><font color='#FF5252'>\u278d</font></big> ");
        info = info.replace("r5. ","<big><font color='#FF5252'>\u278e</font></big> ");
        info = info.replace("r6. ","<big><font color='#FF5252'>\u278f</font></big> ");
        info = info.replace("r7. ","<big><font color='#FF5252'>\u2790</font></big> ");
        info = info.replace("r8. ","<big><font color='#FF5252'>\u2791</font></big> ");
        info = info.replace("r9. ","<big><font color='#FF5252'>\u2792</font></big> ");
        info = info.replace("r10. ","<big><font color='#FF5252'>\u277f</font></big> ");
        info = info.replace("r11. ","<big><font color='#FF5252'>\u24eb</font></big> ");
        info = info.replace("r12. ","<big><font color='#FF5252'>\u24ec</font></big> ");
        info = info.replace("r13. ","<big><font color='#FF5252'>\u24ed</font></big> ");
        info = info.replace("r14. ","<big><font color='#FF5252'>\u24ee</font></big> ");
        info = info.replace("r15. ","<big><font color='#FF5252'>\u24ef</font></big> ");
        info = info.replace("r-. ","<big><font color='#FF5252'>\u25cf</font></big> ");
        // String.replace converts every occurrence, so a marker repeated anywhere in the text is
        // converted each time.
        return info;
    }

}
