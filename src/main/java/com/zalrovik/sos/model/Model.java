/*
 * Keeps app-wide state in one lazily created shared instance. That state covers the current
 * selections (country, city, phone, action, action category, kit number), a notification flag, the
 * last known location, and card lists that other code fills through the setters. init must be
 * called with a Context before the kit categories hold anything. It rebuilds them from two
 * built-in string tables, attaching each kit row to a category by its position in the list. The id
 * lookups scan their list in order and return null when nothing matches, and the distance helpers
 * measure from the stored current location.
 */
package com.zalrovik.sos.model;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

public class Model {
    /**
     * Created on the first getInstance call and kept for the life of the process, so every caller
     * shares the same selections and lists.
     */
    private static Model instance;
    /**
     * Set by init or setContext. The shared instance keeps this reference until it is replaced.
     */
    private Context context;
    /**
     * Base address string, replaceable through setUrlHost. Nothing in this class builds requests
     * from it.
     */
    private String urlHost = "http://sos.host.example/";
    /**
     * The selection ids all start at 0 until a setter changes them.
     */
    private int curIdCountry = 0;
    private int curIdCity=0;
    private  int curIdPhone=0;
    private  boolean openNotif=false;


    /**
     * Stored raw; getMinDistance scales it on the way out.
     */
    private int minDistance=0;
    /**
     * A fresh Location has latitude and longitude 0.0, so any distance asked for before
     * setCurLocation is measured from that point.
     */
    private Location curLocation = new Location("gps");
    private int idCurAction=0;
    private int idCurCatAction=0;
    private int numbCurKit=0;
/**
 * The getters below return these live lists, not copies, so a caller that adds or removes cards
 * changes what every later lookup sees. The setters swap the whole reference.
 */
private  ArrayList<PhoneCard> phoneCards=new ArrayList<>();
    private ArrayList<CategoryActionCard> categoryActionCards=new ArrayList<>();
    private ArrayList<CountryCard> countryCards=new ArrayList<>();
    private  ArrayList<CityCard> cityCards=new ArrayList<>();
    private ArrayList<ActionCard> actionCards=new ArrayList<>();
    private ArrayList<CategoryKitCard> categoryKitCards=new ArrayList<>();


    /**
     * Must run before anything reads kit categories: until then categoryKitCards is an empty list.
     */
    public  void init(Context context){
        setContext(context);
        // Clearing first means a second init rebuilds the categories instead of adding another
        // pair after the existing ones.
        getCategoryKitCards().clear();
        for(int i = 0; i < arrCategoryKit.length; i++){
            // Each row is id, name and a third string, and the id is parsed with Integer.parseInt.
            // A non-numeric id throws NumberFormatException and leaves the list partly built.
            getCategoryKitCards().add(new CategoryKitCard(Integer.parseInt(arrCategoryKit[i][0]), arrCategoryKit[i][1]
                    ,arrCategoryKit[i][2]));
        }
        // the second column of arrKit is the index of the kit category
        for(int i = 0; i < arrKit.length; i++){
            // The category is chosen by list position, not by category id. A row with "1" here
            // goes to the second category added (id 2), and a row with "0" goes to the first (id
            // 1). Any value at or beyond the number of categories throws
            // IndexOutOfBoundsException. The KitCard gets both numeric columns, the text, and an
            // empty string as its last argument.
            getCategoryKitCards().get(Integer.parseInt(arrKit[i][1])).getKitCards().add(new KitCard(Integer.parseInt(arrKit[i][0]),
                    Integer.parseInt(arrKit[i][1]),  arrKit[i][2], ""));
        }
    }

    /**
     * synchronized keeps two threads calling this at once from each creating a separate instance.
     */
    public static synchronized Model getInstance() {
        if ( instance==null )
            instance=new Model();
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context mContext) {
        this.context = mContext;
    }

    public boolean isOpenNotif() {
        return openNotif;
    }

    public void setOpenNotif(boolean openNotif) {
        this.openNotif = openNotif;
    }

