package com.zalrovik.sos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalrovik.sos.model.Model;

public class MainActivity extends AppCompatActivity {
    Menu menu; // Меню в заголовке
    Fragment fragment;
    BottomNavigationView navView;
    NavController navController;

    /**
     * Scales by the screen's physical horizontal density, e.g. 4 dp at 320 xdpi gives 4 * 320 /
     * 160 = 8.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getBaseContext().getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        navView = findViewById(R.id.nav_view);
        // Expects the first child of the bottom bar to be its menu view, with smallLabel and
        // largeLabel inside each item.
        BottomNavigationMenuView bnmv = (BottomNavigationMenuView) navView.getChildAt(0);
        for (int i = 0; i < bnmv.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) bnmv.getChildAt(i);
            TextView smallTextView = item.findViewById(R.id.smallLabel);
            TextView largeTextView = item.findViewById(R.id.largeLabel);
            // The scaled value depends on xdpi, so the label size changes from device to device.
            smallTextView.setTextSize(dpToPx(4));
            largeTextView.setTextSize(dpToPx(4));
        }

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_action, R.id.navigation_call, R.id.nav_express, R.id.navigation_kit)
                .build();
         // The bottom bar and the action bar both follow this controller; each menu item id must
         // match a destination id in the graph.
         navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);
        // Если страна не выбрана - вывод диалога выбора страны
        System.out.println("getCurIdCountry----------------------" + Model.getInstance().getCurIdCountry());
        // Country id 0 means none is chosen yet; ids are list position + 1.
        if (Model.getInstance().getCurIdCountry()==0) {
            // Формирование массива стран для диалога
            final String [] arrCountry = new String[Model.getInstance().getCountryCards().size()];
            for (int i=0; i < Model.getInstance().getCountryCards().size(); i++) {
                arrCountry[i] = Model.getInstance().getCountryCards().get(i).getName();
            }
            AlertDialog.Builder builder= new AlertDialog.Builder(this);
            // The dialog cannot be dismissed, so the user has to choose a country before going on.
            builder.setCancelable(false); // запрет на закрытие по нажатию вне диалога
            builder.setTitle("Выберите страну")
                    .setItems(arrCountry, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int pos) {
                            // Example: the first row (pos 0) stores id 1, and arrCountry[0] is
                            // then shown in the menu.
                            Model.getInstance().setCurIdCountry(pos+1); // номер текущей страны - номер элемента + 1
                            //Save country
                            DAO.getInstance().saveInfoTable();
                            // Отображение выбранной страны в заголовке меню
                            menu.getItem(0).setTitle(arrCountry[Model.getInstance().getCurIdCountry() - 1]);
                            // По окончании выбора страны - открываем вкладку экстренный набор
                            navView.setSelectedItemId(R.id.nav_express);
                        }
                    });
            AlertDialog alertDialog=builder.create();
            alertDialog.show();
        }
    }

    // Указываем меню в заголовке страницы
    @Override
    public boolean onCreateOptionsMenu(Menu m) {
        menu = m;
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The stored id minus one must be a valid index in getCountryCards; item 0 of main_menu
        // shows the country name.
        if (Model.getInstance().getCurIdCountry()>0) // Если страна выбрана, указываем ее в заголовке меню
            menu.getItem(0).setTitle(Model.getInstance().getCountryCards().get(Model.getInstance().getCurIdCountry()-1).getName());
        return true;
    }

    // Действия при нажатии на меню заголовка
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The up arrow returns to the previous destination in the navigation graph.
                navController.popBackStack();
                return true;
            case R.id.action_set_city:
                showDialogSelectCountry();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public void onBackPressed() {
        // Back goes to the destination of the selected bottom tab and never calls super, so this
        // handler does not close the activity.
        navController.navigate(navView.getSelectedItemId());
    }

    /**
     * Same list, id rule and save as the first-run dialog.
     */
    void showDialogSelectCountry() {
        System.out.println("country------------------" + Model.getInstance().getCountryCards().size());
        final String [] arrCountry = new String[Model.getInstance().getCountryCards().size()];
        for (int i=0; i < Model.getInstance().getCountryCards().size(); i++) {
            arrCountry[i] = Model.getInstance().getCountryCards().get(i).getName();
        }
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setCancelable(false); // запрет на закрытие по нажатию вне диалога
        builder.setTitle("Выберите страну")
                .setItems(arrCountry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int pos) {
                        Model.getInstance().setCurIdCountry(pos+1);
                        DAO.getInstance().saveInfoTable();
                        // Отображение выбранной страны в заголовке меню
                        menu.getItem(0).setTitle(arrCountry[Model.getInstance().getCurIdCountry() - 1]);
                        // По окончании выбора страны - открываем вкладку экстренный набор
                        navView.setSelectedItemId(R.id.nav_express);
                    }
                });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();

    }
}
