// Stand-in for the video cache proxy's EmptyHeadersInjector under its hidden (R8) name: the proxy
// asks it for extra request headers for a URL; it adds none.
package o1;

import java.util.Collections;
import java.util.Map;

public class k_2 {
    /**
     * Returns an immutable empty map, on which put throws; the library's EmptyHeadersInjector
     * returns a new, writable HashMap.
     */
    public Map<String, String> a(String url) {
        return Collections.emptyMap();
    }
}