    /**
     * Location.distanceTo gives metres as a float, and the int cast truncates it, so 152.9 m
     * becomes 152.
     */
    public int getDistance(Location location){
      return (int) getCurLocation().distanceTo( location);
    }
/**
 * Returns four times the stored value: after setMinDistance(25) this yields 100. Callers must pass
 * the unscaled number to the setter or it gets multiplied twice.
 */
public  int getMinDistance(){
    return minDistance*4;

}
    public  void setMinDistance( int min){
        minDistance=min;

    }

    public Location getCurLocation() {
        return curLocation;
    }

    public void setCurLocation(Location curLocation) {
        this.curLocation = curLocation;
    }

    public int getCurIdCountry() {
        return curIdCountry;
    }

    public void setCurIdCountry(int curCountry) {
        this.curIdCountry = curCountry;
    }

    public String getUrlHost() {
        return urlHost;
    }

    public void setUrlHost(String urlHost) {
        this.urlHost = urlHost;
    }
    public ArrayList<PhoneCard> getPhoneCards() {
        return phoneCards;
    }
    /**
     * Linear search for the first card whose id equals curIdPhone, or null when none does. With
     * the default id 0, it matches only a card whose id is 0.
     */
    public PhoneCard getCurrentPhoneCard() {
        for (PhoneCard phoneCard: getPhoneCards()){
            if (phoneCard.getId()==getCurIdPhone())
                return phoneCard;
        }
        return  null;
    }

    public void setPhoneCards(ArrayList<PhoneCard> phoneCards) {
        this.phoneCards = phoneCards;
    }

    public ArrayList<CategoryActionCard> getCategoryActionCards() {
        return categoryActionCards;
    }
    /**
     * First card with the given id wins if ids repeat. A miss, or an empty list, returns null, so
     * callers must check before use.
     */
    public CategoryActionCard getCategoryActionCardById(int id){
        for (CategoryActionCard categoryActionCard:getCategoryActionCards()) {
            if (categoryActionCard.getId()==id)return categoryActionCard;

        }
        return  null;
    }

    public void setCategoryActionCards(ArrayList<CategoryActionCard> categoryActionCards) {
        this.categoryActionCards = categoryActionCards;
    }

    public ArrayList<CityCard> getCityCards() {
        return cityCards;
    }

    public void setCityCards(ArrayList<CityCard> cityCards) {
        this.cityCards = cityCards;
    }

    public ArrayList<CountryCard> getCountryCards() {
        return countryCards;
    }

    public void setCountryCards(ArrayList<CountryCard> countryCards) {
        this.countryCards = countryCards;
    }

    public ArrayList<ActionCard> getActionCards() {
        return actionCards;
    }
/**
 * Same order-dependent first-match search as the category lookup, returning null on a miss.
 */
public  ActionCard getActionCardById(int id){
    for(ActionCard actionCard:getActionCards()){
        if (actionCard.getId()==id)return  actionCard;
    }
    return  null;
}
    public void setActionCards(ArrayList<ActionCard> actionCards) {
        this.actionCards = actionCards;
    }

    public int getCurIdCity() {
        return curIdCity;
    }

    public void setCurIdCity(int curIdCity) {
        this.curIdCity = curIdCity;
    }

    public int getIdCurAction() {
        return idCurAction;
    }

    public void setIdCurAction(int idCurAction) {
        this.idCurAction = idCurAction;
    }

    public ArrayList<CategoryKitCard> getCategoryKitCards() {
        return categoryKitCards;
    }

    public void setCategoryKitCards(ArrayList<CategoryKitCard> categoryKitCards) {
        this.categoryKitCards = categoryKitCards;
    }

    /**
     * Holds a number and not an id. Nothing here ties it to a kit position or id.
     */
    public int getNumbCurKit() {
        return numbCurKit;
    }

    public void setNumbCurKit(int numbCurKit) {
        this.numbCurKit = numbCurKit;
    }

    public int getCurIdPhone() {
        return curIdPhone;
    }

    public void setCurIdPhone(int curIdPhone) {
        this.curIdPhone = curIdPhone;
    }

    public int getIdCurCatAction() {
        return idCurCatAction;
    }

