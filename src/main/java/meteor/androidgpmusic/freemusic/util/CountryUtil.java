package meteor.androidgpmusic.freemusic.util;

import java.util.Locale;

public class CountryUtil {
    /**
     * "us" gives "United States" (in the device's language); an unknown code comes back as given.
     */
    public static String getCountryNameByCode(String code) {
        if (code == null) {
            return null;
        }
        String name = new Locale("", code).getDisplayCountry();
        return name.isEmpty() ? code : name;
    }
}
