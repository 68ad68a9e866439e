/*
 * Builds a Gson instance that writes null fields explicitly and formats dates with one fixed
 * pattern.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory2 {

    public Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.serializeNulls().setDateFormat("MMM dd, yyyy h:m:s a").create();
    }
}
