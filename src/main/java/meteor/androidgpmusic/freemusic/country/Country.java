package meteor.androidgpmusic.freemusic.country;

/**
 * One entry of the country picker: the ISO 3166 two-letter code and its display name.
 */
public class Country {

    private final String code;

    private final String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * The upper-case ISO code, as Locale.getISOCountries() gives it.
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