    public void setIdCurCatAction(int idCurCatAction) {
        this.idCurCatAction = idCurCatAction;
    }


            /**
             * The first column is each category's id (1 and 2). Kit rows refer to categories by
             * index (0 and 1), so adding, removing or reordering rows here changes which category
             * every kit row lands in.
             */
            String[][] arrCategoryKit = new String[][]{
            {"1", "Тревожный чемоданчик", "icon_backpack"}
            , {"2", "Домашняя аптечка", "icon_med"}
    };
    /**
     * Every row has "1" as its first column, so all KitCards get the same first value. The second
     * column must stay within the number of category rows or init throws.
     */
    String[][] arrKit = new String[][]{
            { "1",     "0",     "Копии важных документов в непромокаемой упаковке" }
            ,{"1",     "0",     "Кредитные карты и наличные деньги"}
            ,{"1",     "0",     "Дубликаты ключей от дома и авто"}
            ,{"1",     "0",     "Карта местности"}
            ,{"1",     "0",     "Устройства связи и доступа к информации"}
            ,{"1",     "0",     "Фонарик"}
            ,{"1",     "0",     "Компас"}
            ,{"1",     "0",     "Водонепроницаемые часы"}
            ,{"1",     "0",     "Мультитул — многофункциональный инструмент"}
            ,{"1",     "0",     "Сигнальные средства (свисток, фальшфейер)"}
            ,{"1",     "0",     "Пакеты для мусора ёмкостью 120 л. Штук пять"}
            ,{"1",     "0",     "Рулон широкого скотча"}
            ,{"1",     "0",     "Шнур синтетический, диаметр — 4–5 мм, длина — 20 м."}
            ,{"1",     "0",     "Блокнот и карандаш."}
            ,{"1",     "0",     "Нитки и иголки"}
            ,{"1",     "0",     "Аптечка первой необходимости"}
            ,{"1",     "0",     "Принимаемые вами на постоянной основе лекарства на неделю с указанием дозировки и способа применения"}
            ,{"1",     "0",     "Нижнее бельё (два комплекта)"}
            ,{"1",     "0",     "Носки хлопчатобумажные (две пары)"}
            ,{"1",     "0",     "Запасные штаны, сорочка или кофта, плащ-дождевик, вязаная шапочка, рукавицы, шарф."}
            ,{"1",     "0",     "Надёжная и удобная обувь"}
            ,{"1",     "0",     " Мини-палатка, коврик-пенка, спальник"}
            ,{"1",     "0",     "Зубная щётка и паста"}
            ,{"1",     "0",     "небольшой кусок мыла"}
            ,{"1",     "0",     "полотенце"}
            ,{"1",     "0",     "туалетная бумага"}
            ,{"1",     "0",     "Влажные и сухие салфетки"}
            ,{"1",     "0",     "Посуда: казанок, фляга, ложка, кружка (лучше металлическая 0,5 л), раскладной стаканчик."}
            ,{"1",     "0",     "Спички, зажигалка"}
            ,{"1",     "0",     "Запас еды на несколько дней( Все, что можно есть без приготовления и что занимает мало места, долго хранится)"}
            ,{"1",     "0",     "Высококалорийные сладости (батончики, леденцы)"}
            ,{"1",     "0",     "Водка или медицинский спирт"}
            , {"1",     "1",     "Бинт стерильный  — для перевязок"}
            , {"1",     "1",     "Эластичный бинт – для фиксации при переломах, ушибах"}
            , {"1",     "1",     " Вата (или ватные диски)"}
            , {"1",     "1",     "Жгут – для остановки кровотечения"}
            , {"1",     "1",     " Разнообразные пластыри по форме и назначению"}
            , {"1",     "1",     "Пантенол – при ожогах, ранозаживляющее средство"}
            , {"1",     "1",     "Перекись водорода 3% — для обработки ран"}
            , {"1",     "1",     "Йод, зеленка — для дезинфекции ран."}
            , {"1",     "1",     "Парацетамол или нурофен — для снижения повышенной температуры"}
            , {"1",     "1",     "Ангри-макс, гриппостад, колдрекс - для лечения гриппа и простуды"}
            , {"1",     "1",     "Спрей или леденцы при болях в горле (Гексорал-спрей, Стрепсилс)"}
            , {"1",     "1",     "Отхаркивающие средства (пектусин, бронхикум, пектосол )"}
            , {"1",     "1",     "Капли в нос (Нафтизин, галазолин, санорин, називин)"}
            , {"1",     "1",     "Валидол (нитроглицерин, карвалол) – при сердечных болях, стенокардии"}
            , {"1",     "1",     "Но-шпа, спазмалгон  — для снятия спастических болей"}
            , {"1",     "1",     "Обезболивающее (кетанов, темпалгин)"}
            , {"1",     "1",     "Мази, для снятия мышечной боли"}
            , {"1",     "1",     "Фестал (Мезим) – ферменты, помогающие с пищевариям"}
            , {"1",     "1",     "Активированный уголь – при пищевых отравлениях"}
            , {"1",     "1",     "Кларитин, Диазолин, Тавегил, Супрастин — при аллергии"}
            , {"1",     "1",     "Градусник"}
            , {"1",     "1",     "Ножницы, пинцет"}
            , {"1",     "1",     "Мерный стаканчик"}
            , {"1",     "1",     "Грелка"}
            , {"1",     "1",     "Нашатырный спирт – при обмороках"}

    };
    /**
     * Rows are id, a second code and a title. The second column holds "1", "s" or an empty string,
     * so parsing it the way arrKit's columns are parsed would throw on the "s" and empty rows. The
     * first column does not identify a row uniquely: "6" appears twice, so a lookup by it would
     * see two matches.
     */
    String[][] arrIncident = new String[][]{

            { "1"        ,"1"   ,"Ограбили"               }
            ,{"2"        ,"1"   ,"Укусила змея"           }
            ,{"3"        ,"1"   ,"Укусил клещ"            }
            ,{"4"        ,"1"   ,"Удар током"             }
            ,{"5"        ,"1"   ,"Разбили градусник"      }
            ,{"6"        ,"s"   ,"Пожар в вагоне"         }
            ,{"7"        ,"s"   ,"Пожар на станции"       }
            ,{"8"        ,"s"   ,"Падение на рельсы"      }
            ,{"9"        ,"s"   ,"Драка"                  }
            ,{"10"       ,"s"   ,"Пассажиру стало плохо"  }
            ,{"11"       ,""   ,"Давка"                  }
            ,{"12"       ,""   ,"Нападение собак"       }
            ,{"13"       ,""   ,"Авиакатастрофа"        }
            ,{"14"       ,""   ,"Снежная лавина"        }
            ,{"15"       ,""   ,"Поведение во время грозы" }
            ,{"16"       ,""   ,"Торнадо"                }
            ,{"17"       ,""   ,"Большая волна"          }
            ,{"18"       ,""   ,"Падение с горного склона"}
            ,{"19"       ,""   ,"Укус медузы"             }
            ,{"20"       ,""   ,"Вы провалились под лед"  }
            ,{"21"       ,""   ,"Заблудился в лесу: что делать"}
            ,{"22"       ,""   ,"Машина упала в реку"         }
            ,{"23"       ,""   ,"Действия при пожаре"         }
            ,{"24"       ,""   ,"Судорога в ноге: что делать"}
            ,{"25"       ,""   ,"Нога увязла в водорослях"  }
            ,{"26"       ,""   ,"Что делать, если подавился"}
            ,{"27"       ,""   ,"Случай нападения в лифте"         }
            ,{"28"       ,""   ,"Падение с высоты"      }
            ,{"29"       ,""   ,"Ядерный взрыв"           }
            ,{"30"       ,""   ,"Стрельба в школе и других помещениях"}
            ,{"31"       ,""   ,"Вас захватили в заложники"}
            ,{"32"       ,""   ,"Перекрестный огонь"      }
            ,{"33"       ,""   ,"Заживо закопали в гробу"}
            ,{"6"        ,"1"   ,"Вас ограбили"           }
    };
}
