/*
 * Formats the current time with one shared pattern, checks the device country against a list from
 * the controller model, and tests strings for digits only.
 */
package app.remote;

import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Date formatting for events and stored times, the shield-country check, and a digit test. */
public class DateUtils {

    /**
     * The US locale keeps the digits ASCII whatever the device language is.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static String getCurrentTime() {
        return DATE_FORMAT.format(new Date());
    }

    /** True when the device's country is in the shield list RemoteUtils loaded. */
    public static boolean isAdsDisabled() {
        List<String> shieldCountries = GpveControllerModel.getInstanceGpve().getAdsShieldBean();
        // A null list means no shield, so the answer is false.
        return shieldCountries != null && shieldCountries.contains(Locale.getDefault().getCountry());
    }

    public static boolean isNumeric(String str) {
        // matches needs the whole string to fit: "123" passes, while "", "-1" and "12a" fail; a
        // null str throws.
        return str.matches("[0-9]+");
    }
}
